package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEAAuthContext;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAPinData;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATrustedData;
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
import com.alremex.bfi.wta.protocol.request.OOB.Objects.ChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.FinalizeChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetDynamicKeyboardActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitChangePinActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.ChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.FinalizeChangePinActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetDynamicKeyboardActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.InitChangePinActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.ChangePinActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetDynamicKeyboardActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.InitChangePinActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.ChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.FinalizeChangePinActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetDynamicKeyboardActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.InitChangePinActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChangePinClient extends BaseClient {
    // Counters driving the string decoder and the flow checks below
    private static int flowState = 1;
    private static int flowIndex = 0;
    private static char[] keyTable = new char[]{};
    private static long keyMultiplier = -4062391802903796130L;

    private InitChangePinActionResponseObject initResponseObject = null;
    private ChangePinActionResponseObject changeResponseObject = null;

    public ChangePinClient(SeaClient sdkSession, Context appContext, AuthBusiness authBusiness) {
        super(sdkSession, appContext, authBusiness);
    }

    private static String lookupString(int offset, int length, char key) {
        int step = flowIndex + 75;
        flowState = step % 128;
        char[] chars = new char[length];
        int idx = 0;

        while ((idx < length ? 0 : 1) != 1) {
            int next = flowState + 105;
            flowIndex = next % 128;
            if (next % 2 != 0) {
                chars[idx] = (char) (int) ((keyTable[offset >>> idx] + idx * keyMultiplier) * key);
                idx += 0;
                continue;
            }
            chars[idx] = (char) (int) (keyTable[offset + idx] ^ idx * keyMultiplier ^ key);
            idx++;
        }
        return new String(chars);
    }

    public final SdkCommonResponse changePin(List<? extends SdkRequest> params) {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.CHANGE_PIN);
        String monitorTag = lookupString(0, 6, '\u7310').intern();
        SdkCommonResponse response = new SdkCommonResponse();
        FinalizeChangePinActionRequest req = new FinalizeChangePinActionRequest();
        FinalizeChangePinActionRequestObject finalizeRequestObject = new FinalizeChangePinActionRequestObject();
        String pinCode = null;
        String seaId = null;
        boolean success = false;

        try {
            this.businessHelper.enterSecure(Monitor.Method.CHANGE_PIN);
            seaId = this.businessHelper.getCurrentIdentifier();
            if (params != null) {
                Iterator<? extends SdkRequest> iterator = params.iterator();
                while (iterator.hasNext()) {
                    int step = flowIndex + 3;
                    flowState = step % 128;
                    SdkRequest param = iterator.next();
                    if (!(param instanceof SdkDataRequest)) {
                        continue;
                    }

                    step = flowIndex + 125;
                    flowState = step % 128;
                    SdkDataRequest dataRequest;
                    if ((flowState % 2 != 0 ? 126 : 125) != 125) {
                        dataRequest = (SdkDataRequest) param;
                        if (!lookupString(132, 3, '\u0000').intern().equals(dataRequest.getKey())) {
                            continue;
                        }
                    } else {
                        dataRequest = (SdkDataRequest) param;
                        if (!lookupString(24903, 5, '\u0000').intern().equals(dataRequest.getKey())) {
                            continue;
                        }
                    }
                    pinCode = dataRequest.getValue();
                    monitorEvent.appendMessage(lookupString(270, 8, '\u046d').intern());
                }
            }

            if (pinCode == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }

            SEAPinData seaPinData = new SEAPinData();
            seaPinData.setPin(pinCode);
            String plainTextScriptLvl2 = this.changeResponseObject.getPlainTextScriptTRCLevel2();
            if (plainTextScriptLvl2 == null) {
                lookupString(166, 15, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            SEAResponse seaResponse = this.sdkSession.changePin(seaPinData, plainTextScriptLvl2);
            if (!this.errorGetter.uniformCode(seaResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                lookupString(278, 12, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            SEATerminalInformation seaTerminalInformations = this.termInfos.getSeaTerminalInformationWithLvl2Result();
            if (seaTerminalInformations == null) {
                lookupString(290, 39, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            finalizeRequestObject.setSeaId(seaId);
            finalizeRequestObject.setSeaTrustedPin(seaResponse.getSeatrustedData());
            finalizeRequestObject.setSeaTerminalInformations(seaTerminalInformations);
            req.setFinalizeChangePinAction(finalizeRequestObject);

            FinalizeChangePinActionResponse finalizeChangePinActionResponse;
            try {
                // send the request and read its result
                finalizeChangePinActionResponse = this.networkClient.getApi()
                        .finalizeChangePinAction(req).execute().body();
                if (finalizeChangePinActionResponse == null) {
                    throw new IOException(lookupString(52, 16, '\u0000').intern());
                }
            } catch (IOException networkError) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }

            CommonServerResponse serverResponse = finalizeChangePinActionResponse.getResponse();
            if (!this.errorGetter.uniformCode(serverResponse.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                String returnCode = serverResponse.getReturnCode();
                lookupString(329, 23, '\ucc66').intern();
                throw new DetailedProtocolException(returnCode, serverResponse.getReturnLabel());
            }

            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError highLevelError) {
            response.setSdkReturnCode(highLevelError.getLevel().getValue());
            response.setSdkReturnLabel(highLevelError.getUpperCaseName());
        } catch (DetailedError detailedError) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(detailedError.getDetail());
        } catch (ProtocolFailureException protocolFailure) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (HighLevelCodeException codeException) {
            response.setSdkReturnCode(codeException.getErrorCode().getValue());
            response.setSdkReturnLabel(codeException.getErrorCode().getTag());
        } catch (DetailedProtocolException protocolException) {
            if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_RPI_01.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_INVALID_FORMAT_PIN.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_INVALID_FORMAT_PIN.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_FCP_01.getValue())) {
                int step = flowState + 61;
                flowIndex = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_HISTORIC_PIN.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_HISTORIC_PIN.getTag());
                if (step % 2 != 0) {
                    // always throws NullPointerException
                    ((ChangePinClient) null).hashCode();
                }
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                int step = flowState + 123;
                flowIndex = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                if (step % 2 != 0) {
                    // always throws NullPointerException
                    int length = ((Object[]) null).length;
                }
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else {
                response.setSdkReturnCode(protocolException.getErrorMessage());
                response.setSdkReturnLabel(protocolException.getDetail());
            }
            monitorTag = lookupString(122, 9, '\u197d').intern();
        } catch (FingerprintException fingerprintException) {
            response.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitorEvent.sendInformation(response.getSdkReturnCode(), response.getSdkReturnLabel(), Monitor.Method.CHANGE_PIN.getName(), monitorTag);
        monitorEvent.finish(success, response.getSdkReturnCode() + lookupString(131, 1, '\u0000').intern() + response.getSdkReturnLabel());
        if (CodeErrorHighLevel.OK.getValue().equals(response.getSdkReturnCode())) {
            monitorEvent.aggregate(lookupString(352, 10, '\u0000').intern(), lookupString(362, 7, '\u0000').intern() + seaId, Monitor.Tags.TA.getTag(), false);
        }

        return response;
    }

    public final SdkCommonResponse checkPin(List<? extends SdkRequest> params) {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.CHECK_PIN);
        String monitorTag = lookupString(0, 6, '\u7310').intern();
        SdkCommonResponse response = new SdkCommonResponse();
        ChangePinActionRequest req = new ChangePinActionRequest();
        ChangePinActionRequestObject changePinActionRequestObject = new ChangePinActionRequestObject();
        GetDynamicKeyboardActionRequest getDynamicKeyboardActionRequest = new GetDynamicKeyboardActionRequest();
        GetDynamicKeyboardActionRequestObject getDynamicKeyboardActionRequestObject = new GetDynamicKeyboardActionRequestObject();
        String pinCode = null;
        boolean success = false;

        try {
            this.businessHelper.enterSecure(Monitor.Method.CHECK_PIN);
            String seaId = this.businessHelper.getCurrentIdentifier();
            if (params != null) {
                int step = flowIndex + 21;
                flowState = step % 128;
                Iterator<? extends SdkRequest> iterator = params.iterator();
                while (iterator.hasNext()) {
                    step = flowIndex + 111;
                    flowState = step % 128;
                    SdkRequest param = iterator.next();
                    boolean isDataRequest = param instanceof SdkDataRequest;
                    if (step % 2 == 0) {
                        // always throws NullPointerException
                        int length = ((Object[]) null).length;
                    }
                    if (!isDataRequest) {
                        continue;
                    }

                    SdkDataRequest dataRequest = (SdkDataRequest) param;
                    if (lookupString(132, 3, '\u0000').intern().equals(dataRequest.getKey())) {
                        pinCode = dataRequest.getValue();
                        monitorEvent.appendMessage(lookupString(135, 5, '\u0000').intern());
                    }
                }
            }

            if (pinCode == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }

            SEAAuthData seaAuthData = new SEAAuthData();
            seaAuthData.setPin(pinCode);
            seaAuthData.setAuthContext(this.initResponseObject.getSeaAuthContext());
            SEATrustedData seatrustedAuthContext = this.initResponseObject.getSeaTrustedAuthContext();
            SEAAuthContext seaAuthContext = this.initResponseObject.getSeaAuthContext();
            if (seatrustedAuthContext == null) {
                lookupString(140, 26, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            int step = flowState + 105;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
            if (seaAuthContext == null) {
                lookupString(140, 26, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            String encryptedScriptLvl2 = this.initResponseObject.getEncryptedScriptTRCLevel2();
            String seed = this.initResponseObject.getSeed();
            if (encryptedScriptLvl2 == null || seed == null) {
                lookupString(166, 15, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            SEAResponse seaResponse = this.sdkSession.changeCurrentPin(encryptedScriptLvl2, seed, seatrustedAuthContext, seaAuthContext, seaAuthData);
            if (!this.errorGetter.uniformCode(seaResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                lookupString(181, 16, '\uea46').intern();
                throw new ProtocolFailureException();
            }

            SEATerminalInformation seaTerminalInformations = this.termInfos.getSeaTerminalInformationWithLvl2Check();
            if (seaTerminalInformations == null) {
                lookupString(197, 38, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            changePinActionRequestObject.setSeaId(seaId);
            changePinActionRequestObject.setSeaTrustedAuthData(seaResponse.getSeatrustedData());
            changePinActionRequestObject.setSeaTerminalInformations(seaTerminalInformations);
            req.setChangePinAction(changePinActionRequestObject);

            ChangePinActionResponse changePinActionResponse;
            try {
                // send the request and read its result
                changePinActionResponse = this.networkClient.getApi()
                        .changePinAction(req).execute().body();
                if (changePinActionResponse == null) {
                    throw new IOException(lookupString(52, 16, '\u0000').intern());
                }
            } catch (IOException networkError) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }

            step = flowIndex + 15;
            flowState = step % 128;
            step = flowState + 93;
            flowIndex = step % 128;
            this.changeResponseObject = changePinActionResponse.getResponse();
            boolean accepted = this.errorGetter.uniformCode(this.changeResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue());
            if (step % 2 != 0) {
                // always throws NullPointerException
                ((ChangePinClient) null).hashCode();
            }
            if (!accepted) {
                String returnCode = this.changeResponseObject.getReturnCode();
                lookupString(235, 15, '\u0000').intern();
                String returnLabel = this.changeResponseObject.getReturnLabel();
                throw new DetailedProtocolException(returnCode, returnLabel);
            }

            getDynamicKeyboardActionRequestObject.setSeaId(seaId);
            getDynamicKeyboardActionRequestObject.setSeaTerminalInformation(seaTerminalInformations);
            getDynamicKeyboardActionRequest.setGetDynamicKeyboardAction(getDynamicKeyboardActionRequestObject);
            if (this.configData.isSupportedPin()) {
                step = flowState + 5;
                flowIndex = step % 128;
                GetDynamicKeyboardActionResponse rsp;
                try {
                    rsp = this.networkClient.getApi()
                            .getDynamicKeyboard(getDynamicKeyboardActionRequest).execute().body();
                    if (rsp == null) {
                        throw new IOException(lookupString(52, 16, '\u0000').intern());
                    }
                } catch (IOException networkError) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }

                step = flowIndex + 125;
                flowState = step % 128;
                GetDynamicKeyboardActionResponseObject dynamicKeypadObject = rsp.getResponse();
                if (!this.errorGetter.uniformCode(dynamicKeypadObject.getReturnCode()).equals(CodeErrorHighLevel.OK.getValue())) {
                    String returnCode = dynamicKeypadObject.getReturnCode();
                    lookupString(87, 24, '\u0000').intern();
                    String returnLabel = dynamicKeypadObject.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }

                ArrayList<SdkDataResponse> dataResponse = new ArrayList<>();
                SdkDataResponse dataResponse1 = new SdkDataResponse();
                dataResponse1.setKey(lookupString(111, 11, '\u34b1').intern());
                dataResponse1.setValue(dynamicKeypadObject.getPositionCVD());
                dataResponse.add(dataResponse1);
                response.setSdkDataResponseList(dataResponse);
            }

            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError highLevelError) {
            response.setSdkReturnCode(highLevelError.getLevel().getValue());
            response.setSdkReturnLabel(highLevelError.getUpperCaseName());
        } catch (DetailedError detailedError) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(detailedError.getDetail());
        } catch (ProtocolFailureException protocolFailure) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (HighLevelCodeException codeException) {
            response.setSdkReturnCode(codeException.getErrorCode().getValue());
            response.setSdkReturnLabel(codeException.getErrorCode().getTag());
        } catch (DetailedProtocolException protocolException) {
            if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_CPI_01.getValue()) || this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_AUT_01.getValue())) {
                try {
                    String sessionId = this.sdkSession.getIdentifier();
                    if (sessionId == null) {
                        lookupString(250, 20, '\uda38').intern();
                        throw new ProtocolFailureException();
                    }

                    SEATerminalInformation seaTerminalInformations = this.termInfos.getSeaTerminalInformationWithLvl1();
                    if (seaTerminalInformations == null) {
                        lookupString(197, 38, '\u0000').intern();
                        throw new ProtocolFailureException();
                    }

                    getDynamicKeyboardActionRequestObject.setSeaId(sessionId);
                    getDynamicKeyboardActionRequestObject.setSeaTerminalInformation(seaTerminalInformations);
                    getDynamicKeyboardActionRequest.setGetDynamicKeyboardAction(getDynamicKeyboardActionRequestObject);
                    if (this.configData.isSupportedPin()) {
                        GetDynamicKeyboardActionResponse rsp;
                        try {
                            rsp = this.networkClient.getApi()
                                    .getDynamicKeyboard(getDynamicKeyboardActionRequest).execute().body();
                            if (rsp == null) {
                                throw new IOException(lookupString(52, 16, '\u0000').intern());
                            }
                        } catch (IOException networkError) {
                            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                        }

                        GetDynamicKeyboardActionResponseObject dynamicKeypadObject = rsp.getResponse();
                        ArrayList<SdkDataResponse> dataResponse = new ArrayList<>();
                        SdkDataResponse dataResponse1 = new SdkDataResponse();
                        dataResponse1.setKey(lookupString(111, 11, '\u34b1').intern());
                        dataResponse1.setValue(dynamicKeypadObject.getPositionCVD());
                        dataResponse.add(dataResponse1);
                        response.setSdkDataResponseList(dataResponse);
                    }

                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_INVALID_PIN.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_INVALID_PIN.getTag());
                } catch (ProtocolFailureException protocolFailure) {
                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
                } catch (HighLevelCodeException codeException) {
                    response.setSdkReturnCode(codeException.getErrorCode().getValue());
                    response.setSdkReturnLabel(codeException.getErrorCode().getTag());
                } catch (Exception e) {
                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
                }
            } else if ((this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue()) ? 19 : 1) == 19) {
                int step = flowIndex + 97;
                flowState = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                int step = flowIndex + 7;
                flowState = step % 128;
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else {
                response.setSdkReturnCode(protocolException.getErrorMessage());
                response.setSdkReturnLabel(protocolException.getDetail());
            }
            monitorTag = lookupString(122, 9, '\u197d').intern();
        } catch (FingerprintException fingerprintException) {
            response.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitorEvent.sendInformation(response.getSdkReturnCode(), response.getSdkReturnLabel(), Monitor.Method.CHECK_PIN.getName(), monitorTag);
        monitorEvent.finish(success, response.getSdkReturnCode() + lookupString(131, 1, '\u0000').intern() + response.getSdkReturnLabel());
        return response;
    }

    public final SdkCommonResponse initChangePin() {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.INIT_CHANGE_PIN);
        String monitorTag = lookupString(0, 6, '\u7310').intern();
        SdkCommonResponse response = new SdkCommonResponse();
        InitChangePinActionRequest req = new InitChangePinActionRequest();
        InitChangePinActionRequestObject initRequestObject = new InitChangePinActionRequestObject();
        GetDynamicKeyboardActionRequest getDynamicKeyboardActionRequest = new GetDynamicKeyboardActionRequest();
        GetDynamicKeyboardActionRequestObject getDynamicKeyboardActionRequestObject = new GetDynamicKeyboardActionRequestObject();
        boolean success = false;

        try {
            this.businessHelper.enterSecure(Monitor.Method.INIT_CHANGE_PIN);
            String seaId = this.businessHelper.getCurrentIdentifier();
            SEAResponse seaResponse = this.sdkSession.initPinChange();
            if (!this.errorGetter.uniformCode(seaResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                lookupString(6, 13, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            SEATerminalInformation seaTerminalInformations = this.termInfos.getSeaTerminalInformationWithLvl1();
            if (seaTerminalInformations == null) {
                lookupString(19, 33, '\u0000').intern();
                throw new ProtocolFailureException();
            }

            initRequestObject.setSeaId(seaId);
            initRequestObject.setSeaTrustedSessionKey(seaResponse.getSeatrustedData());
            initRequestObject.setSeaTerminalInformations(seaTerminalInformations);
            req.setInitChangePinAction(initRequestObject);

            InitChangePinActionResponse initChangePinActionResponse;
            try {
                // send the request and read its result
                initChangePinActionResponse = this.networkClient.getApi()
                        .initChangePinAction(req).execute().body();
                if (initChangePinActionResponse == null) {
                    throw new IOException(lookupString(52, 16, '\u0000').intern());
                }
            } catch (IOException networkError) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }

            int step = flowState + 117;
            flowIndex = step % 128;
            this.initResponseObject = initChangePinActionResponse.getResponse();
            boolean accepted = this.errorGetter.uniformCode(this.initResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue());
            if (step % 2 != 0) {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
            if (!accepted) {
                String returnCode = this.initResponseObject.getReturnCode();
                lookupString(68, 19, '\uf671').intern();
                String returnLabel = this.initResponseObject.getReturnLabel();
                throw new DetailedProtocolException(returnCode, returnLabel);
            }

            getDynamicKeyboardActionRequestObject.setSeaId(seaId);
            getDynamicKeyboardActionRequestObject.setSeaTerminalInformation(seaTerminalInformations);
            getDynamicKeyboardActionRequest.setGetDynamicKeyboardAction(getDynamicKeyboardActionRequestObject);
            if (this.configData.isSupportedPin()) {
                GetDynamicKeyboardActionResponse rsp;
                try {
                    rsp = this.networkClient.getApi()
                            .getDynamicKeyboard(getDynamicKeyboardActionRequest).execute().body();
                    if (rsp == null) {
                        throw new IOException(lookupString(52, 16, '\u0000').intern());
                    }
                } catch (IOException networkError) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }

                GetDynamicKeyboardActionResponseObject dynamicKeypadObject = rsp.getResponse();
                if (!this.errorGetter.uniformCode(dynamicKeypadObject.getReturnCode()).equals(CodeErrorHighLevel.OK.getValue())) {
                    String returnCode = dynamicKeypadObject.getReturnCode();
                    lookupString(87, 24, '\u0000').intern();
                    String returnLabel = dynamicKeypadObject.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }

                ArrayList<SdkDataResponse> dataResponse = new ArrayList<>();
                SdkDataResponse dataResponse1 = new SdkDataResponse();
                dataResponse1.setKey(lookupString(111, 11, '\u34b1').intern());
                dataResponse1.setValue(dynamicKeypadObject.getPositionCVD());
                dataResponse.add(dataResponse1);
                response.setSdkDataResponseList(dataResponse);

                step = flowIndex + 57;
                flowState = step % 128;
            }

            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError highLevelError) {
            response.setSdkReturnCode(highLevelError.getLevel().getValue());
            response.setSdkReturnLabel(highLevelError.getUpperCaseName());
        } catch (DetailedError detailedError) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(detailedError.getDetail());
        } catch (ProtocolFailureException protocolFailure) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (HighLevelCodeException codeException) {
            response.setSdkReturnCode(codeException.getErrorCode().getValue());
            response.setSdkReturnLabel(codeException.getErrorCode().getTag());
        } catch (DetailedProtocolException protocolException) {
            if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
                int step = flowState + 63;
                flowIndex = step % 128;
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
                int step = flowState + 29;
                flowIndex = step % 128;
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                int step = flowState + 61;
                flowIndex = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                if (step % 2 != 0) {
                    // always throws ArithmeticException
                    int quotient = 46 / 0;
                }
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                int step = flowIndex + 45;
                flowState = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
                if (step % 2 == 0) {
                    // always throws NullPointerException
                    int length = ((Object[]) null).length;
                }
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                int step = flowIndex + 105;
                flowState = step % 128;
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_IEN_01.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SECURITY_TRC.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SECURITY_TRC.getTag());
            } else {
                int step = flowState + 3;
                flowIndex = step % 128;
                boolean trcError = this.errorGetter.uniformCode(protocolException.getErrorMessage()).equals(CodeErrorServer.SEA_P_ICP_01.getValue());
                if (step % 2 != 0) {
                    // always throws NullPointerException
                    ((ChangePinClient) null).hashCode();
                }
                if (trcError) {
                    response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SECURITY_TRC.getValue());
                    response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SECURITY_TRC.getTag());
                } else {
                    response.setSdkReturnCode(protocolException.getErrorMessage());
                    response.setSdkReturnLabel(protocolException.getDetail());
                }
            }
            monitorTag = lookupString(122, 9, '\u197d').intern();
        } catch (FingerprintException fingerprintException) {
            response.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.release();
        }

        monitorEvent.sendInformation(response.getSdkReturnCode(), response.getSdkReturnLabel(), Monitor.Method.INIT_CHANGE_PIN.getName(), monitorTag);
        monitorEvent.finish(success, response.getSdkReturnCode() + lookupString(131, 1, '\u0000').intern() + response.getSdkReturnLabel());
        return response;
    }
}
