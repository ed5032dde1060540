package com.ta.android.business;

import android.content.Context;

import com.alremex.bfi.sea.state.AuthState;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.fido.trustdesigner.sesametouchmanager.FidoSesameActivity;
import com.fido.trustdesigner.sesametouchmanager.api.sesameTouch;
import com.ta.android.ErrorCodes;
import com.ta.android.business.device.DeviceInfo;
import com.ta.android.business.error.BaseError;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.WrappedError;
import com.ta.android.business.storage.CredentialStore;
import com.ta.android.business.storage.error.CryptoException;
import com.ta.android.business.sync.BlockingGate;
import com.ta.android.business.sync.fido.ErrorPayload;
import com.ta.android.business.sync.fido.FidoReturnCode;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.protocol.IFidoBiometryCallback;
import com.ta.android.protocol.IFidoCallback;

public final class FidoController {
    private final Context context;
    private final CredentialStore storage;
    private AuthState informationHolder;
    private long informationTimestamp = 0;
    String publicKey;
    String keyId;

    public FidoController(Context context, CredentialStore storage) {
        this.context = context;
        this.storage = storage;
    }

    /**
     * Fetches the registered touch authentication state belonging to the current identifier.
     *
     * @return The touch state, or null if no identifier is set.
     * @throws DetailedError Indicates a decryption issue.
     */
    public AuthBusiness.State getFidoStatus() throws DetailedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_FIDO_STATUS, false);

        String identifier = getCurrentIdentifier();

        AuthBusiness.State state = null;

        if (identifier == null) {
            methodInfo.appendMessage(decodeText(110, 16, (char) 0).intern());
            methodInfo.fail();
        } else {
            try {
                String stateString = storage.readFidoStatus(identifier);

                if (stateString == null) {
                    state = AuthBusiness.State.NOT_REGISTERED;
                } else {
                    state = AuthBusiness.State.valueOf(stateString);
                }

            } catch (IllegalArgumentException e) {
                state = AuthBusiness.State.NOT_REGISTERED;
            } catch (CryptoException e) {
                methodInfo.appendMessage(e.getMessage());
                methodInfo.fail();
                throw new DetailedError(e.getMessage(), Monitor.Method.GET_FIDO_STATUS, ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
            }
        }

        return state;
    }

    /**
     * Stores a new touch authentication state.
     *
     * @param state The new touch state.
     * @return True in operation success, false otherwise.
     * @throws DetailedError Indicates a decryption issue while reading the current identifier.
     */
    public boolean setFidoStatus(AuthBusiness.State state) throws DetailedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.SET_FIDO_STATUS, false);

        boolean success = false;
        String identifier = getCurrentIdentifier();

        if (state == null) {
            methodInfo.appendMessage(decodeText(98, 12, '\udd78').intern());
            methodInfo.fail();
        } else if (identifier == null) {
            methodInfo.appendMessage(decodeText(110, 16, (char) 0).intern());
            methodInfo.fail();
        } else {
            String channelKey = DeviceInfo.getDeviceKey();
            success = storage.writeFidoStatus(identifier, state.name(), channelKey);
        }

        return success;
    }

    private String getCurrentIdentifier() throws DetailedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.GET_CURRENT_IDENTIFIER, false);

        String identifier;
        try {
            identifier = storage.readCurrentIdentifier();
        } catch (CryptoException e) {
            methodInfo.appendMessage(e.getMessage());
            methodInfo.fail();
            throw new DetailedError(e.getMessage(), Monitor.Method.GET_CURRENT_IDENTIFIER, ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE.getCode());
        }
        return identifier;
    }

    /**
     * Fetches the touch capable device's information. The result is cached for five seconds.
     *
     * @return The touch device information.
     * @throws BaseError Indicates an error with the touch hardware.
     */
    public AuthState fetchInformation() throws BaseError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_INFORMATION, false);

        if ((System.currentTimeMillis() - informationTimestamp) > 5000) {
            AuthState authState = new AuthState();
            BlockingGate gate = new BlockingGate();

            sesameTouch.setmListenerSTInformationFinish(new InformationFinishListener(authState, gate));
            try {
                FidoReturnCode returnCode = FidoReturnCode.fromCode(sesameTouch.getInstance(context).STInformation());

                if (FidoReturnCode.ST_OK.equals(returnCode)) {
                    gate.take();
                } else {
                    methodInfo.appendMessage(String.valueOf(returnCode));
                    methodInfo.fail();
                    throw new WrappedError(ErrorPayload.fromReturnCode(returnCode), Monitor.Method.ST_INFORMATION);
                }
            } catch (InterruptedException e) {
                // nop
            }
            if (gate.isInterrupted()) {
                String message = decodeText(0, 11, (char) 0).intern();
                methodInfo.appendMessage(message);
                methodInfo.fail();
                throw new BaseError(message, Monitor.Method.ST_INFORMATION);
            }
            informationHolder = authState;
            informationTimestamp = System.currentTimeMillis();
        }

        return informationHolder;
    }

    /**
     * Fetches the enrolled finger count.
     *
     * @return The enrolled finger count, or Integer.MIN_VALUE if no information is available.
     * @throws BaseError Indicates an error with the touch hardware.
     */
    public int getFingerCount() throws BaseError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_FINGER_COUNT, false);

        int returnCount = Integer.MIN_VALUE;

        AuthState authState = null;
        try {
            authState = fetchInformation();
        } catch (WrappedError e) {
            methodInfo.appendMessage(e.getMessage());
            methodInfo.fail();
            throw e;
        } catch (BaseError baseError) {
            methodInfo.appendMessage(baseError.getMessage());
            methodInfo.fail();
            throw baseError;
        }

        if (authState == null) {
            methodInfo.appendMessage(decodeText(56, 12, '\uc468').intern());
            methodInfo.fail();
        } else if (ErrorPayload.ST_OK.equals(authState.getAuthType())) {
            returnCount = authState.getLevel();
        } else {
            methodInfo.appendMessage(String.valueOf(authState.getAuthType()));
            methodInfo.fail();
            throw new WrappedError(authState.getAuthType(), Monitor.Method.ST_FINGER_COUNT);
        }

        return returnCount;
    }

    /**
     * Sets a listener and starts a touch registration. An identifier must be set.
     *
     * @param identifier The user identifier.
     * @param challenge A challenge for signing.
     * @param callback The touch registration callback.
     * @throws WrappedError Indicates a registration issue.
     */
    public void register(String identifier, String challenge, final IFidoCallback callback) throws WrappedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_REGISTER, false);

        if (identifier == null) {
            methodInfo.appendMessage(decodeText(11, 11, (char) 26687).intern());
            methodInfo.fail();
        } else if (challenge == null) {
            methodInfo.appendMessage(decodeText(22, 14, (char) 0).intern());
            methodInfo.fail();
        } else if (callback == null) {
            methodInfo.appendMessage(decodeText(36, 14, (char) 0).intern());
            methodInfo.fail();
        } else {

            sesameTouch sesameTouchManager = sesameTouch.getInstance(this.context);

            FidoSesameActivity.setmListenerSTRegisterFinish(new RegisterFinishListener(this, callback));


            FidoReturnCode returnCode = FidoReturnCode.fromCode(sesameTouchManager.STFidoRegister(30, identifier, challenge));

            if (FidoReturnCode.ST_OK.equals(returnCode)) {

            } else {
                methodInfo.appendMessage(decodeText(50, 6, (char) 0).intern());
                methodInfo.fail();
                throw new WrappedError(ErrorPayload.fromReturnCode(returnCode), Monitor.Method.ST_REGISTER);
            }
        }
    }

    /**
     * Sets a listener and starts a touch authentication. On success the key id and public key
     * are stored.
     *
     * @param identifier The user identifier.
     * @param nonce A server created nonce.
     * @param data Additional data passed to the authentication.
     * @param callback The touch authentication callback.
     * @throws WrappedError Indicates an authentication issue.
     */
    public void authenticate(String identifier, String nonce, String data, final IFidoCallback callback) throws WrappedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_AUTHENTICATE, false);

        if (identifier == null) {
            methodInfo.appendMessage(decodeText(11, 11, (char) 26687).intern());
            methodInfo.fail();
        } else if (nonce == null) {
            methodInfo.appendMessage(decodeText(68, 15, (char) 55784).intern());
            methodInfo.fail();
        } else if (data == null) {
            methodInfo.appendMessage(decodeText(83, 15, (char) 0).intern());
            methodInfo.fail();
        } else if (callback == null) {
            methodInfo.appendMessage(decodeText(36, 14, (char) 0).intern());
            methodInfo.fail();
        } else {
            sesameTouch sesameTouchManager = sesameTouch.getInstance(this.context);

            FidoSesameActivity.setmListenerSTAuthentFinish(new FidoSesameActivity.OnSTAuthentFinishListener() {
                @Override
                public void STAuthentFinish(int statusCode, String keyId, String publicKey) {
                    ErrorPayload errorPayload = ErrorPayload.fromStatusCode(statusCode);

                    SdkCommonResponse sdkCommonResponse = new SdkCommonResponse(errorPayload);

                    if (ErrorPayload.ST_OK.equals(errorPayload)) {
                        FidoController.this.keyId = keyId;
                        FidoController.this.publicKey = publicKey;
                        callback.onSuccess(sdkCommonResponse);
                    } else {
                        callback.onError(sdkCommonResponse);
                    }
                }
            });


            FidoReturnCode returnCode = FidoReturnCode.fromCode(sesameTouchManager.STFidoAuthent(30, nonce, identifier, data));
            if (FidoReturnCode.ST_OK.equals(returnCode)) {

            } else {
                methodInfo.appendMessage(decodeText(50, 6, (char) 0).intern());
                methodInfo.fail();
                throw new WrappedError(ErrorPayload.fromReturnCode(returnCode), Monitor.Method.ST_AUTHENTICATE);
            }
        }
    }

    /**
     * Sets a listener and enrols a touch authenticated finger to the touch device memory.
     *
     * @param fingerCount The enrolled finger count: zero selects enrol mode 1, any other value enrol mode 2.
     * @param callback The touch enrolment callback.
     * @throws WrappedError Indicates an enrolment issue.
     */
    public void addFinger(final int fingerCount, final IFidoBiometryCallback callback) throws WrappedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_ADD_FINGER, false);

        try {
            if (fingerCount == 0) {
                enrol(1, callback);
            } else {
                enrol(2, callback);
            }
        } catch (WrappedError e) {
            methodInfo.appendMessage(e.getMessage());
            methodInfo.fail();
            throw e;
        }
    }

    private void enrol(int mode, final IFidoBiometryCallback callback) throws WrappedError {
        MonitorEvent methodInfo = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ST_ENROL, false);

        sesameTouch sesameTouchManager = sesameTouch.getInstance(this.context);

        // set the real time status of enrolment
        sesameTouch.setmListenerSTEnrolStatus(new EnrolStatusListener(callback));

        // set the return code on finish
        sesameTouch.setmListenerSTEnrolFinish(new EnrolFinishListener(callback));


        FidoReturnCode returnCode = FidoReturnCode.fromCode(sesameTouchManager.STEnrol(mode, 30));

        if (FidoReturnCode.ST_OK.equals(returnCode)) {

        } else {
            methodInfo.appendMessage(decodeText(50, 6, (char) 0).intern());
            methodInfo.fail();
            throw new WrappedError(ErrorPayload.fromReturnCode(returnCode), Monitor.Method.ST_ENROL);
        }
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getKeyId() {
        return keyId;
    }

    private static char[] decodeTable = {};
    private static long decodeKey = -5688153557256096341L;

    // Decodes a string from the obfuscated character table.
    private static String decodeText(int start, int size, char secondPart) {
        char[] buffer = new char[size];

        for (int index = 0; index < size; index++)
            buffer[index] = (char) (decodeTable[start + index] ^ decodeKey * (long) index ^ (long) secondPart);

        return new String(buffer);
    }
}
