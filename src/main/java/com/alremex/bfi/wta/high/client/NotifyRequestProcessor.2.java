package com.alremex.bfi.wta.high.client;

import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.CHECK_SDK_REQUIRED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.EMPTY_RESPONSE_PARAMETER;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_NETWORK;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_PIN_EXPIRED;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_SDK_INTEGRITY;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_TECHNICAL;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.ERROR_TIMEOUT;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.INVALID_PARAM;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.NO_MATCHING_PROFILES;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.NO_PROFILES;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.OK;
import static com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel.WARN_AUTH_REQUIRED;

import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEAMetaContext;
import com.alremex.bfi.sea.protocol.common.SEAProfil;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.protocol.action.SendDataActionType;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkProfile;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfilListRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SendDataActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.VerifyMultiProfileSendDataRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfilListAction;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SendDataActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfilListResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.SendDataActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.VerifyMultiProfilesSendDataResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfilListResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SendDataActionResponse;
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
 * Client call that lists the profiles enrolled on this device. It can first narrow the session's
 * profile list with a server-side trusted token check. Every failure is turned into a return code
 * and label on one SdkCommonResponse, so callers never see an exception from here.
 */
public final class NotifyRequestProcessor extends BaseClient
{

   private static int flowState;
   private static int flowSeed = 1;

   /**
    * Récuperer la liste des profils liés à l'appareil.
    * 
    * @param sdkMetaContextList
    *           Requêtes pouvant contenir le jeton de confiance et sa signature,
    *           utilisés pour filtrer les profils enrôlés sur l'appareil.
    * 
    * @return Une unique réponse contenant soit les listes des profils soit le code
    *         d'erreur correspondant.
    * 
    * @see Monitor.Method#GET_PROFILES
    */
   @SuppressWarnings("unchecked")
   public final SdkCommonResponse fetchProfileList (final List<? extends SdkRequest> sdkMetaContextList)
   {
   
      final MonitorEvent monitoringEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_PROFILES);

      // This is the default monitoring tag. Only the DetailedProtocolException handler replaces
      // it, so server-reported errors are tagged apart from other outcomes.
      String tag = decodeString(0, 6, '\0').intern();
      final SdkCommonResponse commonResponse = new SdkCommonResponse();
      final GetProfilListAction getProfileList = new GetProfilListAction();
      final GetProfilListRequestObject getProfileListRequestObject = new GetProfilListRequestObject();
      // The response starts as OK. Each catch below overwrites both the code and the label, so OK
      // survives only when no exception escapes the try.
      commonResponse.setSdkReturnCode(OK.getValue());
      commonResponse.setSdkReturnLabel(OK.getTag());
      // This stays false unless the try body reaches its last statement. It is passed to the
      // monitoring event's finish call on its own, apart from the return code.
      boolean success = false;
      try
      {
         // The method is set before any network call so that later business processing is
         // attributed to GET_PROFILES.
         businessHelper.setMethod(Monitor.Method.GET_PROFILES);
      
         final String seaId = businessHelper.getSeaId();
      
         List<String> seaIdList = sdkSession.getSeaIdList();
         final SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
         // Without terminal information neither request can be built. ProtocolFailureException is
         // reported as ERROR_TECHNICAL.
         if (seaTerminalInformation == null)
         {
            decodeString(196, 25, '\u5f2a').intern();
            throw new ProtocolFailureException();
         }
      
         String trustedToken = null;
         String trustedTokenSign = null;
         boolean initWithTokenAndTokenSign = false;
         if (sdkMetaContextList != null)
         {
            for (final SdkRequest request : sdkMetaContextList)
            {
               // Entries that are not SdkDataRequest, or whose key is null, are skipped. If a key
               // appears twice, the later value wins.
               if (request instanceof SdkDataRequest && request.getKey() != null)
               {
                  final String key = request.getKey();
                  if (key.equals(decodeString(488, 13, '\ue792').intern()))
                  {
                     trustedToken = (String) ((SdkDataRequest) request).getValue();
                     monitoringEvent.appendMessage(decodeString(519, 14, '\0').intern());
                     initWithTokenAndTokenSign = true;
                  }
                  else if (key.equals(decodeString(501, 18, '\uc7b9').intern()))
                  {
                     trustedTokenSign = (String) ((SdkDataRequest) request).getValue();
                     monitoringEvent.appendMessage(decodeString(533, 18, '\u20f1').intern());
                     initWithTokenAndTokenSign = true;
                  }
               }
            }
         }
      
         // Filtering runs only when both the token and its signature were supplied. If only one of
         // them was found, the flag is set but a value is null, and the branch below rejects the
         // call with INVALID_PARAM. If neither was found, the whole session list is used
         // unfiltered.
         if (initWithTokenAndTokenSign && trustedToken != null && trustedTokenSign != null)
         {
            final SendDataActionRequest verifyRequest = new SendDataActionRequest();
            final SendDataActionRequestObject verifyRequestObject = new SendDataActionRequestObject<VerifyMultiProfileSendDataRequestObject>();
         
            final VerifyMultiProfileSendDataRequestObject verifyMultiProfileSendDataRequestObject = new VerifyMultiProfileSendDataRequestObject();
            verifyMultiProfileSendDataRequestObject.setTrustedToken(trustedToken);
            verifyMultiProfileSendDataRequestObject.setTrustedTokenSign(trustedTokenSign);
            final Map<Integer, String> seaIdsEnrolledOnDevice = new HashMap<Integer, String>();
            for (String seaIdEnrolled : seaIdList)
            {
               // Each enrolled entry must split into at least two parts, with an integer first
               // part. A malformed entry throws NumberFormatException or
               // ArrayIndexOutOfBoundsException and ends in the generic catch as ERROR_TECHNICAL.
               // If two entries share the same integer part, the later one overwrites the earlier
               // in the map.
               final String[] seaIdValues = seaIdEnrolled.split(decodeString(551, 1, '\u85c1').intern());
               seaIdsEnrolledOnDevice.put(Integer.parseInt(seaIdValues[0]), seaIdValues[1]);
            }
            verifyMultiProfileSendDataRequestObject.setSeaIdsEnrolledOnDevice(seaIdsEnrolledOnDevice);
         
            verifyRequestObject.setActionType(SendDataActionType.VERIFY_MULTI_PROFILES.toString());
            verifyRequestObject.setSeaTerminalInformation(seaTerminalInformation);
            verifyRequestObject.setParameters(verifyMultiProfileSendDataRequestObject);
         
            verifyRequest.setSendDataAction(verifyRequestObject);
         
            try
            {
               final SendDataActionResponse<VerifyMultiProfilesSendDataResponseObject> verifyResponse = (SendDataActionResponse) networkClient.getApi()
                                                                                                                                              .sendDataActionVerifyMultiProfiles(verifyRequest)
                                                                                                                                              .h()
                                                                                                                                              .a();
               // A null response body is recast as IOException so the catch below reports it as
               // ERROR_NETWORK.
               if (verifyResponse == null)
               {
                  throw new IOException(decodeString(221, 16, '\0').intern());
               }
               final SendDataActionResponseObject<VerifyMultiProfilesSendDataResponseObject> verifyResponseObject = verifyResponse.getResponse();
            
               // Any return code other than OK, after uniformCode, becomes a
               // DetailedProtocolException. The outer handler then maps it to a high-level code.
               if (!errorGetter.uniformCode(verifyResponseObject.getReturnCode())
                               .equals(CodeErrorServer.OK.getValue()))
               {
                  final String returnCode = verifyResponseObject.getReturnCode();
                  decodeString(552, 14, '\u9d32').intern();
                  throw new DetailedProtocolException(returnCode,
                                                      verifyResponseObject.getReturnLabel());
               }
            
               // Missing parameters mean the response is empty (EMPTY_RESPONSE_PARAMETER). A
               // present but null or empty seaId means the token matched nothing
               // (NO_MATCHING_PROFILES).
               if (verifyResponseObject.getParameters() == null)
               {
                  throw new HighLevelCodeException(EMPTY_RESPONSE_PARAMETER);
               }
            
               if (verifyResponseObject.getParameters().getSeaId() == null
                   || verifyResponseObject.getParameters().getSeaId().isEmpty())
               {
                  throw new HighLevelCodeException(NO_MATCHING_PROFILES);
               }
               final String seaIdToKeep = verifyResponseObject.getParameters().getSeaId();
            
               final List<String> seaIdListFiltered = new ArrayList<String>();
            
               for (String seaIdToFilter : seaIdList)
               {
                  // This is a prefix match, not equality. With seaIdToKeep "12", both "12…" and
                  // "123…" entries are kept.
                  if (seaIdToFilter.startsWith(seaIdToKeep))
                  {
                     seaIdListFiltered.add(seaIdToFilter);
                  }
               }
            
               // Only the local variable is reassigned. The list held by sdkSession is not
               // modified.
               seaIdList = seaIdListFiltered;
            }
            catch (final IOException ioe)
            {
               throw new HighLevelCodeException(ERROR_NETWORK);
            }
         }
         else if (initWithTokenAndTokenSign)
         {
            throw new HighLevelCodeException(INVALID_PARAM);
         }
      
         // This is reached both after filtering and when no token was given. A null list from the
         // session fails earlier with NullPointerException and ends as ERROR_TECHNICAL.
         if (seaIdList.isEmpty())
         {
            throw new HighLevelCodeException(NO_PROFILES);
         }
      
         getProfileListRequestObject.setSeaId(seaId);
         getProfileListRequestObject.setSeaTerminalInformation(seaTerminalInformation);
         getProfileListRequestObject.setSeaIdList(seaIdList);
         getProfileList.setGetProfilListAction(getProfileListRequestObject);
      
         try
         {
            final GetProfilListResponse getProfileListResponse = (GetProfilListResponse) networkClient.getApi()
                                                                                                      .getProfileListAction(getProfileList)
                                                                                                      .h()
                                                                                                      .a();
         
            // A null response body is recast as IOException so it is reported as ERROR_NETWORK, as
            // in the verify call.
            if (getProfileListResponse == null)
            {
               throw new IOException(decodeString(221, 16, '\0').intern());
            }
            final GetProfilListResponseObject getProfileListResponseObject = getProfileListResponse.getResponse();
         
            // ERROR_LOCKED_STATUS is accepted like OK. The profile list is still read and
            // returned, and the response code stays OK.
            if (!errorGetter.uniformCode(getProfileListResponseObject.getReturnCode())
                            .equals(CodeErrorServer.OK.getValue())
                && !errorGetter.uniformCode(getProfileListResponseObject.getReturnCode())
                               .equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue()))
            {
               final String returnCode = getProfileListResponseObject.getReturnCode();
               decodeString(447, 21, '\0').intern();
               throw new DetailedProtocolException(returnCode,
                                                   getProfileListResponseObject.getReturnLabel());
            }
         
            // A success code with no profile list is reported through the
            // DetailedProtocolException path using the server ERROR_TECHNICAL code.
            if (getProfileListResponseObject.getSeaProfilList() == null)
            {
               final String code = CodeErrorServer.ERROR_TECHNICAL.getValue();
               Monitor.Method.GET_PROFILES.getUpperCaseName();
               throw new DetailedProtocolException(code, decodeString(447, 21, '\0').intern());
            }
         
            final ArrayList<SdkProfile> sdkProfileList = new ArrayList<SdkProfile>();
         
            for (final SEAProfil seaProfil : getProfileListResponseObject.getSeaProfilList())
            {
               final SdkProfile sdkProfile = new SdkProfile();
               sdkProfile.setSeaId(seaProfil.getSeaId());
               sdkProfile.setAlias(seaProfil.getAlias());
               sdkProfile.setNbPendingTrs(seaProfil.getNbPendingTrs());
               sdkProfile.setDeviceName(seaProfil.getDeviceName());
               sdkProfile.setProfileName(seaProfil.getProfilName());
               sdkProfile.setStatus(seaProfil.getStatus());
            
               // A profile with a null meta context list is returned with its SDK list left unset,
               // not set to an empty list.
               if (seaProfil.getSeaMetaContextList() != null)
               {
                  final ArrayList<SdkMetaContext> sdkMetaContextList2 = new ArrayList<SdkMetaContext>();
                  for (final SEAMetaContext seaMetaContext : seaProfil.getSeaMetaContextList())
                  {
                     final SdkMetaContext sdkMetaContext = new SdkMetaContext();
                     sdkMetaContext.setKey(seaMetaContext.getKey());
                     sdkMetaContext.setValue(seaMetaContext.getValue());
                     sdkMetaContextList2.add(sdkMetaContext);
                  }
                  sdkProfile.setSdkMetaContextList(sdkMetaContextList2);
               }
               sdkProfileList.add(sdkProfile);
            }
            commonResponse.setSdkProfileList(sdkProfileList);

         }
         catch (final IOException ioe)
         {
            throw new HighLevelCodeException(ERROR_NETWORK);
         }
         success = true;
      
      }
      catch (final HighLevelError highLevelError)
      {
         commonResponse.setSdkReturnCode(highLevelError.getLevel().getValue());
         commonResponse.setSdkReturnLabel(highLevelError.getUpperCaseName());
      }
      catch (final DetailedError detailedNativeException)
      {
         commonResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
         commonResponse.setSdkReturnLabel(detailedNativeException.getDetail());
      
      }
      catch (final ProtocolFailureException protocolException)
      {
         commonResponse.setSdkReturnCode(ERROR_TECHNICAL.getValue());
         commonResponse.setSdkReturnLabel(ERROR_TECHNICAL.getTag());
      
      }
      catch (final HighLevelCodeException exception)
      {
         commonResponse.setSdkReturnCode(exception.getErrorCode().getValue());
         commonResponse.setSdkReturnLabel(exception.getErrorCode().getTag());
      
      }
      catch (final DetailedProtocolException detailedProtocolException)
      {
         // Selected server codes are mapped to their high-level equivalents. Any other code is
         // passed through with its raw code and detail.
         if (errorGetter.uniformCode(detailedProtocolException.getErrorMessage())
                        .equals(CodeErrorServer.WARN_AUTH_REQUIRED.getValue()))
         {
            commonResponse.setSdkReturnCode(WARN_AUTH_REQUIRED.getValue());
            commonResponse.setSdkReturnLabel(detailedProtocolException.getDetail());
         }
         else if (errorGetter.uniformCode(detailedProtocolException.getErrorMessage())
                             .equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue()))
         {
            commonResponse.setSdkReturnCode(ERROR_CHECKVERSION_FORCE.getValue());
            commonResponse.setSdkReturnLabel(ERROR_CHECKVERSION_FORCE.getTag());
         
         }
         else if (errorGetter.uniformCode(detailedProtocolException.getErrorMessage())
                             .equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue()))
         {
            commonResponse.setSdkReturnCode(ERROR_SERVER_MAINTENANCE.getValue());
            commonResponse.setSdkReturnLabel(ERROR_SERVER_MAINTENANCE.getTag());
         
         }
         else if (errorGetter.uniformCode(detailedProtocolException.getErrorMessage())
                             .equals(CodeErrorServer.ERROR_TIMEOUT.getValue()))
         {
            commonResponse.setSdkReturnCode(ERROR_TIMEOUT.getValue());
            commonResponse.setSdkReturnLabel(ERROR_TIMEOUT.getTag());
         
         }
         else if (errorGetter.uniformCode(detailedProtocolException.getErrorMessage())
                             .equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue()))
         {
            commonResponse.setSdkReturnCode(ERROR_PIN_EXPIRED.getValue());
            commonResponse.setSdkReturnLabel(ERROR_PIN_EXPIRED.getTag());
         
         }
         else
         {
            commonResponse.setSdkReturnCode(detailedProtocolException.getErrorMessage());
            commonResponse.setSdkReturnLabel(detailedProtocolException.getDetail());
         
         }
         tag = decodeString(168, 9, '\0').intern();
      }
      catch (final FingerprintException exception)
      {
         commonResponse.setSdkReturnCode(CHECK_SDK_REQUIRED.getValue());
         commonResponse.setSdkReturnLabel(CHECK_SDK_REQUIRED.getTag());
      }
      catch (final Exception e)
      {
         commonResponse.setSdkReturnCode(ERROR_TECHNICAL.getValue());
         commonResponse.setSdkReturnLabel(ERROR_TECHNICAL.getTag());
      
      }
      finally
      {
         // Cleanup runs on every outcome, before the monitoring event is sent.
         AuthBusiness.cleanUp();
      }
      // Monitoring runs after all handlers, so it reports the final code and label, not the
      // initial OK.
      monitoringEvent.sendInformation(commonResponse.getSdkReturnCode(),
                                      commonResponse.getSdkReturnLabel(),
                                      Monitor.Method.GET_PROFILES.getName(),
                                      tag);
      // The finish message is the return code and the label joined by a one-character separator.
      monitoringEvent.finish(success, commonResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + commonResponse.getSdkReturnLabel());
      return commonResponse;
   }
}
