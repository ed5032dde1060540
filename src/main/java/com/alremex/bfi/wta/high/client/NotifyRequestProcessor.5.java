package com.alremex.bfi.wta.high.client;
import android.os.Build;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.info.InfoCode;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.NetworkClient;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class NotifyRequestProcessor extends BaseClient {
    
    private static int lastSequence = 1;
    private static int cursor;

    private NetworkClient networkClient2;

    /**
     * Checks the SDK
     *
     * @param request List of parameters to transmit to the SDK
     * @return <b>SdkCommonResponse</b> object containing the result of the SDK verification.
     */
    public final SdkCommonResponse checkSdk(final List<? extends SdkRequest> request) {

        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.CHECK_SDK);
        String informationTag = decodeString(0, 6, '\0').intern();
        boolean isAuthSuccessful = false;
        SdkCommonResponse response = new SdkCommonResponse();

        // Flag OS versions below API 21 as not supported
        if (Build.VERSION.SDK_INT < 21) {
            ArrayList<SdkDataResponse> sdkDataResponseList = new ArrayList<>();
            SdkDataResponse sdkDataResponse = new SdkDataResponse();
            sdkDataResponse.setKey(InfoCode.TA_INF_01_OS_VERSION_NOT_SUPPORTED.getCode());
            sdkDataResponse.setValue(InfoCode.TA_INF_01_OS_VERSION_NOT_SUPPORTED.getLabel());
            sdkDataResponseList.add(sdkDataResponse);
            response.setSdkDataResponseList(sdkDataResponseList);
        }
        
        try {
            businessHelper.startMethod(Monitor.Method.CHECK_SDK);
            if (!hasEnoughStorage()) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NO_SPACE_ON_DEVICE);
            }

            String appName = null;
            String urlServer = null;
            String pkList = null;
            String certificate = null;
            boolean isSupportedPin = true;

            if (request != null) {
                for (final SdkRequest val : request) {
                    if (val instanceof SdkDataRequest && val.getKey() != null) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest)val;
                        String localAppName = (String)sdkDataRequest.getValue();
                        String key = sdkDataRequest.getKey();
                        String localCertificate;
                        String localPkHashList;
                        if (key.equals(decodeString(6, 7, '\ucca6').intern())) {
                            if (localAppName != null && !localAppName.isEmpty()) {
                                appName = localAppName;
                                event.appendMessage(decodeString(88, 9, '\uebdf').intern() + appName);
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(34, 13, '\u53f0').intern())) {
                            if (localAppName != null && !localAppName.isEmpty()
                                    && localAppName.startsWith(decodeString(108, 4, '\u5f44').intern())) {
                                urlServer = localAppName;
                                event.appendMessage(decodeString(112, 15, '\u520e').intern() + urlServer);
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SERVER_ADDRESS_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(13, 21, '\udaaa').intern())) {
                            localCertificate = localAppName;
                            if (localCertificate != null && !localCertificate.isEmpty()) {
                                InputStream is = context2.getAssets().open(decodeString(97, 11, '\udda5').intern() + localCertificate);
                                if (is != null) {
                                    certificate = localCertificate;
                                } else {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_LIST);
                                }
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(59, 29, '\0').intern())) {
                            localPkHashList = localAppName;
                            if (localPkHashList != null 
                                    && (!localPkHashList.isEmpty() || decodeString(157, 3, '\uf94b').intern().equals(decodeString(160, 7, '\0').intern()))) {
                                pkList = localPkHashList;
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(47, 12, '\ub1a1').intern())) {
                            if (!decodeString(127, 5, '\0').intern().equalsIgnoreCase(localAppName)
                                    && !decodeString(132, 2, '\u7f25').intern().equalsIgnoreCase(localAppName) 
                                    && !decodeString(134, 1, '\0').intern().equals(localAppName)) {
                                // Any other non-empty value must be one of the accepted values that keep the current setting
                                if (!localAppName.isEmpty()
                                        && !decodeString(135, 3, '\u47ff').intern().equalsIgnoreCase(localAppName)
                                        && !decodeString(138, 1, '\0').intern().equals(localAppName)
                                        && !decodeString(139, 4, '\u3a0b').intern().equalsIgnoreCase(localAppName)) {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SUPPORTED_PIN_PARAM_IN_LIST);
                                }
                            } else {
                                isSupportedPin = false;
                            }
                            event.appendMessage(decodeString(143, 14, '\0').intern() + isSupportedPin);
                        }
                    }
                }
                
                if (appName == null) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_APP_NAME_PARAM_IN_LIST);
                }
                if (urlServer == null) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_SERVER_ADDRESS_PARAM_IN_LIST);
                }
                if (certificate == null) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_CERTIFICATE_PATH_PARAM_IN_LIST);
                }
                if (pkList == null) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.MISSING_CERTIFICATE_PK_HASH_LIST_PARAM_IN_LIST);
                }
                setConfigData(new ConfigurationData(appName, urlServer, certificate, isSupportedPin, pkList));

                InputStream caCert = context2.getAssets().open(decodeString(97, 11, '\udda5').intern() + configData.getCertificate());
                byte[] caCertData = readFully(caCert);
                if (!businessHelper.checkIntegrity(caCertData, configData.getAppName())) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_SDK_INTEGRITY);
                }

                this.networkClient = new DefaultApiClient(configData.getUrlServer(), configData.getCertificatesPublicKeyHashList(), networkClient2);

                if (sdkSession.getActivationData() == null && !businessHelper.storageCleared) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED);
                }

                if (!businessHelper.storageCleared) {
                    response = checkSdkVersion();
                    isAuthSuccessful = true;
                } else {
                    isAuthSuccessful = true;
                    throw new HighLevelCodeException(CodeErrorHighLevel.STORAGE_CLEARED);
                }
                
            } else {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_MISSING_LIST);
            }
        } catch (final HighLevelError e) {
            response.setSdkReturnCode(e.getLevel().getValue());
            response.setSdkReturnLabel(e.getUpperCaseName());
        } catch (final DetailedError e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(e.getDetail());
        } catch (final ProtocolFailureException e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        } catch (final HighLevelCodeException e) {
            response.setSdkReturnCode(e.getErrorCode().getValue());
            response.setSdkReturnLabel(e.getErrorCode().getTag());
            if (!CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED.equals(e.getErrorCode())) {
                event.appendMessage(e.getErrorCode().getValue() + decodeString(167, 1, '\u0a8c').intern() + e.getErrorCode().getTag());
            } else {
                isAuthSuccessful = true;
            }
        } catch (final DetailedProtocolException e) {
            if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.WARN_CHECKVERSION_RECOMMENDED.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.WARN_CHECKVERSION_RECOMMENDED.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.WARN_CHECKVERSION_RECOMMENDED.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage())
                    .equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            } else {
                response.setSdkReturnCode(e.getErrorMessage());
                response.setSdkReturnLabel(e.getDetail());
            }
            informationTag = decodeString(168, 9, '\0').intern();
            event.appendMessage(e.getMessage());
        } catch (final FileNotFoundException e) {
            response.setSdkReturnCode(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_LIST.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_LIST.getTag());
        } catch (final Exception e) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        } finally {
            AuthBusiness.release();
        }

        event.sendInformation(response.getSdkReturnCode(), response.getSdkReturnLabel(),
                Monitor.Method.CHECK_SDK.getName(), informationTag);
        event.finish(isAuthSuccessful, response.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + response.getSdkReturnLabel());

        return response;
    }
}
