/*
 * Runs the SDK side of a FIDO flow with a touch token: an availability check, registration that is
 * started and then completed, the start of an authentication, and adding fingerprints. Each public
 * method opens a monitor event, fills an SdkCommonResponse that starts from a default code, and
 * maps each caught exception to an error code while failing the event. The shared fidoController
 * field is assigned only in checkFidoAvailability, so the other flow methods depend on that check
 * having run first. The status field is reset at the start of initRegistration, register and
 * initAuthentication, and is changed to another value when they catch an ErrorCodeException.
 */
package com.ta.android.engine;

import android.os.Build;

import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitAuthenticationActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitRegisterAFActionResponseObject;
import com.fido.trustdesigner.sesametouchmanager.api.sesameTouch;
import com.google.android.gms.fido.Fido;
import com.ta.android.ErrorCodes;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.AuthBusiness.Capability;
import com.ta.android.business.AuthBusiness.ConnectLevel;
import com.ta.android.business.AuthBusiness.State;
import com.ta.android.business.FidoController;
import com.ta.android.business.error.BaseError;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.WrappedError;
import com.ta.android.exceptions.AlreadyInitializedException;
import com.ta.android.exceptions.AlreadyRegisteredException;
import com.ta.android.exceptions.CapabilityNotEnabledException;
import com.ta.android.exceptions.CapabilityNotSupportedException;
import com.ta.android.exceptions.MissingDependencyException;
import com.ta.android.exceptions.NoProfileException;
import com.ta.android.exceptions.OsTooOldException;
import com.ta.android.exceptions.PermissionNotGrantedException;
import com.ta.android.exceptions.TokenNotEnrolledException;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.ErrorCodeException;
import com.ta.android.network.NetworkClient;
import com.ta.android.network.NetworkClient.ActionType;
import com.ta.android.protocol.IFidoBiometryCallback;
import com.ta.android.protocol.IFidoCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses business and network, which are not declared here and so come from AbstractSdkHandler.
 */
public final class FidoClient extends AbstractSdkHandler {
    /**
     * Static counters shared by decodeString and initRegistration. Every assignment takes the
     * value modulo 128, so both stay in 0..127. stateCounter starts at 0.
     */
    private static int stateCounter;
    private static int stateIndex = 1;
    /**
     * Character table that decodeString reads from offset start up to start plus count minus one.
     */
    private static char[] decodeKey = {};
    private static long decodeSeed = -2350313382632719343L;

    /**
     * Must be set by checkFidoAvailability before addBiometry, register, initRegistration or
     * initAuthentication run, because those methods call it without a null check.
     */
    private FidoController fidoController;

    /**
     * Starts as the same decoded value that each flow method writes back when it starts, and
     * getStatus returns it.
     */
    private String status = decodeString(0, 6, '\u376e').intern();

    public FidoClient(AuthBusiness authBusiness, NetworkClient netClient) {
        // store input parameters
        super(authBusiness, netClient);
    }

    public String getStatus() {
        return status;
    }

    /**
     * Runs its checks in a fixed order, and the first one that fails throws an exception that one
     * of the catch blocks maps to a code. If every check passes and the token status is neither
     * REGISTERED nor INITIALISED, the untouched default RC_00_NOT_REGISTERED is returned.
     */
    public SdkCommonResponse checkFidoAvailability() {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.IS_FIDO_AVAILABLE,
                false);
        // This default is the result only when no check throws.
        final SdkCommonResponse result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_00_NOT_REGISTERED);

        try {
            // Runs before getFidoController and getState, so both are read after the refresh.
            business.refresh(); // Refresh business source

            // GET FidoController
            fidoController = business.getFidoController();
            State state = business.getState();

            // The profile state is checked first, then the OS, dependencies, permissions,
            // Bluetooth and the token. For example, a device with no profile and Bluetooth
            // switched off gets RC_16_NO_PROFILES and never a Bluetooth code.
            if (!State.REGISTERED.equals(state)) {
                throw new NoProfileException();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                throw new OsTooOldException();
            }
            try {
                // Evaluating sesameTouch.class already needs the library class, so a missing
                // library can fail at that point with NoClassDefFoundError or inside forName with
                // ClassNotFoundException. The multi-catch covers both cases.
                Class.forName(sesameTouch.class.getName());
            } catch (NoClassDefFoundError | ClassNotFoundException e) {
                throw new MissingDependencyException(decodeString(87, 53, '\ubc20').intern());
            }
            try {
                Class.forName(Fido.class.getName());
            } catch (NoClassDefFoundError | ClassNotFoundException e) {
                throw new MissingDependencyException(decodeString(140, 41, '\0').intern());
            }
            // The same decoded name goes to the check and to the exception, so the failure message
            // names the permission that is missing.
            if (!business.isPermissionGranted(decodeString(25, 28, '\u7619').intern())) {
                throw new PermissionNotGrantedException(decodeString(25, 28, '\u7619').intern());
            }
            if (!business.isPermissionGranted(decodeString(53, 34, '\0').intern())) {
                throw new PermissionNotGrantedException(decodeString(53, 34, '\0').intern());
            }
            // Checks Bluetooth support, then Bluetooth enabled, then token support, then token
            // enabled. The final else, which reads the finger count, runs only when all four pass.
            if (!business.isCapabilitySupported(Capability.BLUETOOTH)) {
                throw new CapabilityNotSupportedException(Capability.BLUETOOTH);
            } else if (!business.isCapabilityEnabled(Capability.BLUETOOTH)) {
                throw new CapabilityNotEnabledException(Capability.BLUETOOTH);
            }
            else if (!business.isCapabilitySupported(Capability.SESAME_TOUCH)) {
                throw new CapabilityNotSupportedException(Capability.SESAME_TOUCH);
            } else if (!business.isCapabilityEnabled(Capability.SESAME_TOUCH)) {
                throw new CapabilityNotEnabledException(Capability.SESAME_TOUCH);
            } else {
                final MonitorEvent tokenEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                        Monitor.Method.CHECK_TOKEN_BIOMETRICS, false);
                // A BaseError raised while reading the count is logged on the separate tokenEvent
                // and rethrown as not enabled, which gives RC_AF_02_TOKEN_UNAVAILABLE.
                try {
                    // Only a count of exactly zero counts as not enrolled here. A negative count
                    // passes this test.
                    if (fidoController.getFingerCount() == 0) {
                        throw new TokenNotEnrolledException(Capability.SESAME_TOUCH, decodeString(10, 15, '\0').intern());
                    }
                }
                catch (BaseError e) {
                    tokenEvent.appendMessage(e.getMessage());
                    tokenEvent.fail();
                    throw new CapabilityNotEnabledException(Capability.SESAME_TOUCH);
                }
                State fidoStatus = fidoController.getFidoStatus();
                // Only REGISTERED and INITIALISED become exceptions. Any other status leaves the
                // switch, and the default result stands. A null status makes the enum switch throw
                // a NullPointerException, which the final catch turns into RC_99_KO.
                switch (fidoStatus) {
                    case REGISTERED:
                        throw new AlreadyRegisteredException(decodeString(6, 4, '\0').intern());
                    case INITIALISED:
                        throw new AlreadyInitializedException(decodeString(6, 4, '\0').intern());
                }
            }
        } catch (DetailedError e) {
            // A DetailedError is reported as RC_81_DECRYPTION_FAILURE, with its detail copied into
            // the SDK return label.
            result.set(ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE);
            result.setSdkReturnLabel(e.getDetail());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (AlreadyRegisteredException e) {
            result.set(ErrorCodes.ErrorCode.RC_00_ALREADY_REGISTERED);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (AlreadyInitializedException e) {
            result.set(ErrorCodes.ErrorCode.RC_00_ALREADY_INITIALIZED);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (NoProfileException e) {
            result.set(ErrorCodes.ErrorCode.RC_16_NO_PROFILES);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (OsTooOldException e) {
            result.set(ErrorCodes.ErrorCode.RC_AF_01_OS_TOO_OLD);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (PermissionNotGrantedException e) {
            result.set(ErrorCodes.ErrorCode.RC_AF_01_PERMISSION_NOT_GRANTED);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (CapabilityNotSupportedException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            // Picks the code from the capability carried by the exception. A capability not listed
            // here yields RC_99_KO.
            switch (e.getToken()) {
                case SESAME_TOUCH:
                    result.set(ErrorCodes.ErrorCode.RC_AF_02_TOKEN_NOT_PAIRED);
                    break;
                case BLUETOOTH:
                    result.set(ErrorCodes.ErrorCode.RC_AF_01_NO_BLUETOOTH);
                    break;
                default:
                    result.set(ErrorCodes.ErrorCode.RC_99_KO);
            }
        } catch (CapabilityNotEnabledException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();

            // Bluetooth that is not enabled and a token that is not enabled map to different
            // codes. Any other capability yields RC_99_KO.
            switch (e.getToken()) {
                case BLUETOOTH:
                    result.set(ErrorCodes.ErrorCode.RC_AF_02_BLUETOOTH_NOT_ENABLED);
                    break;
                case SESAME_TOUCH:
                    result.set(ErrorCodes.ErrorCode.RC_AF_02_TOKEN_UNAVAILABLE);
                    break;
                default:
                    result.set(ErrorCodes.ErrorCode.RC_99_KO);
            }
        } catch (MissingDependencyException e) {
            result.set(ErrorCodes.ErrorCode.RC_AF_01_MISSING_DEPENDENCY);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (TokenNotEnrolledException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            switch (e.getToken()) {
                case SESAME_TOUCH:
                    result.set(ErrorCodes.ErrorCode.RC_AF_02_TOKEN_NOT_ENROLLED);
                    break;
                default:
                    result.set(ErrorCodes.ErrorCode.RC_99_KO);
            }
        } catch (Exception e) {
            // Catch-all, so any other exception, including runtime ones, ends as RC_99_KO instead
            // of leaving the method.
            result.set(ErrorCodes.ErrorCode.RC_99_KO);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        }

        return result;
    }

    /**
     * Checks the profile and the callback, then on an OK return code passes the facet id, the
     * challenge and the callback to the controller. Here RC_00_OK means the register call was
     * made.
     */
    public SdkCommonResponse initRegistration(final IFidoCallback callback) {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(),
                Monitor.Method.INIT_REGISTER_ST_FIDO, false);
        // Resetting status on every call stops a failure value left by an earlier call from being
        // reported.
        status = decodeString(0, 6, '\u376e').intern();
        final SdkCommonResponse result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_KO);

        try {
            String identifier = business.getCurrentIdentifier();
            // The connect level is set before the null checks, so it changes even when the method
            // returns early with an error.
            business.setConnectLevel(ConnectLevel.SIMPLE);

            // The identifier is checked before the callback, so when both are missing the result
            // is RC_16_NO_PROFILES.
            if (identifier == null) {
                result.set(ErrorCodes.ErrorCode.RC_16_NO_PROFILES);
                monitor.appendMessage(decodeString(213, 16, '\0').intern());
                monitor.fail();
                return result;
            } else if (callback == null) {
                result.set(ErrorCodes.ErrorCode.RC_99_MISSING_CALLBACKS);
                monitor.appendMessage(decodeString(199, 14, '\0').intern());
                monitor.fail();
                return result;
            }

            final InitRegisterAFActionResponseObject response = null;
            // The return code goes through withPrefix before it is compared with the code of
            // RC_00_OK. Any other code takes the else branch and becomes an ErrorCodeException.
            if (withPrefix(((CommonServerResponse) null).getReturnCode()).equals(
                    ErrorCodes.ErrorCode.RC_00_OK.getCode())) {

                String challenge = response.getFidoChallenge();
                if (challenge != null) {
                    // The facet id comes from buildFacetId, which combines the session base URL
                    // with the facet action name.
                    fidoController.register(buildFacetId(), challenge, callback);
                    result.set(ErrorCodes.ErrorCode.RC_00_OK);
                } else {
                    // the counters keep their parity, so the else branch is the one taken
                    int step = stateCounter + 33;
                    stateIndex = step % 128;
                    if (step % 2 == 0) {
                        result.set(ErrorCodes.ErrorCode.RC_99_MISSING_CHALLENGE);
                        monitor.appendMessage(decodeString(21412, 95, '\0').intern());
                    }
                    else {
                        // Both branches set the same code and differ only in the monitor message.
                        result.set(ErrorCodes.ErrorCode.RC_99_MISSING_CHALLENGE);
                        monitor.appendMessage(decodeString(254, 15, '\0').intern());
                    }
                    monitor.fail();
                    // Adds 33 and then 77 modulo 128. Starting from stateCounter 0, stateIndex
                    // becomes 33 and stateCounter becomes 110.
                    stateCounter = (stateIndex + 77) % 128;
                }
            } else {
                throw new ErrorCodeException(((CommonServerResponse) null).getReturnCode(),
                        ((CommonServerResponse) null).getReturnLabel());
            }
        } catch (DetailedError e) {
            result.set(ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE);
            result.setSdkReturnLabel(e.getDetail());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (WrappedError e) {
            // A WrappedError carries its own source error, which is reused directly as the result.
            result.set(e.getSource());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (ErrorCodeException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            result.set(e);
            // Only a server error code moves status away from its reset value. The other catch
            // blocks leave it unchanged.
            status = decodeString(269, 9, '\u2e2e').intern();
        }
        return result;
    }

    /**
     * Uses the higher connect level WITH_LEVEL_1 and reads the public key and the key id from the
     * controller. On an OK return code it marks the controller REGISTERED, so a later
     * checkFidoAvailability answers RC_00_ALREADY_REGISTERED.
     */
    public SdkCommonResponse register() {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.REGISTER_ST_FIDO,
                false);
        status = decodeString(0, 6, '\u376e').intern();
        final SdkCommonResponse result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_KO);

        try {
            String identifier = business.getCurrentIdentifier();
            business.setConnectLevel(ConnectLevel.WITH_LEVEL_1);

            // Both values are read before the identifier check, so the controller is queried even
            // when no profile exists.
            final String publicKey = fidoController.getPublicKey();
            final String keyId = fidoController.getKeyId();

            if (identifier == null) {
                result.set(ErrorCodes.ErrorCode.RC_16_NO_PROFILES);
                monitor.appendMessage(decodeString(213, 16, '\0').intern());
                monitor.fail();
            } else if (publicKey == null || keyId == null) {
                result.set(ErrorCodes.ErrorCode.RC_99_NULL_DATA);
                monitor.appendMessage(decodeString(278, 10, '\u2e31').intern());
                monitor.fail();
            } else {
                final List<SEAClearData> userData = new ArrayList<>();

                // Each entry pairs a decoded key name with a value read from the controller.
                final SEAClearData pub = new SEAClearData();
                pub.setKey(decodeString(288, 11, '\ua80d').intern());
                pub.setValue(publicKey);

                final SEAClearData kid = new SEAClearData();
                kid.setKey(decodeString(299, 14, '\ucabe').intern());
                kid.setValue(keyId);

                userData.add(pub);
                userData.add(kid);

                CommonServerResponse response = null;
                if (withPrefix(response.getReturnCode()).equals(ErrorCodes.ErrorCode.RC_00_OK.getCode())) {
                    // This status is what checkFidoAvailability turns into
                    // AlreadyRegisteredException.
                    fidoController.setFidoStatus(State.REGISTERED);
                    result.set(ErrorCodes.ErrorCode.RC_00_OK);
                } else {
                    throw new ErrorCodeException(response.getReturnCode(), response.getReturnLabel());
                }
            }
        } catch (DetailedError e) {
            result.set(ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE);
            result.setSdkReturnLabel(e.getDetail());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (ErrorCodeException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            result.set(e);
            status = decodeString(269, 9, '\u2e2e').intern();
        }

        return result;
    }

    /**
     * Validates the identifier, then the transaction id, then the callback, and stops at the first
     * one that is missing. On an OK return code it collects the challenge and the key handle from
     * the returned user data entries and starts authentication through the controller.
     */
    public SdkCommonResponse initAuthentication(String transactionId, IFidoCallback callback) {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INIT_AUTHENTICATION,
                false);
        status = decodeString(0, 6, '\u376e').intern();
        // Not final, because the branches for missing data replace the whole object instead of
        // calling set.
        SdkCommonResponse result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_KO);

        try {
            String identifier = business.getCurrentIdentifier();
            business.setConnectLevel(ConnectLevel.SIMPLE);

            if (identifier == null) {
                result.set(ErrorCodes.ErrorCode.RC_16_NO_PROFILES);
                monitor.appendMessage(decodeString(213, 16, '\0').intern());
                monitor.fail();
            } else if (transactionId == null) {
                result.set(ErrorCodes.ErrorCode.RC_99_MISSING_TRANSACTION_ID);
                monitor.appendMessage(decodeString(313, 19, '\u51e8').intern());
                monitor.fail();
            } else if (callback == null) {
                result.set(ErrorCodes.ErrorCode.RC_99_MISSING_CALLBACKS);
                monitor.appendMessage(decodeString(199, 14, '\0').intern());
                monitor.fail();
            } else {
                String challenge = null;
                String keyHandle = null;

                CommonServerResponse response = null;
                if (withPrefix(response.getReturnCode()).equals(ErrorCodes.ErrorCode.RC_00_OK.getCode())) {

                    final InitAuthenticationActionResponseObject actionResponse = null;
                    // A null list leaves both values null, which gives RC_99_MISSING_CHALLENGE.
                    if (actionResponse.getSeaUserDataReturnList() != null) {
                        // If several entries share a key, the last one wins. Entries whose key
                        // matches neither name are ignored.
                        for (SEAUserDataReturn data : actionResponse.getSeaUserDataReturnList()) {
                            String key = data.getKey();
                            if (key.equals(decodeString(332, 13, '\0').intern())) {
                                challenge = data.getValue();
                            } else if (key.equals(decodeString(345, 13, '\u5a06').intern())) {
                                keyHandle = data.getValue();
                            }
                        }
                    }

                    // The challenge is checked first, so when both values are missing the result
                    // is RC_99_MISSING_CHALLENGE.
                    if (challenge == null) {
                        result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_MISSING_CHALLENGE);
                        monitor.appendMessage(decodeString(254, 15, '\0').intern());
                        monitor.fail();
                    } else if (keyHandle == null) {
                        result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_MISSING_KEY_HANDLE);
                        monitor.appendMessage(decodeString(358, 15, '\ufd14').intern());
                        monitor.fail();
                    } else {
                        // RC_00_OK here means only that the authenticate call was issued with the
                        // facet id, the challenge and the key handle.
                        fidoController.authenticate(buildFacetId(), challenge, keyHandle, callback);
                        result.set(ErrorCodes.ErrorCode.RC_00_OK);
                    }
                } else {
                    throw new ErrorCodeException(response.getReturnCode(), response.getReturnLabel());
                }
            }
        } catch (DetailedError e) {
            result.set(ErrorCodes.ErrorCode.RC_81_DECRYPTION_FAILURE);
            result.setSdkReturnLabel(e.getDetail());
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        } catch (ErrorCodeException e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            result.set(e);
            status = decodeString(269, 9, '\u2e2e').intern();
        } catch (WrappedError e) {
            // A WrappedError sets the result from its source error but, unlike the
            // ErrorCodeException case, leaves status unchanged.
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            result.set(e.getSource());
        }

        return result;
    }

    /**
     * Accepts any finger count of zero or more and passes that count to addFinger. For example,
     * with two fingers enrolled it calls addFinger(2, callback). This method never touches status.
     */
    public SdkCommonResponse addBiometry(IFidoBiometryCallback callback) {
        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ADD_BIOMETRY, false);
        SdkCommonResponse result;

        try {
            final int fingerNb = fidoController.getFingerCount();
            // The count is checked before the callback, so a negative count with a null callback
            // gives RC_99_INVALID_COUNT.
            if (fingerNb >= 0) {
                if (callback == null) {
                    result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_MISSING_CALLBACKS);
                    monitor.appendMessage(decodeString(199, 14, '\0').intern());
                    monitor.fail();
                } else {
                    fidoController.addFinger(fingerNb, callback);
                    result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_00_OK);
                }
            } else {
                result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_INVALID_COUNT);
                monitor.appendMessage(decodeString(181, 18, '\u30dd').intern());
                monitor.fail();
            }
        } catch (WrappedError e) {
            monitor.appendMessage(e.getMessage());
            monitor.fail();
            // A WrappedError yields its own source code, while any other BaseError becomes
            // RC_99_KO. Exceptions that are not a BaseError are not caught here.
            result = new SdkCommonResponse(e.getSource());
        } catch (BaseError e) {
            result = new SdkCommonResponse(ErrorCodes.ErrorCode.RC_99_KO);
            monitor.appendMessage(e.getMessage());
            monitor.fail();
        }

        return result;
    }

    private String buildFacetId() {
        // Joins the two parts directly, with no separator added between them.
        return network.getSession().getBaseUrl() + ActionType.GET_AUTHENTICATION_FIDO_FACET_ID_ACTION.getName();
    }

    // Decodes a string from the packed character table
    private static String decodeString(int start, int count, char key) {
        // The branch depends on stateCounter, which this method reads but never writes. Only
        // stateIndex is updated here.
        stateIndex = (stateCounter + 99) % 128;
        // The output string is exactly count characters long.
        char[] chars = new char[count];
        int i = 0;
        while (i < count) {
            int step = stateCounter + 125;
            stateIndex = step % 128;
            if (step % 2 != 0) {
                // Character i is the table entry at start plus i, XORed with i times the seed and
                // with the key, then narrowed to a 16-bit char.
                chars[i] = (char) (decodeKey[start + i] ^ i * decodeSeed ^ key);
                i++;
            } else {
                chars[i] = (char) (decodeKey[start >>> i] | i - decodeSeed | key);
                i += 8;
            }
        }
        String result = new String(chars);
        stateIndex = (stateCounter + 39) % 128;
        return result;
    }
}
