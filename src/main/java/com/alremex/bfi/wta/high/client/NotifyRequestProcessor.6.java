package com.alremex.bfi.wta.high.client;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetTerminalNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetTerminalNameActionResponse;
import com.ta.android.business.BusinessContext;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import java.io.IOException;
import java.util.List;

/**
 * Client call that updates the profile name and/or terminal name held for this terminal on the SEA
 * server, and reports the outcome as a public SDK return code.
 */
public final class NotifyRequestProcessor extends BaseClient {

    // Static Fields
    private static int cursor = 1;
    private static int lastSequence;
    private static char[] charTable;
    private String sourceTag = decodeString(0, 6, '\0').intern();

    /**
     * SSE Information update.
     * <p>
     * Personalizes the profile name and/or the terminal name of the terminal
     * credentials on the SEA server, according to the given values.
     * </p>
     * <ul>
     * <li>Optional updateValues parameters containing the values to set.</li>
     * </ul>
     *
     * @return An object containing a public SDK return code
     */
    @SuppressWarnings("unchecked") public final SdkCommonResponse updateSseInfo(List<? extends SdkRequest> updateValues) {
        // Created before the try block so the event is still reachable after the finally block has
        // released the business context.
        final MonitorEvent mE = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.UPDATE_SSE_INFO);
        String progressMessage = decodeString(0, 6, '\0').intern();
        String sdkRequestId;
        String newProfileName = null;
        String newProfileId = null;
        String newTerminalName = null;
        boolean success = false;
        SetProfileNameActionRequest setProfileNameActionRequest = null;
        SetProfileNameActionResponse ser2 = null;
        SetProfileNameActionRequestObject setTerminalRequestObject = null;
        SetTerminalNameActionRequest setTerminalNameActionRequest = null;
        SetTerminalNameActionRequestObject setTerminalNameActionRequestObject = null;
        SetTerminalNameActionResponse ser1 = null;
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        setProfileNameActionRequest = new SetProfileNameActionRequest();
        setTerminalRequestObject = new SetProfileNameActionRequestObject();
        setTerminalNameActionRequest = new SetTerminalNameActionRequest();
        setTerminalNameActionRequestObject = new SetTerminalNameActionRequestObject();
        // The response starts as OK and only the catch blocks overwrite it, so every path that
        // throws nothing returns OK.
        sdkResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
        sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
        try {
            //Phase 1: retrieve sdk request object attriutes through 'setter' identified by a constant string
            businessHelper.startMethod(Monitor.Method.UPDATE_SSE_INFO);
            // Keeps the current profile id so it can be put back when the requested profile turns
            // out to be unknown.
            sdkRequestId = businessHelper.getProfileId();
            //Gets the new TerminalName and ProfileName from param values list :
            String incrementStringBuilder = null;
            if (updateValues != null) {
                // Items that are not SdkDataRequest or have a null key are skipped. If a key
                // appears twice, the later value wins. A value that is not a String fails the cast
                // and is reported as ERROR_TECHNICAL by the generic catch.
                for (SdkRequest item : updateValues) {
                    if (!(item instanceof SdkDataRequest)) {
                        continue;
                    }
                    if (item.getKey() == null) {
                        continue;
                    }
                    incrementStringBuilder = ((SdkDataRequest) item).getKey();
                    if (incrementStringBuilder.equals(decodeString(309, 5, '\0').intern())) {
                        newProfileId = (String) ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(336, 7, '\u346b').intern() + newProfileId);
                    } else if (incrementStringBuilder.equals(decodeString(314, 10, '\0').intern())) {
                        newProfileName = (String) ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(343, 12, '\ue0d6').intern() + newProfileName);
                    } else if (incrementStringBuilder.equals(decodeString(324, 12, '\0').intern())) {
                        newTerminalName = (String) ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(355, 14, '\0').intern() + newTerminalName);
                    }
                }
            }
            //Phase 2: parameters verification
            if (newProfileId == null && newProfileName == null && newTerminalName == null) {
                // A list that is null, empty or holds no recognised key ends here with
                // INVALID_PARAM.
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            //Phase 3: profile information retrieving
            sdkSession.setProfileId(newProfileId);
            if (businessHelper.getProfile() == null) {
                sdkSession.setProfileId(sdkRequestId);
                throw new HighLevelCodeException(CodeErrorHighLevel.UNKNOWN_PROFILE);
            }
            String uuid = sdkSession.getSeaId();
            // Nothing to send to the server: return without reporting the monitoring event
            if (newTerminalName == null && newProfileName == null) {
                // The finally block still releases the business context on this path. success
                // stays false, but the caller gets the initial OK code. A request carrying only a
                // profile id ends here.
                return sdkResponse;
            }
            SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
            if (null == seaTerminalInformation) {
                // the decoded message is not used
                decodeString(196, 25, '\u5f2a').intern();
                // Raised before any request is sent, so nothing has changed on the server when
                // this fails.
                throw new ProtocolFailureException();
            }
            //Phase 4 : Sending the new terminal name to the SEA Server if present in the updateValues list
            if (newTerminalName != null) {
                setTerminalNameActionRequestObject.setSeaId(uuid);
                setTerminalNameActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                setTerminalNameActionRequestObject.setTerminalName(newTerminalName);
                setTerminalNameActionRequest.setSetTerminalNameAction(setTerminalNameActionRequestObject);
                try {
                    // A null result is turned into an IOException so that it is reported as
                    // ERROR_NETWORK, like a transport failure.
                    ser1 = networkClient.getService().setTerminalNameAction(setTerminalNameActionRequest).h().a();
                    if (null == ser1) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                //Phase 6: Response verification. Throw exception if serveur response indicates an error
                final CommonServerResponse serialization = ser1.getResponse();
                // A missing response body is accepted as success. Only a present, non-OK return
                // code aborts.
                if (null != serialization
                        && !errorGetter.uniformCode(serialization.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = serialization.getReturnCode();
                    // the decoded message is not used
                    decodeString(369, 21, '\0').intern();
                    throw new DetailedProtocolException(returnCode, serialization.getReturnLabel());
                }
            }
            if (newProfileName != null) {
                setTerminalRequestObject.setSeaId(uuid);
                setTerminalRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                setTerminalRequestObject.setProfileName(newProfileName);
                setProfileNameActionRequest.setSetProfileNameAction(setTerminalRequestObject);
                try {
                    // Same null and IOException handling as the terminal name request.
                    ser2 = networkClient.getService().setProfileNameAction(setProfileNameActionRequest).h().a();
                    if (null == ser2) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                //Phase 6: Response verification. Throw exception if serveur response indicates an error
                final CommonServerResponse serialization2 = ser2.getResponse();
                if (null != serialization2
                        && !errorGetter.uniformCode(serialization2.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = serialization2.getReturnCode();
                    // the decoded message is not used
                    decodeString(390, 20, '\0').intern();
                    throw new DetailedProtocolException(returnCode, serialization2.getReturnLabel());
                }
            }
            // Reached only when every requested server call returned OK.
            success = true;

        } catch (HighLevelError e) {
            sdkResponse.setSdkReturnCode(e.getCode().getValue());
            sdkResponse.setSdkReturnLabel(e.getLabel());
        } catch (DetailedError e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(e.getLabel());
        } catch (ProtocolFailureException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (HighLevelCodeException e) {
            sdkResponse.setSdkReturnCode(e.getCode().getValue());
            sdkResponse.setSdkReturnLabel(e.getCode().getTag());
        } catch (DetailedProtocolException e) {
            // Known server codes are normalised with uniformCode and mapped to their high-level
            // counterparts. Any other code and its label are passed to the caller unchanged.
            if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
            } else if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
            } else if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (errorGetter.uniformCode(e.getReturnCode()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else {
                sdkResponse.setSdkReturnCode(e.getReturnCode());
                sdkResponse.setSdkReturnLabel(e.getReturnLabel());
            }
            // Only errors reported by the server replace the progress message sent with the
            // monitoring event.
            progressMessage = decodeString(168, 9, '\0').intern();
        } catch (FingerprintException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            // Runs on every exit, including the early return above.
            BusinessContext.release();
        }

        // Phase 8: return the SDK response built
        mE.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), Monitor.Method.UPDATE_SSE_INFO.getName(), progressMessage);
        mE.finish(success, sdkResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

}
