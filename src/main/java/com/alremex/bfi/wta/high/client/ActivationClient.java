package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEAClearData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
import com.alremex.bfi.sea.protocol.common.SEAUserData;
import com.alremex.bfi.sea.protocol.common.SEAUserDataReturn;
import com.alremex.bfi.wta.high.auth.AuthTask;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitEnrollmentActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RegisterPinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UserDataActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitEnrollementActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RegisterPinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UserDataActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetChallengeKeyActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetDynamicKeyboardActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitEnrollmentActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.UserDataActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetDynamicKeyboardActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitEnrollmentActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RegisterPinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UserDataActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.device.DeviceInfo;
import com.ta.android.business.app.AppNameFormatter;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class ActivationClient extends BaseClient {
    private static char[] encodedChars = {};
    private static long cipherKey = 6125006879422324897L;
    public GetChallengeKeyActionResponseObject challengeKeyResponse;
    private AuthTask authTask;
    private NotifyRequestProcessor notifyRequestProcessor;
    private int labelMode;
    private SEATrustedData trustedData = null;
    private int progress = 0;
    private CodeErrorHighLevel activationStatus = CodeErrorHighLevel.DOWNLOAD_CONF_SDK_IN_PROGRESS;
    private List<SEAClearData> clearDataList = null;

    public ActivationClient(SeaClient seaClient, Context context, AuthBusiness authBusiness) {
        super(seaClient, context, authBusiness);
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decode(int offset, int length, char seed) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (encodedChars[offset + i] ^ i * cipherKey ^ seed);
        }
        return new String(cArr);
    }

    public final SdkCommonResponse initActivation(List<? extends SdkRequest> list) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.INIT_ACTIVATION);
        this.progress = 0;
        this.activationStatus = CodeErrorHighLevel.DOWNLOAD_CONF_SDK_IN_PROGRESS;
        this.clearDataList = null;
        this.trustedData = null;
        String monitorTag = decode(0, 6, '\udf24').intern();
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        InitEnrollementActionRequest initEnrollementActionRequest = new InitEnrollementActionRequest();
        InitEnrollmentActionRequestObject initEnrollmentActionRequestObject = new InitEnrollmentActionRequestObject();
        GetDynamicKeyboardActionRequest getDynamicKeyboardActionRequest = new GetDynamicKeyboardActionRequest();
        GetDynamicKeyboardActionRequestObject getDynamicKeyboardActionRequestObject = new GetDynamicKeyboardActionRequestObject();
        boolean success = false;
        try {
            this.businessHelper.enterSecure(Monitor.Method.INIT_ACTIVATION);
            SEAResponse sessionKeyResponse = this.sdkSession.initEnrolment();
            if (!errorGetter.uniformCode(sessionKeyResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                decode(6, 13, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            ArrayList<SEAUserData> userDataList = new ArrayList<>();
            SEAResponse trustUserData = null;
            String appName = null;
            if (list != null) {
                for (SdkRequest sdkRequest : list) {
                    if (!(sdkRequest instanceof SdkDataRequest)) {
                        throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
                    }
                    SdkDataRequest sdkDataRequest = (SdkDataRequest) sdkRequest;
                    if (decode(19, 7, '\ubd50').intern().equals(sdkDataRequest.getKey())) {
                        String value = sdkDataRequest.getValue();
                        if (!isValidAppName(value)) {
                            throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_LIST);
                        }
                        appName = AppNameFormatter.normalize(value);
                        createEvent.appendMessage(new StringBuilder().append(decode(26, 9, '\u0000').intern()).append(appName).toString());
                    } else {
                        SEAUserData sEAUserData = new SEAUserData();
                        sEAUserData.setUserData(sdkDataRequest.getValue());
                        sEAUserData.setUserDataName(sdkDataRequest.getKey());
                        userDataList.add(sEAUserData);
                        createEvent.appendMessage(new StringBuilder().append(decode(35, 10, '\ubefe').intern()).append(sEAUserData.getUserDataName()).toString());
                    }
                }
                trustUserData = this.sdkSession.trustUserData(userDataList);
            }
            if (trustUserData != null) {
                if (!errorGetter.uniformCode(trustUserData.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                    decode(45, 13, '\ue572').intern();
                    throw new ProtocolFailureException();
                }
                initEnrollmentActionRequestObject.setSeaTrustedUserDataList(trustUserData.getSeaTrustedDataDetailList());
            }
            SEATerminalInformation sEATerminalInformation = this.termInfos.getSeaTerminalInformationWithLvl1();
            if (sEATerminalInformation == null) {
                decode(58, 33, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            String terminalAppName = appName != null ? appName : this.configData.getAppName();
            sEATerminalInformation.setAppName(terminalAppName);
            sEATerminalInformation.setAppIdent(appName != null ? DeviceInfo.encodeAppIdent(appName) : sEATerminalInformation.getAppIdent());
            initEnrollmentActionRequestObject.setSeaTrustedSessionKey(sessionKeyResponse.getSeatrustedData());
            initEnrollmentActionRequestObject.setSeaTerminalInformations(sEATerminalInformation);
            initEnrollementActionRequest.setInitEnrolmentAction(initEnrollmentActionRequestObject);
            InitEnrollmentActionResponse initEnrollmentActionResponse;
            try {
                initEnrollmentActionResponse = this.networkClient.getApi().initEnrolmentAction(initEnrollementActionRequest).execute().body();
                if (initEnrollmentActionResponse == null) {
                    throw new IOException(decode(91, 16, '\u0000').intern());
                }
            } catch (IOException e) {
                this.businessHelper.reset();
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            InitEnrollmentActionResponseObject initEnrollmentResponse = initEnrollmentActionResponse.getResponse();
            if (!errorGetter.uniformCode(initEnrollmentResponse.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                this.businessHelper.reset();
                String returnCode = initEnrollmentResponse.getReturnCode();
                decode(107, 19, '\u6316').intern();
                throw new DetailedProtocolException(returnCode, initEnrollmentResponse.getReturnLabel());
            }
            SEAResponse enrollmentResponse = this.sdkSession.setConfig(initEnrollmentResponse.getSeaId(), initEnrollmentResponse.getRandomId(), initEnrollmentResponse.getPlainTextScriptTRCLevel2(), appName);
            if (!errorGetter.uniformCode(enrollmentResponse.getReturnCode()).equals(CodeErrorHighLevel.OK.getValue())) {
                decode(126, 9, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            String seaId = this.sdkSession.getIdentifier();
            if (seaId == null) {
                decode(135, 20, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            createEvent.appendMessage(new StringBuilder().append(decode(155, 7, '\ud269').intern()).append(seaId).toString());
            SEATerminalInformation keyboardTerminalInformation = this.termInfos.getSeaTerminalInformationWithLvl1();
            if (keyboardTerminalInformation == null) {
                decode(58, 33, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            getDynamicKeyboardActionRequestObject.setSeaId(seaId);
            getDynamicKeyboardActionRequestObject.setSeaTerminalInformation(keyboardTerminalInformation);
            getDynamicKeyboardActionRequest.setGetDynamicKeyboardAction(getDynamicKeyboardActionRequestObject);
            if (this.configData.isSupportedPin()) {
                GetDynamicKeyboardActionResponse getDynamicKeyboardActionResponse;
                try {
                    getDynamicKeyboardActionResponse = this.networkClient.getApi().getDynamicKeyboard(getDynamicKeyboardActionRequest).execute().body();
                    if (getDynamicKeyboardActionResponse == null) {
                        throw new IOException(decode(91, 16, '\u0000').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                GetDynamicKeyboardActionResponseObject keyboardResponse = getDynamicKeyboardActionResponse.getResponse();
                if (!errorGetter.uniformCode(keyboardResponse.getReturnCode()).equals(CodeErrorHighLevel.OK.getValue())) {
                    String returnCode = keyboardResponse.getReturnCode();
                    decode(162, 24, '\u409c').intern();
                    throw new DetailedProtocolException(returnCode, keyboardResponse.getReturnLabel());
                }
                ArrayList<SdkDataResponse> dataResponses = new ArrayList<>();
                SdkDataResponse sdkDataResponse = new SdkDataResponse();
                sdkDataResponse.setKey(decode(186, 11, '8').intern());
                sdkDataResponse.setValue(keyboardResponse.getPositionCVD());
                dataResponses.add(sdkDataResponse);
                sdkCommonResponse.setSdkDataResponseList(dataResponses);
            }
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError e) {
            sdkCommonResponse.setSdkReturnCode(e.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getUpperCaseName());
        } catch (DetailedError e2) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e2.getDetail());
        } catch (ProtocolFailureException e3) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e3.getMessage());
        } catch (HighLevelCodeException e4) {
            sdkCommonResponse.setSdkReturnCode(e4.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e4.getErrorCode().getTag());
            createEvent.appendMessage(new StringBuilder().append(e4.getErrorCode().getValue()).append(decode(197, 1, '\u0000').intern()).append(e4.getErrorCode().getTag()).toString());
        } catch (DetailedProtocolException e5) {
            if (errorGetter.uniformCode(e5.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e5.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (!errorGetter.uniformCode(e5.getErrorMessage()).equals(CodeErrorServer.SEA_P_IEN_01.getValue())) {
                sdkCommonResponse.setSdkReturnCode(e5.getErrorMessage());
                sdkCommonResponse.setSdkReturnLabel(e5.getDetail());
            } else {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SECURITY_TRC.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SECURITY_TRC.getTag());
            }
            monitorTag = decode(198, 9, '\u0000').intern();
            createEvent.appendMessage(e5.getMessage());
        } catch (FingerprintException e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e7) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e7.getMessage());
        } finally {
            AuthBusiness.releaseLock();
        }
        createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.INIT_ACTIVATION.getName(), monitorTag);
        createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(decode(207, 1, '\uee43').intern()).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        return sdkCommonResponse;
    }

    public final SdkCommonResponse cancelActivation() {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.CANCEL_ACTIVATION);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        boolean success = false;
        try {
            this.businessHelper.enterSecure(Monitor.Method.CANCEL_ACTIVATION);
            AuthBusiness.State state = this.businessHelper.getState();
            if (AuthBusiness.State.UNKNOWN.equals(state) || AuthBusiness.State.NOT_REGISTERED.equals(state)) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.NO_PROFILES.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.NO_PROFILES.getTag());
            } else if (AuthBusiness.State.REGISTERED.equals(state)) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.PROFILE_ACTIVATED.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.PROFILE_ACTIVATED.getTag());
            } else {
                this.notifyRequestProcessor.sendNotifyAction(decode(271, 18, '\u0000').intern(), null, sdkCommonResponse);
                if (!this.sdkSession.uninstallSecrets()) {
                    decode(289, 16, '\u0000').intern();
                    throw new ProtocolFailureException();
                }
                if (this.authTask != null) {
                    this.authTask.cancelTask();
                }
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
                success = true;
            }
        } catch (HighLevelError e) {
            sdkCommonResponse.setSdkReturnCode(e.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getUpperCaseName());
        } catch (ProtocolFailureException e3) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e3.getMessage());
        } catch (DetailedError e2) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.IDS_PANIC.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.IDS_PANIC.getTag());
        } catch (FingerprintException e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } finally {
            AuthBusiness.releaseLock();
        }
        createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.CANCEL_ACTIVATION.getName(), decode(0, 6, '\udf24').intern());
        createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(decode(207, 1, '\uee43').intern()).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        return sdkCommonResponse;
    }

    public final SdkCommonResponse pushActivationData(List<? extends SdkRequest> list) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.PUSH_ACTIVATION_DATA);
        String monitorTag = decode(0, 6, '\udf24').intern();
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        UserDataActionRequest userDataActionRequest = new UserDataActionRequest();
        UserDataActionRequestObject userDataActionRequestObject = new UserDataActionRequestObject();
        UserDataActionResponseObject response = null;
        boolean success = false;
        try {
            this.businessHelper.enterSecure(Monitor.Method.PUSH_ACTIVATION_DATA);
            String seaId = this.businessHelper.getCurrentIdentifier();
            ArrayList<SEAUserData> userDataList = new ArrayList<>();
            String type = null;
            if (list != null) {
                for (SdkRequest sdkRequest : list) {
                    if (sdkRequest instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) sdkRequest;
                        SEAUserData sEAUserData = new SEAUserData();
                        if (!decode(208, 4, '\u0000').intern().equals(sdkDataRequest.getKey())) {
                            sEAUserData.setUserData((String) sdkRequest.getValue());
                            sEAUserData.setUserDataName(sdkRequest.getKey());
                            userDataList.add(sEAUserData);
                            createEvent.appendMessage(new StringBuilder().append(decode(35, 10, '\ubefe').intern()).append(sEAUserData.getUserDataName()).toString());
                        } else {
                            type = sdkDataRequest.getValue();
                            createEvent.appendMessage(new StringBuilder().append(decode(212, 6, '\u0000').intern()).append(type).toString());
                        }
                    }
                }
            }
            if (type == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            userDataActionRequestObject.setType(type);
            SEAResponse trustUserData = this.sdkSession.trustUserData(userDataList);
            if (!errorGetter.uniformCode(trustUserData.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                decode(45, 13, '\ue572').intern();
                throw new ProtocolFailureException();
            }
            SEATerminalInformation sEATerminalInformation = this.termInfos.getSeaTerminalInformationWithLvl1();
            if (sEATerminalInformation == null) {
                decode(218, 39, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            userDataActionRequestObject.setSeaId(seaId);
            userDataActionRequestObject.setSeaTrustedUserDataList(trustUserData.getSeaTrustedDataDetailList());
            userDataActionRequestObject.setSeaTerminalInformation(sEATerminalInformation);
            userDataActionRequest.setUserDataAction(userDataActionRequestObject);
            UserDataActionResponse userDataActionResponse;
            try {
                userDataActionResponse = this.networkClient.getApi().userDataAction(userDataActionRequest).execute().body();
                if (userDataActionResponse == null) {
                    throw new IOException(decode(91, 16, '\u0000').intern());
                }
            } catch (IOException e) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            response = userDataActionResponse.getResponse();
            if (!errorGetter.uniformCode(response.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                String returnCode = response.getReturnCode();
                decode(257, 14, '\u913c').intern();
                throw new DetailedProtocolException(returnCode, response.getReturnLabel());
            }
            if (response.getSeaUserDataReturnList() != null && response.getSeaUserDataReturnList().size() != 0) {
                ArrayList<SdkDataResponse> arrayList = new ArrayList<>();
                for (SEAUserDataReturn sEAUserDataReturn : response.getSeaUserDataReturnList()) {
                    if (sEAUserDataReturn.getValue() != null) {
                        SdkDataResponse sdkDataResponse = new SdkDataResponse();
                        sdkDataResponse.setKey(sEAUserDataReturn.getKey());
                        sdkDataResponse.setValue(sEAUserDataReturn.getValue());
                        arrayList.add(sdkDataResponse);
                    }
                }
                sdkCommonResponse.setSdkDataResponseList(arrayList);
            }
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError e2) {
            sdkCommonResponse.setSdkReturnCode(e2.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e2.getUpperCaseName());
        } catch (DetailedError e22) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e22.getDetail());
        } catch (ProtocolFailureException e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e4.getMessage());
        } catch (HighLevelCodeException e5) {
            sdkCommonResponse.setSdkReturnCode(e5.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e5.getErrorCode().getTag());
        } catch (DetailedProtocolException e32) {
            // The server may still return user data alongside the error code
            if (response.getSeaUserDataReturnList() != null && response.getSeaUserDataReturnList().size() != 0) {
                ArrayList<SdkDataResponse> arrayList = new ArrayList<>();
                for (SEAUserDataReturn sEAUserDataReturn : response.getSeaUserDataReturnList()) {
                    if (sEAUserDataReturn.getValue() != null) {
                        SdkDataResponse sdkDataResponse = new SdkDataResponse();
                        sdkDataResponse.setKey(sEAUserDataReturn.getKey());
                        sdkDataResponse.setValue(sEAUserDataReturn.getValue());
                        arrayList.add(sdkDataResponse);
                    }
                }
                sdkCommonResponse.setSdkDataResponseList(arrayList);
            }
            if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.SEA_P_UDA_01.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_INCORRECT_OTP.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_INCORRECT_OTP.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.SEA_P_UDA_02.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.WARN_ALREADY_ENROL.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.WARN_ALREADY_ENROL.getTag());
                success = true;
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.SEA_P_UDA_03.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_MAX_ENROL_REACHED.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_MAX_ENROL_REACHED.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.SEA_P_UDA_04.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_MAX_OTP_REACHED.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_MAX_OTP_REACHED.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.SEA_P_UDA_05.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_EXPIRED_OTP.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_EXPIRED_OTP.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e32.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else {
                sdkCommonResponse.setSdkReturnCode(e32.getErrorMessage());
                sdkCommonResponse.setSdkReturnLabel(e32.getDetail());
            }
            monitorTag = decode(198, 9, '\u0000').intern();
        } catch (FingerprintException e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e7) {
            if (response != null && response.getSeaUserDataReturnList() != null && response.getSeaUserDataReturnList().size() != 0) {
                ArrayList<SdkDataResponse> arrayList = new ArrayList<>();
                for (SEAUserDataReturn sEAUserDataReturn : response.getSeaUserDataReturnList()) {
                    if (sEAUserDataReturn.getValue() != null) {
                        SdkDataResponse sdkDataResponse = new SdkDataResponse();
                        sdkDataResponse.setKey(sEAUserDataReturn.getKey());
                        sdkDataResponse.setValue(sEAUserDataReturn.getValue());
                        arrayList.add(sdkDataResponse);
                    }
                }
                sdkCommonResponse.setSdkDataResponseList(arrayList);
            }
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e7.getMessage());
        } finally {
            AuthBusiness.releaseLock();
        }
        createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.PUSH_ACTIVATION_DATA.getName(), monitorTag);
        createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(decode(207, 1, '\uee43').intern()).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        return sdkCommonResponse;
    }

    public final void setProgress(int progress) {
        this.progress = progress;
    }

    public final SdkCommonResponse activate(List<? extends SdkRequest> list) {
        boolean success = false;
        String monitorTag = decode(0, 6, '\udf24').intern();
        String separator = decode(207, 1, '\uee43').intern();
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.ACTIVATE);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        try {
            this.businessHelper.enterSecure(Monitor.Method.ACTIVATE);
            this.businessHelper.getCurrentIdentifier();
            Boolean transaction = Boolean.FALSE;
            SEAPinData sEAPinData = null;
            if (list != null) {
                for (SdkRequest sdkRequest : list) {
                    if (sdkRequest instanceof SdkDataRequest && sdkRequest.getKey() != null) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) sdkRequest;
                        String key = sdkDataRequest.getKey();
                        int keyIndex = -1;
                        switch (key.hashCode()) {
                            case -1006538882:
                                if (key.equals(decode(366, 9, '\uaf04').intern())) {
                                    keyIndex = 0;
                                }
                                break;
                            case 110997:
                                if (key.equals(decode(305, 3, '\u0000').intern())) {
                                    keyIndex = 1;
                                }
                                break;
                            default:
                                break;
                        }
                        switch (keyIndex) {
                            case 0:
                                transaction = Boolean.TRUE;
                                createEvent.appendMessage(new StringBuilder().append(decode(375, 7, '\u0000').intern()).append(transaction).toString());
                                // falls through: this key also carries the PIN
                            case 1:
                                if (this.trustedData != null) {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_TECHNICAL);
                                }
                                sEAPinData = new SEAPinData();
                                sEAPinData.setPin(sdkDataRequest.getValue());
                                createEvent.appendMessage(new StringBuilder().append(decode(308, 5, '\u0000').intern()).append("****").toString());
                                SEAResponse registerPin = this.sdkSession.registerPin(sEAPinData);
                                if (!CodeErrorLowLevel.OK.getValue().equals(errorGetter.uniformCode(registerPin.getReturnCode()))) {
                                    decode(313, 11, '\ud03c').intern();
                                    throw new ProtocolFailureException();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (sEAPinData != null) {
                this.trustedData = this.sdkSession.cipherPin(sEAPinData);
            }
            if (this.trustedData == null) {
                this.trustedData = new SEATrustedData();
            }
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
            this.authTask = new AuthTask(this.networkClient);
            this.authTask.execute(this.sdkSession, this.configData.getUrlServer(), this.trustedData, this.termInfos, this.businessHelper, this, transaction);
        } catch (HighLevelError e2) {
            sdkCommonResponse.setSdkReturnCode(e2.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e2.getUpperCaseName());
        } catch (DetailedError e22) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e22.getDetail());
        } catch (HighLevelCodeException e3) {
            sdkCommonResponse.setSdkReturnCode(e3.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e3.getErrorCode().getTag());
        } catch (Exception e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e4.getMessage());
        } finally {
            AuthBusiness.releaseLock();
            createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.ACTIVATE.getName(), monitorTag);
            createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(separator).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        }
        return sdkCommonResponse;
    }

    public final void setClearDataList(List<SEAClearData> clearDataList) {
        this.clearDataList = clearDataList;
    }

    public final SdkCommonResponse getActivationStatus() {
        String defaultTag = decode(0, 6, '\udf24').intern();
        String separator = decode(207, 1, '\uee43').intern();
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_STATUS_ACTIVATION);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        String str = null;
        boolean success = false;
        try {
            this.businessHelper.enterSecure(Monitor.Method.GET_STATUS_ACTIVATION);
            str = this.businessHelper.getCurrentIdentifier();
            sdkCommonResponse = checkState();
            success = true;
        } catch (HighLevelError e) {
            sdkCommonResponse.setSdkReturnCode(e.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getUpperCaseName());
        } catch (DetailedError e2) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e2.getDetail());
        } catch (FingerprintException e3) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (HighLevelCodeException e4) {
            sdkCommonResponse.setSdkReturnCode(e4.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e4.getErrorCode().getTag());
        } catch (Exception e5) {
            createEvent.appendMessage(e5.getMessage());
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.releaseLock();
            String monitorTag = this.authTask != null ? this.authTask.getTag() : defaultTag;
            createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.GET_STATUS_ACTIVATION.getName(), monitorTag);
            createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(separator).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        }
        if (CodeErrorHighLevel.OK.getValue().equals(sdkCommonResponse.getSdkReturnCode())) {
            createEvent.aggregate(decode(382, 10, '\u0000').intern(), new StringBuilder().append(decode(155, 7, '\ud269').intern()).append(str).toString(), Monitor.Tags.TA.getTag());
        }
        return sdkCommonResponse;
    }

    public final SdkCommonResponse registerPin(List<? extends SdkRequest> list) {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.REGISTER_PIN);
        boolean success = false;
        String monitorTag = decode(0, 6, '\udf24').intern();
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        RegisterPinActionRequest registerPinActionRequest = new RegisterPinActionRequest();
        RegisterPinActionRequestObject registerPinActionRequestObject = new RegisterPinActionRequestObject();
        try {
            this.businessHelper.enterSecure(Monitor.Method.REGISTER_PIN);
            String seaId = this.businessHelper.getCurrentIdentifier();
            SEAPinData sEAPinData = new SEAPinData();
            SEAResponse sEAResponse = null;
            if (list != null) {
                for (SdkRequest sdkRequest : list) {
                    if (sdkRequest instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) sdkRequest;
                        if (!sdkDataRequest.getKey().equals(decode(305, 3, '\u0000').intern())) {
                            continue;
                        }
                        sEAPinData.setPin(sdkDataRequest.getValue());
                        createEvent.appendMessage(new StringBuilder().append(decode(308, 5, '\u0000').intern()).append("****").toString());
                        sEAResponse = this.sdkSession.registerPin(sEAPinData);
                        if (!errorGetter.uniformCode(sEAResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                            decode(313, 11, '\ud03c').intern();
                            throw new ProtocolFailureException();
                        }
                    }
                }
            }
            SEATerminalInformation sEATerminalInformation = this.termInfos.getSeaTerminalInformation();
            if (sEATerminalInformation == null) {
                decode(324, 25, '\u0000').intern();
                throw new ProtocolFailureException();
            }
            if (sEAResponse != null) {
                registerPinActionRequestObject.setSeaId(seaId);
                registerPinActionRequestObject.setSeaTrustedPin(sEAResponse.getSeatrustedData());
                registerPinActionRequestObject.setSeaTerminalInformation(sEATerminalInformation);
                registerPinActionRequest.setRegisterPinAction(registerPinActionRequestObject);
                RegisterPinActionResponse registerPinActionResponse;
                try {
                    registerPinActionResponse = this.networkClient.getApi().registerPinAction(registerPinActionRequest).execute().body();
                    if (registerPinActionResponse == null) {
                        throw new IOException(decode(91, 16, '\u0000').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                CommonServerResponse response = registerPinActionResponse.getResponse();
                if (!errorGetter.uniformCode(response.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = response.getReturnCode();
                    decode(349, 17, '\u0000').intern();
                    throw new DetailedProtocolException(returnCode, response.getReturnLabel());
                }
                this.trustedData = this.sdkSession.cipherPin(sEAPinData);
            }
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError e2) {
            sdkCommonResponse.setSdkReturnCode(e2.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e2.getUpperCaseName());
        } catch (DetailedError e22) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e22.getDetail());
        } catch (ProtocolFailureException e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e4.getMessage());
        } catch (HighLevelCodeException e5) {
            sdkCommonResponse.setSdkReturnCode(e5.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e5.getErrorCode().getTag());
        } catch (DetailedProtocolException e3) {
            if (errorGetter.uniformCode(e3.getErrorMessage()).equals(CodeErrorServer.SEA_P_RPI_01.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_INVALID_FORMAT_PIN.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_INVALID_FORMAT_PIN.getTag());
            } else if (errorGetter.uniformCode(e3.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e3.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e3.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else {
                sdkCommonResponse.setSdkReturnCode(e3.getErrorMessage());
                sdkCommonResponse.setSdkReturnLabel(e3.getDetail());
            }
            monitorTag = decode(198, 9, '\u0000').intern();
        } catch (FingerprintException e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e7) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            createEvent.appendMessage(e7.getMessage());
        } finally {
            AuthBusiness.releaseLock();
        }
        createEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.REGISTER_PIN.getName(), monitorTag);
        createEvent.finish(success, new StringBuilder().append(sdkCommonResponse.getSdkReturnCode()).append(decode(207, 1, '\uee43').intern()).append(sdkCommonResponse.getSdkReturnLabel()).toString());
        return sdkCommonResponse;
    }

    public final void setActivationStatus(CodeErrorHighLevel activationStatus) {
        this.activationStatus = activationStatus;
    }

    // An app name is accepted when it is a single token, at most 230 characters and upper case.
    private static boolean isValidAppName(String appName) {
        if (new StringTokenizer(new StringBuilder().append(decode(197, 1, '\u0000').intern()).append(appName).append(decode(197, 1, '\u0000').intern()).toString(), decode(421, 1, '\uc683').intern()).countTokens() != 2) {
            return false;
        }
        if (appName.length() > 230) {
            return false;
        }
        return appName.equals(appName.toUpperCase());
    }

    private SdkCommonResponse checkState() throws HighLevelCodeException {
        MonitorEvent createEvent = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.CHECK_STATE);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        boolean success = false;
        try {
            ArrayList<SdkDataResponse> arrayList = new ArrayList<>();
            if (this.clearDataList != null && this.progress == 100) {
                for (SEAClearData sEAClearData : this.clearDataList) {
                    SdkDataResponse sdkDataResponse = new SdkDataResponse();
                    sdkDataResponse.setKey(sEAClearData.getKey());
                    sdkDataResponse.setValue(sEAClearData.getValue());
                    arrayList.add(sdkDataResponse);
                }
                this.authTask.cancelTask();
                this.trustedData = null;
            }
            if (CodeErrorHighLevel.ERROR_ACTIVATION_FAILURE.equals(this.activationStatus)) {
                this.authTask.cancelTask();
                this.trustedData = null;
            }
            SdkDataResponse sdkDataResponse2 = new SdkDataResponse();
            sdkDataResponse2.setKey(decode(392, 5, '\u4046').intern());
            sdkDataResponse2.setValue(Long.toString(this.progress));
            arrayList.add(sdkDataResponse2);
            sdkCommonResponse.setSdkDataResponseList(arrayList);
            CodeErrorHighLevel codeErrorHighLevel = this.activationStatus;
            sdkCommonResponse.setSdkReturnCode(codeErrorHighLevel.getValue());
            // Label mode 1 replaces the status tag with a fixed label
            if (this.labelMode != 1) {
                sdkCommonResponse.setSdkReturnLabel(codeErrorHighLevel.getTag());
            } else {
                sdkCommonResponse.setSdkReturnLabel(decode(397, 24, '\u0d5c').intern());
            }
            success = true;
            return sdkCommonResponse;
        } finally {
            createEvent.finish(success);
        }
    }

    public final void setNotifyRequestProcessor(NotifyRequestProcessor notifyRequestProcessor) {
        this.notifyRequestProcessor = notifyRequestProcessor;
    }

    public final void setLabelMode(int labelMode) {
        this.labelMode = labelMode;
    }
}
