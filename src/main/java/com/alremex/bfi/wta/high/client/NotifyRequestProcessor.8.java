package com.alremex.bfi.wta.high.client;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkAppName;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.NotifyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.NotifyActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.NotifyActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both operations report their outcome through the returned SdkCommonResponse and close a
 * monitoring event with the success flag.
 */
public final class NotifyRequestProcessor extends BaseClient {
    private static int sequenceCounter;
    private static int sequenceState = 1;
    // Encoded string table and key, filled in elsewhere in the class.
    private static char[] encodedChars;
    private static long charKey;
    private String highLevelLabel = decode(0, 6, '\0').intern();

    /**
     * highLevelResp is filled in and returned as the same object. It must not be null, because
     * every path writes to it. A null notifyActionData leaves the detail unset.
     */
    public final SdkCommonResponse sendNotifyAction(final String notifyActionType, final String notifyActionData, final SdkCommonResponse highLevelResp) {
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.NOTIFY_ACTION);
        highLevelLabel = decode(0, 6, '\0').intern();
        boolean success = false;
        try {
            final NotifyActionRequest notifyActionRequest = new NotifyActionRequest();
            final NotifyActionRequestObject notifyActionRequestObject = new NotifyActionRequestObject();
            String financialAuthentication;
            final SEATerminalInformation terminalInfosSEA = termInfos.getSeaTerminalInformation();
            // Without terminal information or a SEA id, no request is sent and the result is
            // ERROR_TECHNICAL.
            if (terminalInfosSEA == null) {
                decode(196, 25, '\u5f2a').intern();
                throw new ProtocolFailureException();
            }
            financialAuthentication = sdkSession.getSeaId();
            if (financialAuthentication == null) {
                decode(590, 20, '\0').intern();
                throw new ProtocolFailureException();
            }
            notifyActionRequestObject.setSeaId(financialAuthentication);

            notifyActionRequestObject.setSeaTerminalInformation(terminalInfosSEA);
            notifyActionRequestObject.setType(notifyActionType);
            if (notifyActionData != null) {
                notifyActionRequestObject.setDetail(notifyActionData);
            }

            notifyActionRequest.setNotifyAction(notifyActionRequestObject);
            NotifyActionResponse notifyActionResponse = null;
            try {
                // A null body is turned into an IOException so that it is reported as
                // ERROR_NETWORK, the same as a transport failure.
                notifyActionResponse = (NotifyActionResponse) networkClient.getApi().notifyAction(notifyActionRequest).h().a();
                if (notifyActionResponse == null) {
                    throw new IOException(decode(221, 16, '\0').intern());
                }
            } catch (final IOException networkException) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            final CommonServerResponse response = notifyActionResponse.getResponse();
            // The server code is normalised before comparison. Only the OK code counts as success,
            // and any other code goes through the DetailedProtocolException mapping below.
            final String uniformReturnCode = errorGetter.uniformCode(response.getReturnCode());
            if (uniformReturnCode.equals(CodeErrorServer.OK.getValue())) {
                highLevelResp.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
                success = true;
            } else {
                decode(610, 12, '\0').intern();
                throw new DetailedProtocolException(response.getReturnCode(), response.getReturnLabel());
            }
        } catch (DetailedError e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            highLevelResp.setSdkReturnLabel(e.getLabel());
        } catch (ProtocolFailureException e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        } catch (HighLevelCodeException e) {
            highLevelResp.setSdkReturnCode(e.getCodeError().getValue());
            highLevelResp.setSdkReturnLabel(e.getCodeError().getTag());
        } catch (DetailedProtocolException e) {
            // Known server codes map to their high-level equivalents. Any other code passes
            // through with the exception's own error message and detail.
            final String uniformReturnCode = errorGetter.uniformCode(e.getErrorMessage());
            if (uniformReturnCode.equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
            } else {
                if (uniformReturnCode.equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                    highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                    highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
                } else if (uniformReturnCode.equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                    highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                    highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
                } else if (uniformReturnCode.equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                    highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                    highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                } else if (uniformReturnCode.equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                    highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                    highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
                } else if (uniformReturnCode.equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                    highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                    highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());

                } else {
                    highLevelResp.setSdkReturnCode(e.getErrorMessage());
                    highLevelResp.setSdkReturnLabel(e.getDetail());
                }
            }
            highLevelLabel = decode(168, 9, '\0').intern();
        } catch (Exception e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        }
        // This is reached after any handled outcome, and success is true only on the OK path.
        event.finish(success);
        return highLevelResp;
    }

    /**
     * This builds a new response each time. No aliases on the device gives NO_PROFILES rather than
     * an empty list.
     */
    public final SdkCommonResponse getProfilesByAppName() {
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_PROFILES_BY_APPNAME);
        final String information = decode(0, 6, '\0').intern();
        final SdkCommonResponse highLevelResp = new SdkCommonResponse();
        boolean success = false;
        try {
            businessHelper.prepareOperation(Monitor.Method.GET_PROFILES_BY_APPNAME);
            final Map<String, List<String>> sdkAppNamesMap = new HashMap<>();
            final List<String> currentDeviceAliases = businessHelper.getAliases();
            final List<SdkAppName> sdkAppNames = new ArrayList<>();

            if (!currentDeviceAliases.isEmpty()) {
                for (final String alias : currentDeviceAliases) {
                    final String appName = businessHelper.getAppName(alias);
                    // On garde seulement le 1er mapping et on ajoute tous les autres alias
                    // de meme appname avec.
                    final List<String> discoveredAliases = sdkAppNamesMap.containsKey(appName) ? sdkAppNamesMap.get(appName) == null ? new ArrayList<String>() : sdkAppNamesMap.get(appName) : new ArrayList<String>();

                    discoveredAliases.add(alias);
                    sdkAppNamesMap.put(appName, discoveredAliases);
                }
                // The order of the SdkAppName entries follows HashMap iteration, so callers cannot
                // rely on it.
                for (final String appName : sdkAppNamesMap.keySet()) {
                    sdkAppNames.add(new SdkAppName(sdkAppNamesMap.get(appName), appName));
                }
                highLevelResp.setSdkAppNameList(sdkAppNames);
            } else {
                throw new HighLevelCodeException(CodeErrorHighLevel.NO_PROFILES);
            }
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError e) {
            highLevelResp.setSdkReturnCode(e.getCodeError().getValue());
            highLevelResp.setSdkReturnLabel(e.getLabel());
        } catch (HighLevelCodeException e) {
            highLevelResp.setSdkReturnCode(e.getCodeError().getValue());
            highLevelResp.setSdkReturnLabel(e.getCodeError().getTag());
        } catch (FingerprintException e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (DetailedError e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            highLevelResp.setSdkReturnLabel(e.getLabel());
        } catch (Exception e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            // This runs on every path, including when prepareOperation itself fails.
            AuthBusiness.endOperation();
        }
        event.sendInformation(highLevelResp.getSdkReturnCode(), highLevelResp.getSdkReturnLabel(), Monitor.Method.GET_PROFILES_BY_APPNAME.getName(), information);
        // The finish message is the return code and label, joined by a one-character separator
        // from the string table.
        event.finish(success, highLevelResp.getSdkReturnCode() + decode(177, 1, '\0').intern() + highLevelResp.getSdkReturnLabel());
        return highLevelResp;
    }

    // Decodes a string stored in the encoded character table.
    private static String decode(int offset, int length, char key) {
        // Each character is the table entry XORed with index*charKey and with key, cut to its low
        // 16 bits by the cast. At index 0 the position term is 0, so the first character is
        // encodedChars[offset] ^ key. offset + length must stay within the table, or an
        // ArrayIndexOutOfBoundsException is thrown.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * charKey ^ key);
        }
        return new String(chars);
    }

}
