/*
 * Exposes biometric operations to SDK callers through entry points that each take a list of keyed
 * SdkRequest entries, check them and hand the work to a FingerprintAuthenticator or a FidoClient,
 * chosen by the value of the type entry. Every entry point uses the same frame: open a
 * MonitorEvent, call enterSecure and refresh on the inherited businessHelper, scan and validate
 * the list, dispatch, turn the four caught error kinds into a code and label on the
 * SdkCommonResponse, call AuthBusiness.release in finally, and then report that code and label to
 * the monitor. On the FIDO type, each step runs only from one status label returned by
 * checkFidoAvailability: initRegisterAf needs OK_NOT_REGISTERED, registerAf needs
 * OK_ALREADY_INITIALIZED and initAuthentication needs OK_ALREADY_REGISTERED. Request keys, type
 * names and monitor text all come from decodeString over a static character table.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.BiometricPromptConfiguration;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkBiometricPromptConfigurationRequest;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkFidoRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.engine.FidoClient;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.Monitor.Method;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.NetworkClient;
import com.ta.android.protocol.IFidoBiometryCallback;
import com.ta.android.protocol.IFidoCallback;

import java.util.List;

import lombok.SneakyThrows;

import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.AF_03_ALREADY_INITIALIZED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.AF_03_ALREADY_REGISTERED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.AF_03_NOT_INITIALIZED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.AF_03_NOT_REGISTERED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.CHECK_SDK_REQUIRED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_SDK_INTEGRITY;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_INVALID_CALLBACKS;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_INVALID_FRAGMENT_ACTIVITY;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_INVALID_TRANSACTION_ID;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_INVALID_TYPE;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_MISSING_CALLBACKS;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_MISSING_FRAGMENT_ACTIVITY;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_MISSING_LIST;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_MISSING_TRANSACTION_ID;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_MISSING_TYPE;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM_UNKNOWN_TYPE;
import static com.ta.android.monitoring.Monitor.Method.ADD_BIOMETRY;
import static com.ta.android.monitoring.Monitor.Method.INIT_AUTHENTICATION;
import static com.ta.android.monitoring.Monitor.Method.INIT_REGISTER_AF;
import static com.ta.android.monitoring.Monitor.Method.IS_AF_AVAILABLE;
import static com.ta.android.monitoring.Monitor.Method.REGISTER_AF;
import static com.ta.android.monitoring.Monitor.Method.UNREGISTER_AF;
import static com.ta.android.monitoring.Monitor.Tags.TA;

/**
 * Sdk High level API.
 * Api type : AF
 */
public final class FidoBiometricClient extends BaseClient {
    /**
     * Character table read only by decodeString; each call reads the slice that starts at its
     * offset and runs for its length, so every offset and length pair used in this class must stay
     * within this array.
     */
    private static char[] encodedChars = {};
    /**
     * Multiplied by the character index inside decodeString, so every position of a decoded string
     * is mixed with a different long value before it is narrowed to a char.
     */
    private static long decodeKey = 2017710848028071121L;
    /**
     * Serves every fingerprint-type request; it is built once in the constructor and can be
     * reconfigured later through the two setFingerprint methods.
     */
    private FingerprintAuthenticator fingerprintHandler;
    /**
     * Serves every FIDO-type request, including the availability check whose status label decides
     * whether registration or authentication may proceed.
     */
    private FidoClient fidoHandler;

    /**
     * Both handlers receive the same AuthBusiness and NetworkClient; only the fingerprint handler
     * also gets the SeaClient and Context that are passed to the base class.
     */
    public FidoBiometricClient(SeaClient seaClient, Context context, AuthBusiness business, NetworkClient networkClient) {
        super(seaClient, context, business);
        fingerprintHandler = new FingerprintAuthenticator(seaClient, context, business, networkClient);
        fidoHandler = new FidoClient(business, networkClient);
    }

    /**
     * Cancels a pending authentication for the requested type.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse cancelInitAuthentication(List<? extends SdkRequest> sdkRequestList) {
        // Cancels a pending fingerprint authentication; only the fingerprint type is accepted, and
        // any other type value yields INVALID_PARAM_UNKNOWN_TYPE. The event is created before the
        // try block so that every caught failure can still be reported once the method ends.
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), Method.CANCEL_INIT_AUTHENTICATION);
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        // Starts as true and is cleared only after dispatch returns normally; monitor.finish
        // receives its negation as the success flag.
        boolean failed = true;

        try {
            // Runs inside the try, so an error of a caught kind thrown by enterSecure or refresh
            // is mapped to a response like any other, and the finally release still runs.
            businessHelper.enterSecure(Method.CANCEL_INIT_AUTHENTICATION);
            businessHelper.refresh();

            // A null list becomes a response carrying INVALID_PARAM_MISSING_LIST rather than an
            // exception to the caller; an empty list passes this check and fails after the scan
            // with INVALID_PARAM_MISSING_TYPE.
            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            String protocolType = null;
            // Entries with a null key are skipped and entries with unmatched keys are ignored; if
            // several entries carry the type key, the last one wins, because each match overwrites
            // protocolType.
            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }
                // The value is taken only from an SdkDataRequest; a type entry of any other
                // request class stops the scan with INVALID_PARAM_INVALID_TYPE.
                if (request.getKey().equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        protocolType = ((SdkDataRequest) request).getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    // The type is appended to the event even when it is null or empty, because the
                    // emptiness check happens only after the loop.
                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                }
            }

            // Catches both a missing type entry and one whose value is null or empty; for example,
            // a single type entry with an empty value reaches this point and returns
            // INVALID_PARAM_MISSING_TYPE.
            if (protocolType == null || protocolType.isEmpty()) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {
                // The handler's response is returned as it is, and its code and label become the
                // result reported to the monitor.
                sdkResponse = fingerprintHandler.cancelAuthentication();
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }

            // Reached only when the handler returns normally; the response code is not inspected,
            // so a handler response that carries an error code still counts as success for
            // monitor.finish.
            failed = false;
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            // The setters change whichever response object sdkResponse holds when the exception is
            // thrown; here that is always the fresh one created above, since no assignment from a
            // handler finishes before a throw. Only this branch also appends the code and tag to
            // the event.
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            // Integrity failures always get the ERROR_SDK_INTEGRITY code but take their label from
            // the error's own detail, so the label can vary while the code stays fixed.
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            // Both values come from the error itself: the code from its level and the label from
            // its upper-case name.
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            // Every FingerprintException, whatever its cause, is reported with the same
            // CHECK_SDK_REQUIRED code and tag.
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            // Runs on every exit from the try, including exceptions that none of the catch clauses
            // take; those leave the method after release without reaching the monitor calls below,
            // and @SneakyThrows lets checked ones pass without being declared.
            AuthBusiness.release();
        }

        // Reporting happens after release and uses the final code and label, whether they came
        // from the handler or from a catch branch; this method always sends the default tag, since
        // it reads no handler status.
        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), Method.CANCEL_INIT_AUTHENTICATION.getName(), decodeString(28, 6, '\0').intern());
        // The finish message joins the code, a one-character separator and the label, so a failed
        // call still closes the event with its result.
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Starts an authentication for the requested type.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse initAuthentication(List<? extends SdkRequest> sdkRequestList) {
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), INIT_AUTHENTICATION);
        // Default monitor tag; it is replaced by a handler's status string only on the paths that
        // actually start an authentication.
        String monitorTag = decodeString(28, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(INIT_AUTHENTICATION);
            businessHelper.refresh();

            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            String protocolType = null;
            Object callback = null;
            Object fragmentActivity = null;
            String transactionId = null;
            BiometricPromptConfiguration biometricPromptConfiguration = null;
            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }
                String key = request.getKey();
                // Unlike most of the other entry points, a type entry with a null or empty value
                // fails here at once rather than after the scan.
                if (key.equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) request;
                        if (sdkDataRequest.getValue() == null || sdkDataRequest.getValue().isEmpty()) {
                            throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
                        }

                        protocolType = sdkDataRequest.getValue();
                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                } else if (key.equals(decodeString(35, 9, '\u1249').intern())) {
                    // The callback and fragment activity values are accepted from any request
                    // class and are type-checked only after the scan, once the protocol type is
                    // known; a null value is appended to the event as text.
                    callback = request.getValue();
                    monitor.appendMessage(decodeString(44, 11, '\0').intern() + callback);
                } else if (key.equals(decodeString(55, 8, '\0').intern())) {
                    fragmentActivity = request.getValue();
                    monitor.appendMessage(decodeString(97, 11, '\u938a').intern() + fragmentActivity);
                } else if (key.equals(decodeString(146, 13, '\0').intern())) {
                    // The transaction entry must be an SdkDataRequest with a non-null value,
                    // though an empty string is accepted. The entry itself is optional: if it is
                    // absent, transactionId stays null and is passed on as null.
                    if (request instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) request;
                        if (sdkDataRequest.getValue() == null) {
                            throw new HighLevelCodeException(INVALID_PARAM_MISSING_TRANSACTION_ID);
                        }

                        transactionId = sdkDataRequest.getValue();
                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TRANSACTION_ID);
                    }

                    monitor.appendMessage(decodeString(159, 15, '\u0d6c').intern() + transactionId);
                } else if (key.equals(decodeString(69, 28, '\u0ab1').intern())) {
                    // A prompt configuration entry of any other request class is ignored without
                    // error, which leaves the configuration null; the value of a matching entry is
                    // cast without an instanceof check.
                    if (request instanceof SdkBiometricPromptConfigurationRequest) {
                        biometricPromptConfiguration = (BiometricPromptConfiguration) request.getValue();
                        monitor.appendMessage(decodeString(116, 30, '\0').intern() + biometricPromptConfiguration);
                    }
                }
            }

            // Checked in the order type, callback, fragment activity, so a list missing all three
            // reports only INVALID_PARAM_MISSING_TYPE.
            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            if (callback == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_CALLBACKS);
            }

            // Required for both types, although only the fingerprint branch passes the fragment
            // activity on to its handler.
            if (fragmentActivity == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_FRAGMENT_ACTIVITY);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {

                // These instanceof checks guarantee that the casts in the handler call below
                // succeed, and they turn a wrong object into a coded response.
                if (!(callback instanceof IFingerprintCallback)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_CALLBACKS);
                }
                if (!(fragmentActivity instanceof FragmentActivity)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_FRAGMENT_ACTIVITY);
                }

                sdkResponse = fingerprintHandler.initAuthentication((FragmentActivity) fragmentActivity, (IFingerprintCallback) callback, transactionId, biometricPromptConfiguration);
                // The fingerprint handler's last status replaces the default tag sent to the
                // monitor.
                monitorTag = fingerprintHandler.getLastStatus();
                failed = false;
            } else if (protocolType.equals(decodeString(21, 6, '\0').intern())) {
                if (!(callback instanceof IFidoCallback)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_CALLBACKS);
                }

                // FIDO authentication first reads the current FIDO state; the returned label
                // decides whether the handler is asked to authenticate.
                sdkResponse = fidoHandler.checkFidoAvailability();
                if (CodeErrorHighLevel.OK_ALREADY_INITIALIZED.getTag().equals(sdkResponse.getSdkReturnLabel())
                        || CodeErrorHighLevel.OK_NOT_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                    // This throw follows the availability call, so the catch writes
                    // AF_03_NOT_REGISTERED into the very response object that
                    // checkFidoAvailability returned, overwriting its code and label.
                    throw new HighLevelCodeException(AF_03_NOT_REGISTERED);
                }

                // Any other status is returned as it is, without success
                if (CodeErrorHighLevel.OK_ALREADY_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                    // Only an OK_ALREADY_REGISTERED label reaches the FIDO handler, and the
                    // transaction id it receives may be null if no transaction entry was given.
                    sdkResponse = fidoHandler.initAuthentication(transactionId, (IFidoCallback) callback);
                    monitorTag = fidoHandler.getStatus();
                    failed = false;
                }
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), INIT_AUTHENTICATION.getName(), monitorTag);
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Starts the registration for the requested type.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse initRegisterAf(List<? extends SdkRequest> sdkRequestList) {
        // Starts a registration; the FIDO path also needs a callback, which must arrive in an
        // SdkFidoRequest.
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), INIT_REGISTER_AF);
        String monitorTag = decodeString(28, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(INIT_REGISTER_AF);
            businessHelper.refresh();

            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            String protocolType = null;
            Object callback = null;
            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }
                String key = request.getKey();
                if (key.equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        protocolType = ((SdkDataRequest) request).getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                } else if (key.equals(decodeString(35, 9, '\u1249').intern())) {
                    // The SdkFidoRequest test checks only the request class; its value is later
                    // cast to IFidoCallback without an instanceof test.
                    if (request instanceof SdkFidoRequest) {
                        callback = request.getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(44, 11, '\0').intern() + callback);
                }
            }

            // Only a null type is rejected here; an empty value goes on to the comparisons below.
            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {
                // Its returned response is replaced on the next line, so this call can change the
                // outcome only through an exception it throws, which skips
                // initRegisterFingerprint.
                sdkResponse = fingerprintHandler.isFingerprintAvailable();
                sdkResponse = fingerprintHandler.initRegisterFingerprint();
                monitorTag = fingerprintHandler.getLastStatus();
                // The fingerprint path needs no callback; a missing callback is rejected only on
                // the FIDO path.
                failed = false;
            } else if (protocolType.equals(decodeString(21, 6, '\0').intern())) {
                if (callback == null) {
                    throw new HighLevelCodeException(INVALID_PARAM_MISSING_CALLBACKS);
                }

                sdkResponse = fidoHandler.checkFidoAvailability();
                // Registration starts only from OK_NOT_REGISTERED. A label of
                // OK_ALREADY_INITIALIZED gives AF_03_ALREADY_INITIALIZED, OK_ALREADY_REGISTERED
                // gives AF_03_ALREADY_REGISTERED, and any other label returns the availability
                // response unchanged with failed still true.
                if (!CodeErrorHighLevel.OK_NOT_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                    if (CodeErrorHighLevel.OK_ALREADY_INITIALIZED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                        throw new HighLevelCodeException(AF_03_ALREADY_INITIALIZED);
                    } else if (CodeErrorHighLevel.OK_ALREADY_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                        throw new HighLevelCodeException(AF_03_ALREADY_REGISTERED);
                    }
                } else {
                    sdkResponse = fidoHandler.initRegistration((IFidoCallback) callback);
                    // After initRegistration, the FIDO handler's status becomes the monitor tag.
                    monitorTag = fidoHandler.getStatus();
                    failed = false;
                }
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), INIT_REGISTER_AF.getName(), monitorTag);
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Passes the client only to the fingerprint handler; the FIDO handler keeps the NetworkClient
     * given to the constructor.
     */
    public final void setFingerprintNetworkClient(DefaultApiClient networkClient) {
        this.fingerprintHandler.setNetworkClient(networkClient);
    }

    /**
     * Forwards the configuration only to the fingerprint handler; no FIDO path uses it.
     */
    public final void setFingerprintConfigData(ConfigurationData configData) {
        this.fingerprintHandler.setConfigData(configData);
    }

    /**
     * Registers the user for the requested type.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse registerAf(List<? extends SdkRequest> sdkRequestList) {
        // Declared outside the try but assigned only inside it, since a null list must be rejected
        // first.
        String protocolType;
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), REGISTER_AF);
        String monitorTag = decodeString(28, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(REGISTER_AF);
            businessHelper.refresh();

            protocolType = null;
            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }

                if (request.getKey().equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        protocolType = ((SdkDataRequest) request).getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                }
            }

            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {
                // The fingerprint registration result is returned without reading a handler
                // status, so the monitor keeps the default tag on this path.
                sdkResponse = fingerprintHandler.registerFingerprint();
                failed = false;
            } else if (protocolType.equals(decodeString(21, 6, '\0').intern())) {
                sdkResponse = fidoHandler.checkFidoAvailability();
                // Registration completes only from OK_ALREADY_INITIALIZED; OK_NOT_REGISTERED, the
                // label from which initRegisterAf would start, gives AF_03_NOT_INITIALIZED here
                // instead.
                if (CodeErrorHighLevel.OK_ALREADY_INITIALIZED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                    sdkResponse = fidoHandler.register();
                    monitorTag = fidoHandler.getStatus();
                    failed = false;
                } else {
                    // Any label other than the three tested returns the availability response as
                    // it is, with failed still true, so the monitor records a failure.
                    if (CodeErrorHighLevel.OK_NOT_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                        throw new HighLevelCodeException(AF_03_NOT_INITIALIZED);
                    } else if (CodeErrorHighLevel.OK_ALREADY_REGISTERED.getTag().equals(sdkResponse.getSdkReturnLabel())) {
                        throw new HighLevelCodeException(AF_03_ALREADY_REGISTERED);
                    }
                }
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), REGISTER_AF.getName(), monitorTag);
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Adds a biometry through the FIDO client.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse addBiometry(List<? extends SdkRequest> sdkRequestList) {
        // Adds a biometry for the FIDO type only; the fingerprint type falls through to
        // INVALID_PARAM_UNKNOWN_TYPE. No availability check runs first, so FIDO state is handled
        // by the handler alone.
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), ADD_BIOMETRY);
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(ADD_BIOMETRY);
            businessHelper.refresh();

            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            String protocolType = null;
            Object callback = null;
            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }

                String key = request.getKey();
                if (key.equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        protocolType = ((SdkDataRequest) request).getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                } else if (key.equals(decodeString(35, 9, '\u1249').intern())) {
                    // Any request class may carry the callback here; its type is checked against
                    // IFidoBiometryCallback only after the scan.
                    callback = request.getValue();
                    monitor.appendMessage(decodeString(44, 11, '\0').intern() + callback);
                }
            }

            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            // A missing callback is rejected before the type is matched, so even an unknown type
            // sent without a callback reports INVALID_PARAM_MISSING_CALLBACKS.
            if (callback == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_CALLBACKS);
            }

            if (protocolType.equals(decodeString(21, 6, '\0').intern())) {
                if (!(callback instanceof IFidoBiometryCallback)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_CALLBACKS);
                }

                sdkResponse = fidoHandler.addBiometry((IFidoBiometryCallback) callback);
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }

            // Set after any normal handler return, whatever code the response carries.
            failed = false;
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), ADD_BIOMETRY.getName(), decodeString(28, 6, '\0').intern());
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Unregisters through the fingerprint handler.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse unregisterAf(List<? extends SdkRequest> sdkRequestList) {
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), UNREGISTER_AF);
        // Unregistration goes to the fingerprint handler only; it takes the same kinds of inputs
        // as the fingerprint authentication path, including the callback, the fragment activity
        // and an optional prompt configuration.
        String monitorTag = decodeString(28, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(UNREGISTER_AF);
            businessHelper.refresh();

            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            String protocolType = null;
            Object callback = null;
            Object fragmentActivity = null;
            String transactionId = null;
            BiometricPromptConfiguration biometricPromptConfiguration = null;
            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }

                String key = request.getKey();
                if (key.equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) request;
                        if (sdkDataRequest.getValue() == null || sdkDataRequest.getValue().isEmpty()) {
                            throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
                        }

                        protocolType = sdkDataRequest.getValue();
                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                } else if (key.equals(decodeString(35, 9, '\u1249').intern())) {
                    callback = request.getValue();
                    monitor.appendMessage(decodeString(44, 11, '\0').intern() + callback);
                } else if (key.equals(decodeString(55, 8, '\0').intern())) {
                    fragmentActivity = request.getValue();
                    monitor.appendMessage(decodeString(97, 11, '\u938a').intern() + fragmentActivity);
                } else if (key.equals(decodeString(63, 6, '\ufd76').intern())) {
                    if (request instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) request;
                        transactionId = sdkDataRequest.getValue();

                        monitor.appendMessage(decodeString(108, 8, '\u507d').intern() + transactionId);
                    }
                } else if (key.equals(decodeString(69, 28, '\u0ab1').intern())) {
                    if (request instanceof SdkBiometricPromptConfigurationRequest) {
                        biometricPromptConfiguration = (BiometricPromptConfiguration) request.getValue();
                        monitor.appendMessage(decodeString(116, 30, '\0').intern() + biometricPromptConfiguration);
                    }
                }
            }

            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            // All three inputs are required before the type is matched, so a FIDO-type request
            // without a fragment activity reports the missing activity, not the unknown type.
            if (callback == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_CALLBACKS);
            }

            if (fragmentActivity == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_FRAGMENT_ACTIVITY);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {
                if (!(callback instanceof IFingerprintCallback)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_CALLBACKS);
                }
                if (!(fragmentActivity instanceof FragmentActivity)) {
                    throw new HighLevelCodeException(INVALID_PARAM_INVALID_FRAGMENT_ACTIVITY);
                }

                sdkResponse = fingerprintHandler.unregisterFingerprint((FragmentActivity) fragmentActivity, (IFingerprintCallback) callback, transactionId, biometricPromptConfiguration);
                // The fingerprint handler's last status becomes the monitored tag, as in the
                // fingerprint authentication path.
                monitorTag = fingerprintHandler.getLastStatus();
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }

            failed = false;
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), UNREGISTER_AF.getName(), monitorTag);
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Checks the availability for the requested type.
     *
     * @return {@link SdkCommonResponse}
     */
    @SneakyThrows
    public final SdkCommonResponse isAfAvailable(List<? extends SdkRequest> sdkRequestList) {
        // Checks availability for either type and returns the handler's response as the result;
        // for FIDO, this is the same label that the other entry points test before they act.
        MonitorEvent monitor = Monitor.createEvent(TA.getTag(), IS_AF_AVAILABLE);
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean failed = true;

        try {
            businessHelper.enterSecure(IS_AF_AVAILABLE);
            businessHelper.refresh();

            // Declared before the null check, which still runs before any entry is read.
            String protocolType = null;
            if (sdkRequestList == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_LIST);
            }

            for (SdkRequest request : sdkRequestList) {
                if (request.getKey() == null) {
                    continue;
                }

                if (request.getKey().equals(decodeString(0, 4, '\0').intern())) {
                    if (request instanceof SdkDataRequest) {
                        protocolType = ((SdkDataRequest) request).getValue();

                    } else {
                        throw new HighLevelCodeException(INVALID_PARAM_INVALID_TYPE);
                    }

                    monitor.appendMessage(decodeString(4, 6, '\0').intern() + protocolType);
                }
            }

            if (protocolType == null) {
                throw new HighLevelCodeException(INVALID_PARAM_MISSING_TYPE);
            }

            if (protocolType.equals(decodeString(10, 11, '\ua39a').intern())) {
                sdkResponse = fingerprintHandler.isFingerprintAvailable();
            } else if (protocolType.equals(decodeString(21, 6, '\0').intern())) {
                // Returns the FIDO status label without interpreting it, unlike the registration
                // and authentication paths.
                sdkResponse = fidoHandler.checkFidoAvailability();
            } else {
                throw new HighLevelCodeException(INVALID_PARAM_UNKNOWN_TYPE);
            }

            // Success here means only that a handler answered; a status such as OK_NOT_REGISTERED
            // is still returned with failed set to false.
            failed = false;
        } catch (HighLevelCodeException error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(error.getErrorCode().getTag());

            // Monitor log
            monitor.appendMessage(error.getErrorCode().getValue() + decodeString(27, 1, '\u18dd').intern() + error.getErrorCode().getTag());
        } catch (DetailedError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(error.getDetail());
        } catch (HighLevelError error) {
            // Get Error
            sdkResponse.setSdkReturnCode(error.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(error.getUpperCaseName());
        } catch (FingerprintException error) {
            sdkResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.release();
        }

        // Sends the default tag, because this path reads no handler status.
        monitor.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), IS_AF_AVAILABLE.getName(), decodeString(28, 6, '\0').intern());
        monitor.finish(!failed, sdkResponse.getSdkReturnCode() + decodeString(34, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    // Decodes an obfuscated string from the encoded character table.
    private static String decodeString(int offset, int length, char key) {
        // Each character is computed as the table entry at offset + index, XOR index times
        // decodeKey, XOR key. The work is done in long and then narrowed through int to char,
        // which keeps the low 16 bits. At index 0 the product is zero, so with key '\0' the first
        // character equals the table entry. Callers intern the result, but their comparisons still
        // use equals.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }
}
