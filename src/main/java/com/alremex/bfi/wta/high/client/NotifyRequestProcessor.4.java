package com.alremex.bfi.wta.high.client;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UninstallSecretsActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UninstallSecretsActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UninstallSecretsActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import java.io.IOException;

public final class NotifyRequestProcessor extends BaseClient {
/**
 * Deactivates by asking the server to uninstall secrets for this SEA id and terminal, then
 * deleting secure storage. Every exception is caught and turned into a return code, so callers
 * only ever get a response object.
 */
public final SdkCommonResponse deactivate(boolean deleteSDKFiles) {

    MonitorEvent monitEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.DEACTIVATE);
    monitEvent.appendMessage(decodeString(255, 7, '\u10d5').intern() + deleteSDKFiles);
    monitEvent.appendMessage(decodeString(262, 9, '\u1dd9').intern() + true);
    String sdkInfo19 = decodeString(0, 6, '\0').intern();

    SdkCommonResponse finalResponse = new SdkCommonResponse();

    boolean sso2Deactivation = false;
    UninstallSecretsActionRequest request = new UninstallSecretsActionRequest();
    UninstallSecretsActionRequestObject uninstallSecretRequestObject = new UninstallSecretsActionRequestObject();

    // The result starts as OK and only the catch blocks overwrite it, so a run with no exception
    // reports OK.
    finalResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
    finalResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());

    try {
        // A cancel-activation in progress keeps its method; otherwise the current method becomes
        // DEACTIVATE.
        if (businessHelper.getCurrentMethod() != Monitor.Method.CANCEL_ACTIVATION) {
            businessHelper.setCurrentMethod(Monitor.Method.DEACTIVATE);
        }

        String seaId = businessHelper.getSEAId();
        SEATerminalInformation seaTerminalInfo = termInfos.getSeaTerminalInformation();

        // Without terminal information no request is sent, and the run reports ERROR_TECHNICAL.
        if (seaTerminalInfo == null) {
            decodeString(196, 25, '\u5f2a').intern();
            throw new ProtocolFailureException();
        }

        uninstallSecretRequestObject.setSeaId(seaId);
        uninstallSecretRequestObject.setSeaTerminalInformation(seaTerminalInfo);
        request.setUninstallSecretsAction(uninstallSecretRequestObject);

        CommonServerResponse responseObject = null;
        try {
            UninstallSecretsActionResponse response = networkClient
                .getService().uninstallSecretsAction(request).h().a();

            // A null response is raised as IOException so it reports ERROR_NETWORK, the same as a
            // transport failure.
            if (response == null) {
                String sdkInfo21 = decodeString(221, 16, '\0').intern();
                throw new IOException(sdkInfo21);
            }

            // sequence counters
            int sequence = cursor + 29;
            // The result stays in 0..127; with cursor at its initial 1 this gives 30.
            lastSequence = sequence % 128;

            responseObject = response.getResponse();
        } catch (IOException e) {
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
        }

        // A server error stops the run only when deleteSDKFiles is false. When it is true, local
        // storage is deleted whatever the server returned.
        if (!deleteSDKFiles && !errorGetter.uniformCode(responseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
            String returnCode = responseObject.getReturnCode();
            decodeString(271, 22, '\ue9ff').intern();
            throw new DetailedProtocolException(returnCode, responseObject.getReturnLabel());
        }
        // Even after a server OK, a failed local delete reports ERROR_TECHNICAL.
        if (!secureStorage.delete()) {
            sso2Deactivation = false;
            decodeString(293, 16, '\u790f').intern();
            throw new ProtocolFailureException();
        }
    } catch (HighLevelError e) {
        finalResponse.setSdkReturnCode(e.getErrorCode().getValue());
        finalResponse.setSdkReturnLabel(e.getErrorLabel());
        sso2Deactivation = false;
    } catch (DetailedError e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
        finalResponse.setSdkReturnLabel(e.getErrorLabel());
        sso2Deactivation = false;
    } catch (ProtocolFailureException e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        sso2Deactivation = false;
    } catch (HighLevelCodeException e) {
        // This is the only place the flag passed to finish becomes true.
        if (CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED.equals(e.getErrorCode())) {
            //Workflow does consider that if we are not activated it should 
            //not be considered as an error: we provide the OK return code
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());            
            sso2Deactivation = true;
        }else{
            finalResponse.setSdkReturnCode(e.getErrorCode().getValue());
            finalResponse.setSdkReturnLabel(e.getErrorCode().getTag());            
            sso2Deactivation = false;
        }
    } catch (DetailedProtocolException certE) {
        // Timeout, maintenance and auth-required server codes map to their high-level equivalents.
        // Any other server code is passed through with its own label.
        if (errorGetter.uniformCode(certE.getReturnCode()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            // sequence counters
            cursor = (lastSequence + 51) % 128;
        } else if (errorGetter.uniformCode(certE.getReturnCode()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
            // sequence counters
            int sequence = lastSequence + 1;
            // For example, a lastSequence of 30 gives 31.
            cursor = sequence % 128;
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            if (sequence % 2 == 0) {
                ((NotifyRequestProcessor) null).super$hashCode();
            }
        } else if (errorGetter.uniformCode(certE.getReturnCode()).equals(CodeErrorServer.WARN_AUTH_REQUIRED.getValue())) {
            // sequence counters
            int sequence = lastSequence + 83;
            // For example, a lastSequence of 30 gives 113.
            cursor = sequence % 128;
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.WARN_AUTH_REQUIRED.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.WARN_AUTH_REQUIRED.getTag());
            if (sequence % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } else {

            finalResponse.setSdkReturnCode(certE.getReturnCode());
            finalResponse.setSdkReturnLabel(certE.getReturnLabel());
        }
        sso2Deactivation = false;
        // Only the server-error path changes the extra value sent with the monitor event.
        sdkInfo19 = decodeString(168, 9, '\0').intern();
    } catch (FingerprintException e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        sso2Deactivation = false;
    } catch (Exception defaultException) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        sso2Deactivation = false;
    } finally {
        // Runs on every path, including the error paths.
        AuthBusiness.cleanUp();
    }

    monitEvent.sendInformation(finalResponse.getSdkReturnCode(), finalResponse.getSdkReturnLabel(),
            Monitor.Method.DEACTIVATE.getName(), sdkInfo19);
    // The code and label are joined by a single decoded character.
    monitEvent.finish(sso2Deactivation, String.valueOf(finalResponse.getSdkReturnCode()) + decodeString(177, 1, '\0').intern() + finalResponse.getSdkReturnLabel());
    return finalResponse;
}
/**
 * These are static, so they are shared by all instances. Every write takes % 128, so both stay in
 * 0..127.
 */
private static int cursor = 1;
private static int lastSequence;
}
