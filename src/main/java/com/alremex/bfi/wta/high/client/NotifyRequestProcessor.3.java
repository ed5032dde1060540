package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.sdk.check.exception.SdkCheckRequiredException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.common.SdkTerminalInformation;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTerminalNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfileNameActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTerminalNameActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTerminalNameActionResponse;
import com.ta.android.business.AuthBusiness;
import com.alremex.bfi.sea.error.FingerprintException;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Answers the data requests of one call with the SEA id, profile name, terminal name and/or
 * terminal information. Failures are returned as a code and label in the response, not thrown. The
 * two static counters are shared by every instance and every call.
 */
public final class NotifyRequestProcessor extends BaseClient {
    
    /**
     * Every update takes the sum modulo 128, and all operands are non-negative, so both counters
     * stay within 0..127.
     */
    private static int lastSequence = 0;
    private static int cursor = 1;


    /**
     * Answers the data requests of the list with the SEA id, profile name,
     * terminal name and/or terminal information they ask for.
     * 
     * @param sdkRequestList
     *            List of data requests
     * @return sdkCommonResponse
     */
  public final SdkCommonResponse retrieveSseInfo(List<? extends SdkRequest> sdkRequestList) { 
        // Created before the try block so that every path, failures included, is reported and
        // finished at the end of the method.
        MonitorEvent monitor = 
          Monitor.createEvent(
              Monitor.Tags.TA.getTag(), Monitor.Method.RETRIEVE_SSE_INFO );
          // Default action name for monitoring; only a DetailedProtocolException replaces it.
          String actionName = decodeString(0, 6, '\0').intern();
          SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
          GetProfileNameActionRequest getProfileNameActionRequest = new GetProfileNameActionRequest();
          GetProfileNameActionRequestObject getProfileNameActionObject = new GetProfileNameActionRequestObject();
          GetTerminalNameActionRequest getTerminalNameRequest = new GetTerminalNameActionRequest();
          GetTerminalNameActionRequestObject getTerminalNameActionObject = new GetTerminalNameActionRequestObject();
          // The response starts as OK. Only the catch blocks overwrite the code and label, so
          // reaching the end of the try keeps OK.
          sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
          sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
          ArrayList<SdkDataResponse> sdkDataResponseList = new ArrayList<>();
          // Becomes true only when the try block runs to its end, and is passed to monitor.finish.
          boolean flowContinue = false;
          try {
            businessHelper.startFlow(Monitor.Method.RETRIEVE_SSE_INFO);
            boolean getSeaId = false;
            boolean getProfileName = false;
            boolean getTermName = false;
            boolean getTermInfos = false;
            // A null list sets no flag, so the call ends with INVALID_PARAM below, as an empty
            // list or one with no recognised key does.
            if (sdkRequestList != null) {
                int i = cursor + 25;
                lastSequence = i % 128;
                int i2 = i % 2;
                Iterator<? extends SdkRequest> it = sdkRequestList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SdkRequest sdkRequest = it.next();
                    // Entries that are not SdkDataRequest, or that have a null key, are skipped
                    // without error.
                    if (sdkRequest instanceof SdkDataRequest) {
                        if (sdkRequest.getKey() != null) {
                            String key = ((SdkDataRequest) sdkRequest).getKey();
                            int action = -1;
                            // The hash only preselects; equals() confirms the key, so a colliding
                            // key leaves action at -1 and is ignored. A key repeated in the list
                            // only sets the same flag again, so each item is fetched at most once.
                            switch (key.hashCode()) {
                                case -1969809343:
                                    if (key.equals(decodeString(410, 22, '\u802c').intern())) {
                                        int i3 = cursor + 13;
                                        lastSequence = i3 % 128;
                                        int i4 = i3 % 2;
                                        // action 5 is not handled below
                                        if (i4 != 0) {
                                            action = 5;
                                        } else {
                                            action = 3;
                                        }
                                    }
                                    break;
                                case -1103319321:
                                    if (key.equals(decodeString(314, 10, '\0').intern())) {
                                        action = 1;
                                    }
                                    break;
                                case 109309386:
                                    if (key.equals(decodeString(309, 5, '\0').intern())) {
                                        action = 0;
                                    }
                                    break;
                                case 645325607:
                                    if (key.equals(decodeString(324, 12, '\0').intern())) {
                                        action = 2;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            switch (action) {
                                case 0:
                                    monitor.appendMessage(new StringBuilder().append(decodeString(336, 7, '\u346b').intern()).append(true).toString());
                                    getSeaId = true;
                                    break;
                                case 1:
                                    monitor.appendMessage(new StringBuilder().append(decodeString(343, 12, '\ue0d6').intern()).append(true).toString());
                                    int i5 = lastSequence + 53;
                                    cursor = i5 % 128;
                                    int i6 = i5 % 2;
                                    getProfileName = true;
                                    break;
                                case 2:
                                    monitor.appendMessage(new StringBuilder().append(decodeString(355, 14, '\0').intern()).append(true).toString());
                                    getTermName = true;
                                    break;
                                case 3:
                                    monitor.appendMessage(new StringBuilder().append(decodeString(432, 15, '\0').intern()).append(true).toString());
                                    getTermInfos = true;
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
            // At least one recognised key is required; otherwise INVALID_PARAM is returned through
            // the HighLevelCodeException handler.
            if (!getSeaId && !getProfileName && !getTermName && !getTermInfos) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            // Initial SEA id from the store; the branches below replace it with
            // businessHelper.getSeaId(). When only terminal information is asked for, this stored
            // value alone decides whether the random id is returned.
            String sseId = seaStore.getSeaId();
            SEATerminalInformation seaKey = sdkSession.getSeaTerminalInformation();
            // Terminal information is needed for every kind of request, even one asking only for
            // the SEA id. Without it the call ends with ERROR_TECHNICAL.
            if (seaKey == null) {
                decodeString(196, 25, '\u5f2a').intern();
                throw new ProtocolFailureException();
            }
            // Items are fetched in a fixed order: terminal name, profile name, then SEA id. The
            // response list follows this order, not the order of the request list.
            if (getTermName) {
                sseId = businessHelper.getSeaId();
                getTerminalNameActionObject.setSeaId(sseId);
                getTerminalNameActionObject.setSeaTerminalInformation(seaKey);
                getTerminalNameRequest.setGetTerminalNameAction(getTerminalNameActionObject);
                GetTerminalNameActionResponse getTerminalNameResponse;
                try {
                    // A null body is turned into an IOException so that it maps to ERROR_NETWORK,
                    // like a transport failure.
                    getTerminalNameResponse = (GetTerminalNameActionResponse) networkClient.getService().getTerminalNameAction(getTerminalNameRequest).h().a();
                    if (getTerminalNameResponse == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                int i7 = lastSequence + 51;
                cursor = i7 % 128;
                int i8 = i7 % 2;
                GetTerminalNameActionResponseObject getProfileNameResponse = getTerminalNameResponse.getResponse();
                // The server code is normalised by uniformCode before comparing it with OK. Any
                // other code ends the call with the server's own code and label, mapped in the
                // DetailedProtocolException handler.
                if (!errorGetter.uniformCode(getProfileNameResponse.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = getProfileNameResponse.getReturnCode();
                    decodeString(447, 21, '\0').intern();
                    String returnLabel = getProfileNameResponse.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }
                // An OK answer without a terminal name still counts as a technical error.
                if (getProfileNameResponse.getTerminalName() == null) {
                    String value = CodeErrorServer.ERROR_TECHNICAL.getValue();
                    Monitor.Method.RETRIEVE_SSE_INFO.getUpperCaseName();
                    throw new DetailedProtocolException(value, decodeString(447, 21, '\0').intern());
                }
                SdkDataResponse sdkDataResponse2 = new SdkDataResponse();
                sdkDataResponse2.setKey(decodeString(324, 12, '\0').intern());
                sdkDataResponse2.setValue(getProfileNameResponse.getTerminalName());
                sdkDataResponseList.add(sdkDataResponse2);
            }
            if (getProfileName) {
                sseId = businessHelper.getSeaId();
                getProfileNameActionObject.setSeaId(sseId);
                getProfileNameActionObject.setSeaTerminalInformation(seaKey);
                getProfileNameActionRequest.setGetSSeNameAction(getProfileNameActionObject);
                GetProfileNameActionResponse getProfileNameResponse2;
                try {
                    // Made only after the terminal name call, if any, has succeeded. A failure
                    // here discards the terminal name already fetched, because the list is
                    // attached only on full success.
                    getProfileNameResponse2 = (GetProfileNameActionResponse) networkClient.getService().getProfileNameAction(getProfileNameActionRequest).h().a();
                    if (getProfileNameResponse2 == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e2) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                GetProfileNameActionResponseObject getProfileNameResponseObject = getProfileNameResponse2.getResponse();
                if (!errorGetter.uniformCode(getProfileNameResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = getProfileNameResponseObject.getReturnCode();
                    decodeString(468, 20, '\0').intern();
                    String returnLabel = getProfileNameResponseObject.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }
                // An OK answer without a profile name still counts as a technical error.
                if (getProfileNameResponseObject.getSseName() == null) {
                    String value = CodeErrorServer.ERROR_TECHNICAL.getValue();
                    Monitor.Method.RETRIEVE_SSE_INFO.getUpperCaseName();
                    throw new DetailedProtocolException(value, decodeString(447, 21, '\0').intern());
                }
                SdkDataResponse sdkDataResponse3 = new SdkDataResponse();
                sdkDataResponse3.setKey(decodeString(314, 10, '\0').intern());
                sdkDataResponse3.setValue(getProfileNameResponseObject.getSseName());
                sdkDataResponseList.add(sdkDataResponse3);
            }
            if (getSeaId) {
                sseId = businessHelper.getSeaId();
                SdkDataResponse sdkDataResponse = new SdkDataResponse();
                sdkDataResponse.setKey(decodeString(309, 5, '\0').intern());
                sdkDataResponse.setValue(sseId);
                sdkDataResponseList.add(sdkDataResponse);
            }
            if (getTermInfos) {
                SdkTerminalInformation sdkTerminalInformation = new SdkTerminalInformation();
                sdkTerminalInformation.setAppIdent(seaKey.getAppIdent());
                sdkTerminalInformation.setAppName(seaKey.getAppName());
                sdkTerminalInformation.setUdid(seaKey.getUdid());
                // The random id is reported only when a SEA id is present; otherwise it is null.
                sdkTerminalInformation.setRandomId(sseId == null ? null : seaKey.getRandomId());
                sdkTerminalInformation.setConnection(seaKey.getConnection());
                sdkTerminalInformation.setOsName(seaKey.getOsName());
                sdkTerminalInformation.setOsVersion(seaKey.getOsVersion());
                sdkTerminalInformation.setAppVersion(seaKey.getAppVersion());
                sdkTerminalInformation.setLang(seaKey.getLang());
                sdkTerminalInformation.setVersionCryptoEngine(seaKey.getVersionCryptoEngine());
                sdkTerminalInformation.setVersionWhiteBox(seaKey.getVersionWhiteBox());
                sdkTerminalInformation.setAppIdent(seaKey.getAppIdent());
                sdkTerminalInformation.setIpAddress(seaKey.getIpAdress());
                sdkTerminalInformation.setSdkVersion(seaKey.getSdkVersion());
                sdkCommonResponse.setSeaTerminalInformation(sdkTerminalInformation);
            }
            // Attached only when every requested item was obtained, so an error never returns
            // partial data.
            sdkCommonResponse.setSdkDataResponseList(sdkDataResponseList);
            flowContinue = true;
          } catch (HighLevelError e3) {
            sdkCommonResponse.setSdkReturnCode(e3.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e3.getUpperCaseName());
          } catch (FingerprintException fpe) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(fpe.getDetail());
          } catch (ProtocolFailureException e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
          } catch (HighLevelCodeException e5) {
            sdkCommonResponse.setSdkReturnCode(e5.getCodeError().getValue());
            sdkCommonResponse.setSdkReturnLabel(e5.getCodeError().getTag());
          } catch (DetailedProtocolException dpe) {
                // Known server codes are translated to their high-level equivalents. Any other
                // code is passed through with the server's original code and label.
                if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
              } else if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                    int i13 = cursor + 35;
                    lastSequence = i13 % 128;
                    int i14 = i13 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
              } else if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                    int i9 = lastSequence + 79;
                    cursor = i9 % 128;
                    int i10 = i9 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
              } else if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
              } else if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                    int i11 = cursor + 39;
                    lastSequence = i11 % 128;
                    int i12 = i11 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
              } else if (errorGetter.uniformCode(dpe.getReturnCode()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
              } else {
                    sdkCommonResponse.setSdkReturnCode(dpe.getReturnCode());
                    sdkCommonResponse.setSdkReturnLabel(dpe.getReturnLabel());
              }
                // Replaced only for server-reported errors, so monitoring can tell them apart from
                // the other failures.
                actionName = decodeString(168, 9, '\0').intern();
          } catch (SdkCheckRequiredException e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
          } catch (Exception e7) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
          } finally {
            // Runs on every path so that each flow opened by startFlow is closed, even when a
            // request fails.
            AuthBusiness.endFlow();
          }
         
          // Sent after the flow has ended, with the final code and label, whether the call
          // succeeded or failed.
          monitor.sendInformation(
              sdkCommonResponse.getSdkReturnCode(), 
              sdkCommonResponse.getSdkReturnLabel(), 
              Monitor.Method.RETRIEVE_SSE_INFO.getName(), 
              actionName);
          // The finish message is the return code and label joined by a one-character string.
          monitor.finish(
              flowContinue, sdkCommonResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + sdkCommonResponse.getSdkReturnLabel());
           return sdkCommonResponse;
           }

}
