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
import android.content.Context;
import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.CheckVersionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.CheckVersionAction;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.CheckVersionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.NetworkClient;
import java.io.IOException;
import java.nio.ByteBuffer;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEAMetaContext;
import com.alremex.bfi.sea.protocol.common.SEAProfil;
import com.alremex.bfi.wta.protocol.action.SendDataActionType;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkProfile;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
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
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alremex.bfi.wta.protocol.common.SdkDataResponse;
import com.alremex.bfi.wta.protocol.common.SdkTerminalInformation;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTerminalNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetProfileNameActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTerminalNameActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTerminalNameActionResponse;
import java.util.Iterator;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.UninstallSecretsActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.UninstallSecretsActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.containers.UninstallSecretsActionResponse;
import android.os.Build;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.info.InfoCode;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import java.io.FileNotFoundException;
import java.io.InputStream;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetProfileNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.SetTerminalNameActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetProfileNameActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.SetTerminalNameActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetProfileNameActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.SetTerminalNameActionResponse;

import android.os.Environment;
import android.os.StatFs;
import java.io.ByteArrayOutputStream;
import com.alremex.bfi.wta.protocol.common.SdkAppName;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.NotifyActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.NotifyActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.containers.NotifyActionResponse;

public final class NotifyRequestProcessor extends BaseClient {

    /**
     * Static counter that checkSdkVersion adds a constant to before storing the result, reduced
     * modulo 128, in flowState.
     */
    private static int flowCounter;
    /**
     * Starts at 1 and receives (flowCounter + constant) % 128 in checkSdkVersion, so once written
     * it lies in 0..127.
     */
    private static int flowState = 1;
    // Encoded string table read by decodeString
    private static char[] encodedChars;
    /**
     * Long key that decodeString mixes into every decoded character together with the character
     * index. It is set once in the static initializer, after the table is filled.
     */
    private static long decodeKey;
    /**
     * Built at construction from the first six table entries, the same slice that each method uses
     * as its default monitoring tag. This works because the static initializer has filled the
     * table before any instance exists.
     */
    private String TAG = decodeString(0, 6, '\0').intern();

    /**
     * T is inferred as RuntimeException at the call site, so a checked Throwable can be thrown
     * without being declared. The method always throws. Its RuntimeException return type only lets
     * callers write throw rethrow(t), so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

    static {
        try {
            // The table holds 622 characters. The highest slice read anywhere here starts at
            // offset 610 with length 12 and ends exactly at 622, so growing any slice beyond that
            // requires a bigger table.
            char[] chars = new char[622];
            // asCharBuffer reads the bytes as big-endian two-byte chars, so each table character
            // comes from two consecutive bytes of the ISO-8859-1 encoding.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 622);
            encodedChars = chars;
            decodeKey = -6061853064831242139L;
        } catch (Throwable throwable) {
            // Any failure while building the table is rethrown unchecked, so class initialization
            // fails instead of continuing without a table.
            throw rethrow(throwable);
        }
    }

    /**
     * Passes the session, context and authentication helper to BaseClient and keeps the supplied
     * NetworkClient as sharedNetworkClient. That client is not used directly for requests.
     * checkSdk wraps it in the DefaultApiClient it assigns to networkClient.
     */
    public NotifyRequestProcessor(SeaClient seaClient, Context context, AuthBusiness authBusiness,
            NetworkClient networkClient) {
        super(seaClient, context, authBusiness);
        this.sharedNetworkClient = networkClient;
    }

    /**
     * Asks the server whether the SDK version is accepted for a registered session and returns an
     * OK response when it is. Every failure escapes as an exception for checkSdk to map.
     * HighLevelCodeException(ERROR_NETWORK) covers a failed call or an empty body.
     * DetailedProtocolException carries a non-OK server code with its label.
     * ProtocolFailureException signals missing terminal information.
     */
    private SdkCommonResponse checkSdkVersion() throws Exception {
        MonitorEvent event =
                Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.CHECK_SDK);
        SdkCommonResponse result =
                new SdkCommonResponse();

        try {
            CheckVersionAction checkVersionRequest = new CheckVersionAction();
            CheckVersionRequestObject checkVersionRequestObject = new CheckVersionRequestObject();
            // Read before the registration test because both branches use it: it is sent as seaId
            // when registered and written back when not.
            String seaId = sdkSession.getIdentifier();
            // isRegistered returns a Boolean that is unboxed here. A null from it would throw
            // NullPointerException, which the outer catch closes the event for and rethrows.
            if (sdkSession.isRegistered().booleanValue()) {
                SEATerminalInformation terminalInformation =
                        this.termInfos.getSeaTerminalInformation();
                // Without terminal information no version request can be built, so this ends as a
                // protocol failure, which checkSdk reports as ERROR_TECHNICAL.
                if (terminalInformation == null) {
                    event.appendMessage(decodeString(178, 18, '\0').intern());
                    decodeString(196, 25, '\u5f2a').intern();
                    throw new ProtocolFailureException();
                }
                checkVersionRequestObject.setSeaId(seaId);
                checkVersionRequestObject.setSeaTerminalInformation(terminalInformation);
                checkVersionRequest.setCheckVersionAction(checkVersionRequestObject);
                CheckVersionResponse response;
                // This catch takes any Exception. Both an I/O failure of execute and an empty
                // body, raised as IOException just below, therefore end as ERROR_NETWORK and lose
                // their original detail.
                try {
                    response = (CheckVersionResponse)
                            networkClient.getApi().checkVersionAction(checkVersionRequest).execute()
                                    .body();
                    if (response == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (Exception e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                // Updates flowState from flowCounter; this method does not read the value
                // afterwards.
                int next = flowCounter + 53;
                flowState = next % 128;
                CommonServerResponse commonServerResponse = response.getResponse();
                // The server code is normalized by errorGetter.uniformCode before the OK
                // comparison. The raw code, not the normalized one, goes into the exception, and
                // checkSdk normalizes it again when mapping.
                if (!errorGetter.uniformCode(commonServerResponse.getReturnCode()).equals(
                        CodeErrorServer.OK.getValue())) {
                    String returnCode = commonServerResponse.getReturnCode();
                    decodeString(237, 18, '\u61d8').intern();
                    throw new DetailedProtocolException(returnCode,
                            commonServerResponse.getReturnLabel());
                }
            } else {
                // When the session is not registered, no request is sent. The identifier read
                // above is written back unchanged and the check succeeds with OK.
                sdkSession.setIdentifier(seaId);
                int next = flowCounter + 31;
                flowState = next % 128;
            }
            // Set only after every check above has passed. Callers never receive this object on a
            // failure path, because those paths throw.
            result.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            result.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
        } catch (Throwable throwable) {
            // Closes the event as failed for any failure type, errors included, then rethrows the
            // same object so checkSdk's catches see its real type.
            event.finish(false);
            throw throwable;
        }
        // Reached only when the try completed, so the event's success flag matches the OK code set
        // just before.
        event.finish(true);
        int next = flowCounter + 51;
        flowState = next % 128;
        return result;
    }



   private static int flowSeed = 1;

   /**
    * Récuperer la liste des profils liés à l'appareil.
    * 
    * @param sdkRequestList
    *           Requêtes pouvant contenir le jeton de confiance et sa signature,
    *           utilisés pour filtrer les profils enrôlés sur l'appareil.
    * 
    * @return Une unique réponse contenant soit les listes des profils soit le code
    *         d'erreur correspondant.
    * 
    * @see Monitor.Method#GET_PROFILES
    */
   @SuppressWarnings("unchecked")
   public final SdkCommonResponse fetchProfileList (final List<? extends SdkRequest> sdkRequestList)
   {
   
      final MonitorEvent monitoringEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_PROFILES);

      // Default monitoring tag. It is replaced by the slice at offset 168 only when the server
      // reported an error code, that is, in the DetailedProtocolException branch.
      String tag = decodeString(0, 6, '\0').intern();
      final SdkCommonResponse commonResponse = new SdkCommonResponse();
      final GetProfilListAction getProfileList = new GetProfilListAction();
      final GetProfilListRequestObject getProfileListRequestObject = new GetProfilListRequestObject();
      // Starts as OK. Every catch below overwrites both code and label, so the returned response
      // stays OK only when nothing escaped the try.
      commonResponse.setSdkReturnCode(OK.getValue());
      commonResponse.setSdkReturnLabel(OK.getTag());
      // Becomes true only at the end of the try and is passed to finish as the event's success
      // flag.
      boolean success = false;
      try
      {
         // Must run before any session or network access. If it throws, the catches below convert
         // the failure like any other, and the finally block still calls cleanUp.
         businessHelper.enterSecure(Monitor.Method.GET_PROFILES);
      
         // This identifier is sent as seaId in the profile-list request. The identifier list read
         // next is what the optional token filter narrows.
         final String seaId = businessHelper.getCurrentIdentifier();
      
         // Each entry holds an integer index, the one-character separator used below, and a value.
         // The format is relied on only when the token filter runs.
         List<String> seaIdList = sdkSession.getIdentifiers();
         // Read through termInfos; without terminal information neither request can be built, and
         // the failure maps to ERROR_TECHNICAL.
         final SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
         if (seaTerminalInformation == null)
         {
            decodeString(196, 25, '\u5f2a').intern();
            throw new ProtocolFailureException();
         }
      
         String trustedToken = null;
         String trustedTokenSign = null;
         boolean initWithTokenAndTokenSign = false;
         // A null list is allowed and simply means no filtering.
         if (sdkRequestList != null)
         {
            for (final SdkRequest request : sdkRequestList)
            {
               // Only SdkDataRequest items with a non-null key count. When a key appears twice,
               // the later value overwrites the earlier one.
               if (request instanceof SdkDataRequest && request.getKey() != null)
               {
                  final String key = request.getKey();
                  if (key.equals(decodeString(488, 13, '\ue792').intern()))
                  {
                     trustedToken = ((SdkDataRequest) request).getValue();
                     monitoringEvent.appendMessage(decodeString(519, 14, '\0').intern());
                     // Set as soon as either of the two parts is present, so a list with only one
                     // part can be told apart from a list with none.
                     initWithTokenAndTokenSign = true;
                  }
                  else if (key.equals(decodeString(501, 18, '\uc7b9').intern()))
                  {
                     trustedTokenSign = ((SdkDataRequest) request).getValue();
                     monitoringEvent.appendMessage(decodeString(533, 18, '\u20f1').intern());
                     // Same flag as for the token, so the sign alone also marks the request as
                     // asking for filtering.
                     initWithTokenAndTokenSign = true;
                  }
               }
            }
         }
      
         // The filter runs only when both values are non-null. Example: token present and sign
         // missing gives flag true with a null sign, so the else branch returns INVALID_PARAM.
         // Neither present leaves the flag false, and the full identifier list is used.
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
               // String.split treats the separator as a regular expression. The part before it
               // must parse as an int and a second part must exist, otherwise
               // NumberFormatException or ArrayIndexOutOfBoundsException reaches the final
               // Exception catch as ERROR_TECHNICAL. Two entries with the same index keep only the
               // later value in the map.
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
               // Sends the token, its signature and the index-to-value map. The answer names the
               // one seaId whose entries are kept.
               final SendDataActionResponse<VerifyMultiProfilesSendDataResponseObject> verifyResponse = networkClient.getApi()
                                                                                                                                              .sendDataActionVerifyMultiProfiles(verifyRequest)
                                                                                                                                              .execute()
                                                                                                                                              .body();
               if (verifyResponse == null)
               {
                  throw new IOException(decodeString(221, 16, '\0').intern());
               }
               final SendDataActionResponseObject<VerifyMultiProfilesSendDataResponseObject> verifyResponseObject = verifyResponse.getResponse();
            
               // A non-OK verify code goes through the DetailedProtocolException mapping below,
               // exactly like a profile-list error.
               if (!errorGetter.uniformCode(verifyResponseObject.getReturnCode())
                               .equals(CodeErrorServer.OK.getValue()))
               {
                  final String returnCode = verifyResponseObject.getReturnCode();
                  decodeString(552, 14, '\u9d32').intern();
                  throw new DetailedProtocolException(returnCode,
                                                      verifyResponseObject.getReturnLabel());
               }
            
               // A missing parameters object and a missing or empty seaId are reported
               // differently: the first as EMPTY_RESPONSE_PARAMETER, the second as
               // NO_MATCHING_PROFILES.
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
                  // The entry's index part must equal seaIdToKeep: with "12", "12…" is kept and
                  // "123…" is not.
                  if (seaIdToFilter.split(decodeString(551, 1, '\u85c1').intern())[0].equals(seaIdToKeep))
                  {
                     seaIdListFiltered.add(seaIdToFilter);
                  }
               }
            
               // From here on only the kept entries are sent. If none matched, the emptiness check
               // below reports NO_PROFILES.
               seaIdList = seaIdListFiltered;
            }
            catch (final IOException ioe)
            {
               // Converts only IOException, which covers a failed execute and the empty body
               // raised above. Parsing and protocol exceptions fall through to the outer catches
               // unchanged.
               throw new HighLevelCodeException(ERROR_NETWORK);
            }
         }
         else if (initWithTokenAndTokenSign)
         {
            // One part of the token pair without the other is a caller error, so no server call is
            // made.
            throw new HighLevelCodeException(INVALID_PARAM);
         }
      
         // Checked after filtering, so both an empty stored list and a filter that kept nothing
         // end as NO_PROFILES before the profile request is built.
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
            final GetProfilListResponse getProfileListResponse = networkClient.getApi()
                                                                                                      .getProfileListAction(getProfileList)
                                                                                                      .execute()
                                                                                                      .body();
         
            if (getProfileListResponse == null)
            {
               throw new IOException(decodeString(221, 16, '\0').intern());
            }
            final GetProfilListResponseObject getProfileListResponseObject = getProfileListResponse.getResponse();
         
            // Unlike the other server calls in this class, a locked status is accepted here as
            // well as OK, so profiles are still returned when the server answers with the locked
            // code.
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
         
            // A null profile list is raised with the server ERROR_TECHNICAL code. That code has no
            // branch in the mapping below, so it is passed through raw with this label.
            if (getProfileListResponseObject.getSeaProfilList() == null)
            {
               final String code = CodeErrorServer.ERROR_TECHNICAL.getValue();
               Monitor.Method.GET_PROFILES.getUpperCaseName();
               throw new DetailedProtocolException(code, decodeString(447, 21, '\0').intern());
            }
         
            // Each SEAProfil is copied field by field into a new SdkProfile, in server order. The
            // profile name comes from getProfilName.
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
            
               // Meta contexts are copied only when present. For a null server list,
               // setSdkMetaContextList is not called at all.
               if (seaProfil.getSeaMetaContextList() != null)
               {
                  final ArrayList<SdkMetaContext> sdkMetaContextList = new ArrayList<SdkMetaContext>();
                  for (final SEAMetaContext seaMetaContext : seaProfil.getSeaMetaContextList())
                  {
                     final SdkMetaContext sdkMetaContext = new SdkMetaContext();
                     sdkMetaContext.setKey(seaMetaContext.getKey());
                     sdkMetaContext.setValue(seaMetaContext.getValue());
                     sdkMetaContextList.add(sdkMetaContext);
                  }
                  sdkProfile.setSdkMetaContextList(sdkMetaContextList);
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
         // A HighLevelError reports its level's value as code and its upper-case name as label.
         commonResponse.setSdkReturnCode(highLevelError.getLevel().getValue());
         commonResponse.setSdkReturnLabel(highLevelError.getUpperCaseName());
      }
      catch (final DetailedError detailedNativeException)
      {
         // Any DetailedError becomes ERROR_SDK_INTEGRITY, keeping its detail as label.
         commonResponse.setSdkReturnCode(ERROR_SDK_INTEGRITY.getValue());
         commonResponse.setSdkReturnLabel(detailedNativeException.getDetail());
      
      }
      catch (final ProtocolFailureException protocolException)
      {
         // Missing terminal information, raised as ProtocolFailureException above, ends here as
         // ERROR_TECHNICAL with that code's tag.
         commonResponse.setSdkReturnCode(ERROR_TECHNICAL.getValue());
         commonResponse.setSdkReturnLabel(ERROR_TECHNICAL.getTag());
      
      }
      catch (final HighLevelCodeException exception)
      {
         // Carries the code chosen where the exception was raised, for example ERROR_NETWORK,
         // INVALID_PARAM or NO_PROFILES.
         commonResponse.setSdkReturnCode(exception.getErrorCode().getValue());
         commonResponse.setSdkReturnLabel(exception.getErrorCode().getTag());
      
      }
      catch (final DetailedProtocolException detailedProtocolException)
      {
         // The server code is normalized again in each comparison. WARN_AUTH_REQUIRED keeps the
         // server's detail as label, while the other known codes use the high-level tag. Unknown
         // codes are returned raw with the server detail.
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
         // Catches everything else, including runtime exceptions from parsing the identifier list,
         // as ERROR_TECHNICAL.
         commonResponse.setSdkReturnCode(ERROR_TECHNICAL.getValue());
         commonResponse.setSdkReturnLabel(ERROR_TECHNICAL.getTag());
      
      }
      finally
      {
         // Runs on every path, including a failure inside enterSecure and the early INVALID_PARAM
         // exit.
         AuthBusiness.cleanUp();
      }
      // Sends code, label, method name and tag. finish then receives the success flag and the code
      // and label joined by a one-character separator from the table.
      monitoringEvent.sendInformation(commonResponse.getSdkReturnCode(),
                                      commonResponse.getSdkReturnLabel(),
                                      Monitor.Method.GET_PROFILES.getName(),
                                      tag);
      monitoringEvent.finish(success, commonResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + commonResponse.getSdkReturnLabel());
      return commonResponse;
   }

    
    /**
     * Static counters shared by every instance. Methods update them as (other counter + constant)
     * % 128, so once written each lies in 0..127.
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
        // Four flags select what to return. The terminal name and the profile name each cost one
        // server call, while the SEA id and the terminal information come from local state.
        MonitorEvent monitor = 
          Monitor.createEvent(
              Monitor.Tags.TA.getTag(), Monitor.Method.RETRIEVE_SSE_INFO );
          String actionName = decodeString(0, 6, '\0').intern();
          SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
          GetProfileNameActionRequest getProfileNameActionRequest = new GetProfileNameActionRequest();
          GetProfileNameActionRequestObject getProfileNameActionObject = new GetProfileNameActionRequestObject();
          GetTerminalNameActionRequest getTerminalNameRequest = new GetTerminalNameActionRequest();
          GetTerminalNameActionRequestObject getTerminalNameActionObject = new GetTerminalNameActionRequestObject();
          sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
          sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
          // Collects one key/value entry per requested name or id. The list is attached to the
          // response only if every requested lookup succeeded.
          ArrayList<SdkDataResponse> sdkDataResponseList = new ArrayList<>();
          boolean success = false;
          try {
            // Entered before the flags are read, so a guard failure is reported even for a list
            // with no recognised key.
            businessHelper.enterSecure(Monitor.Method.RETRIEVE_SSE_INFO);
            boolean getSeaId = false;
            boolean getProfileName = false;
            boolean getTermName = false;
            boolean getTermInfos = false;
            if (sdkRequestList != null) {
                // Updates the shared counters; the modulo keeps lastSequence in 0..127.
                int i = cursor + 25;
                lastSequence = i % 128;
                int i2 = i % 2;
                Iterator<? extends SdkRequest> it = sdkRequestList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    SdkRequest sdkRequest = it.next();
                    if (sdkRequest instanceof SdkDataRequest) {
                        if (sdkRequest.getKey() != null) {
                            String key = ((SdkDataRequest) sdkRequest).getKey();
                            int action = -1;
                            // The hashCode switch picks a candidate and equals confirms it, giving
                            // each known key an action number. A different key with a colliding
                            // hash stays at -1 and is ignored.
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
                            // Each recognised key only sets its flag and logs it. Repeating a key
                            // has no further effect, and the order of keys does not change the
                            // order of the results.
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
            // A null list, an empty list, or one with no recognised key gives INVALID_PARAM before
            // any session access.
            if (!getSeaId && !getProfileName && !getTermName && !getTermInfos) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            // Initial SEA id from the store; the branches below replace it with
            // businessHelper.getCurrentIdentifier(). When only terminal information is asked for, this stored
            // value alone decides whether the random id is returned.
            String sseId = businessHelper.getCurrentIdentifier();
            // Terminal information here comes from sdkSession.getTerminalInformation, not from
            // termInfos as in the other methods. Without it the call fails as ERROR_TECHNICAL.
            SEATerminalInformation seaKey = sdkSession.getTerminalInformation();
            if (seaKey == null) {
                decodeString(196, 25, '\u5f2a').intern();
                throw new ProtocolFailureException();
            }
            // Results are appended in a fixed order, terminal name, then profile name, then SEA
            // id, whatever order the request used.
            if (getTermName) {
                sseId = businessHelper.getCurrentIdentifier();
                getTerminalNameActionObject.setSeaId(sseId);
                getTerminalNameActionObject.setSeaTerminalInformation(seaKey);
                getTerminalNameRequest.setGetTerminalNameAction(getTerminalNameActionObject);
                GetTerminalNameActionResponse getTerminalNameResponse;
                try {
                    // Only IOException is converted to ERROR_NETWORK. The empty body is turned
                    // into one just below, so both cases report the same code.
                    getTerminalNameResponse = networkClient.getApi().getTerminalNameAction(getTerminalNameRequest).execute().body();
                    if (getTerminalNameResponse == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                int i7 = lastSequence + 51;
                cursor = i7 % 128;
                int i8 = i7 % 2;
                GetTerminalNameActionResponseObject getTerminalNameResponseObject = getTerminalNameResponse.getResponse();
                // A non-OK code and a null name both become DetailedProtocolException. The null
                // case carries the server ERROR_TECHNICAL code, which falls into the raw
                // pass-through branch of the mapping below.
                if (!errorGetter.uniformCode(getTerminalNameResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = getTerminalNameResponseObject.getReturnCode();
                    decodeString(447, 21, '\0').intern();
                    String returnLabel = getTerminalNameResponseObject.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }
                if (getTerminalNameResponseObject.getTerminalName() == null) {
                    String value = CodeErrorServer.ERROR_TECHNICAL.getValue();
                    Monitor.Method.RETRIEVE_SSE_INFO.getUpperCaseName();
                    throw new DetailedProtocolException(value, decodeString(447, 21, '\0').intern());
                }
                SdkDataResponse sdkDataResponse2 = new SdkDataResponse();
                // The response key is the same table slice as the request key, so callers find
                // each result under the key they sent. The profile name and SEA id entries below
                // do the same.
                sdkDataResponse2.setKey(decodeString(324, 12, '\0').intern());
                sdkDataResponse2.setValue(getTerminalNameResponseObject.getTerminalName());
                sdkDataResponseList.add(sdkDataResponse2);
            }
            if (getProfileName) {
                sseId = businessHelper.getCurrentIdentifier();
                getProfileNameActionObject.setSeaId(sseId);
                getProfileNameActionObject.setSeaTerminalInformation(seaKey);
                getProfileNameActionRequest.setGetProfileNameAction(getProfileNameActionObject);
                GetProfileNameActionResponse getProfileNameResponse;
                try {
                    getProfileNameResponse = networkClient.getApi().getProfileNameAction(getProfileNameActionRequest).execute().body();
                    if (getProfileNameResponse == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e2) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                GetProfileNameActionResponseObject getProfileNameResponseObject = getProfileNameResponse.getResponse();
                // Same checks as for the terminal name. If the terminal name lookup already
                // succeeded, its entry is lost, because the list is attached only after every
                // lookup succeeds.
                if (!errorGetter.uniformCode(getProfileNameResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = getProfileNameResponseObject.getReturnCode();
                    decodeString(468, 20, '\0').intern();
                    String returnLabel = getProfileNameResponseObject.getReturnLabel();
                    throw new DetailedProtocolException(returnCode, returnLabel);
                }
                if (getProfileNameResponseObject.getProfileName() == null) {
                    String value = CodeErrorServer.ERROR_TECHNICAL.getValue();
                    Monitor.Method.RETRIEVE_SSE_INFO.getUpperCaseName();
                    throw new DetailedProtocolException(value, decodeString(447, 21, '\0').intern());
                }
                SdkDataResponse sdkDataResponse3 = new SdkDataResponse();
                sdkDataResponse3.setKey(decodeString(314, 10, '\0').intern());
                sdkDataResponse3.setValue(getProfileNameResponseObject.getProfileName());
                sdkDataResponseList.add(sdkDataResponse3);
            }
            // The SEA id needs no server call. sseId is read again from businessHelper, so it
            // matches the value sent with the name requests.
            if (getSeaId) {
                sseId = businessHelper.getCurrentIdentifier();
                SdkDataResponse sdkDataResponse = new SdkDataResponse();
                sdkDataResponse.setKey(decodeString(309, 5, '\0').intern());
                sdkDataResponse.setValue(sseId);
                sdkDataResponseList.add(sdkDataResponse);
            }
            if (getTermInfos) {
                // Copies the fields of the session's terminal information into the public type. It
                // is set directly on the response, not added to the data list.
                SdkTerminalInformation sdkTerminalInformation = new SdkTerminalInformation();
                sdkTerminalInformation.setAppIdent(seaKey.getAppIdent());
                sdkTerminalInformation.setAppName(seaKey.getAppName());
                sdkTerminalInformation.setUdid(seaKey.getUdid());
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
            // The list is attached even when empty, which is the case when only terminal
            // information was requested.
            sdkCommonResponse.setSdkDataResponseList(sdkDataResponseList);
            success = true;
          } catch (HighLevelError e3) {
            sdkCommonResponse.setSdkReturnCode(e3.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e3.getUpperCaseName());
          } catch (DetailedError fpe) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(fpe.getDetail());
          } catch (ProtocolFailureException e4) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
          } catch (HighLevelCodeException e5) {
            sdkCommonResponse.setSdkReturnCode(e5.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e5.getErrorCode().getTag());
          } catch (DetailedProtocolException dpe) {
                // Compared with fetchProfileList, this mapping also covers the locked and revoked
                // statuses but not WARN_AUTH_REQUIRED, which therefore passes through raw with the
                // server detail.
                if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
              } else if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                    int i13 = cursor + 35;
                    lastSequence = i13 % 128;
                    int i14 = i13 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
              } else if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                    int i9 = lastSequence + 79;
                    cursor = i9 % 128;
                    int i10 = i9 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
              } else if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
              } else if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                    int i11 = cursor + 39;
                    lastSequence = i11 % 128;
                    int i12 = i11 % 2;
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
              } else if (errorGetter.uniformCode(dpe.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                    sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                    sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
              } else {
                    sdkCommonResponse.setSdkReturnCode(dpe.getErrorMessage());
                    sdkCommonResponse.setSdkReturnLabel(dpe.getDetail());
              }
                // Only errors reported by the server change the tag sent with the event; every
                // other failure keeps the default slice.
                actionName = decodeString(168, 9, '\0').intern();
          } catch (FingerprintException e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
          } catch (Exception e7) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
          } finally {
            // This method ends with AuthBusiness.endFlow. fetchProfileList and deactivate use
            // cleanUp, and checkSdk, updateSseInfo and notifyRequests use release.
            AuthBusiness.endFlow();
          }
         
          monitor.sendInformation(
              sdkCommonResponse.getSdkReturnCode(), 
              sdkCommonResponse.getSdkReturnLabel(), 
              Monitor.Method.RETRIEVE_SSE_INFO.getName(), 
              actionName);
          monitor.finish(
              success, sdkCommonResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + sdkCommonResponse.getSdkReturnLabel());
           return sdkCommonResponse;
           }


/**
 * Asks the server to uninstall the secrets of the current identifier, then deletes the local SEA
 * session. With deleteSDKFiles false, a non-OK server code stops before the local delete. With it
 * true, the server code is ignored, but a network failure or empty body still stops the method
 * before the delete. The response carries OK when the session was removed or when activation was
 * required.
 */
public final SdkCommonResponse deactivate(boolean deleteSDKFiles) {

    MonitorEvent monitEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.DEACTIVATE);
    // Logs the deleteSDKFiles value and a constant true, each after its own label from the table.
    monitEvent.appendMessage(decodeString(255, 7, '\u10d5').intern() + deleteSDKFiles);
    monitEvent.appendMessage(decodeString(262, 9, '\u1dd9').intern() + true);
    String monitorTag = decodeString(0, 6, '\0').intern();

    SdkCommonResponse finalResponse = new SdkCommonResponse();

    boolean deactivated = false;
    UninstallSecretsActionRequest request = new UninstallSecretsActionRequest();
    UninstallSecretsActionRequestObject uninstallSecretRequestObject = new UninstallSecretsActionRequestObject();

    finalResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
    finalResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());

    try {
        // When businessHelper is already in the CANCEL_ACTIVATION flow, enterSecure is not called
        // again and the deactivation runs inside that flow. cleanUp still runs in the finally
        // block either way.
        if (businessHelper.getMonitorMethod() != Monitor.Method.CANCEL_ACTIVATION) {
            businessHelper.enterSecure(Monitor.Method.DEACTIVATE);
        }

        String seaId = businessHelper.getCurrentIdentifier();
        SEATerminalInformation seaTerminalInfo = termInfos.getSeaTerminalInformation();

        // Without terminal information no uninstall request can be built, so this becomes
        // ERROR_TECHNICAL and nothing local is deleted.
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
                .getApi().uninstallSecretsAction(request).execute().body();

            // An empty body is raised as IOException so that it reaches the ERROR_NETWORK
            // conversion below with a failed call.
            if (response == null) {
                String message = decodeString(221, 16, '\0').intern();
                throw new IOException(message);
            }

            // sequence counters
            int sequence = cursor + 29;
            lastSequence = sequence % 128;

            responseObject = response.getResponse();
        } catch (IOException e) {
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
        }

        // With deleteSDKFiles true, the && short-circuits, so the server's code is never read and
        // the local delete goes ahead whatever the server answered. With it false, a non-OK code
        // leaves the local session in place.
        if (!deleteSDKFiles && !errorGetter.uniformCode(responseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
            String returnCode = responseObject.getReturnCode();
            decodeString(271, 22, '\ue9ff').intern();
            throw new DetailedProtocolException(returnCode, responseObject.getReturnLabel());
        }
        // seaSession.delete returning false is reported as ERROR_TECHNICAL through
        // ProtocolFailureException.
        if (!businessHelper.seaSession.delete()) {
            deactivated = false;
            decodeString(293, 16, '\u790f').intern();
            throw new ProtocolFailureException();
        }
        deactivated = true;
    } catch (HighLevelError e) {
        // Every failure branch resets deactivated to false, so only a completed delete or the
        // activation-required case reach finish with true.
        finalResponse.setSdkReturnCode(e.getLevel().getValue());
        finalResponse.setSdkReturnLabel(e.getUpperCaseName());
        deactivated = false;
    } catch (DetailedError e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
        finalResponse.setSdkReturnLabel(e.getDetail());
        deactivated = false;
    } catch (ProtocolFailureException e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        deactivated = false;
    } catch (HighLevelCodeException e) {
        // Besides a completed deactivation, this is the place the flag passed to finish becomes true.
        if (CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED.equals(e.getErrorCode())) {
            //Workflow does consider that if we are not activated it should 
            //not be considered as an error: we provide the OK return code
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());            
            deactivated = true;
        }else{
            finalResponse.setSdkReturnCode(e.getErrorCode().getValue());
            finalResponse.setSdkReturnLabel(e.getErrorCode().getTag());            
            deactivated = false;
        }
    } catch (DetailedProtocolException e) {
        // Only timeout, maintenance and WARN_AUTH_REQUIRED are mapped to high-level codes. Any
        // other server code is returned raw with the server detail.
        if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            // sequence counters
            cursor = (lastSequence + 51) % 128;
        } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
            // sequence counters
            int sequence = lastSequence + 1;
            cursor = sequence % 128;
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            if (sequence % 2 == 0) {
                ((NotifyRequestProcessor) null).hashCode();
            }
        } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.WARN_AUTH_REQUIRED.getValue())) {
            // sequence counters
            int sequence = lastSequence + 83;
            cursor = sequence % 128;
            finalResponse.setSdkReturnCode(CodeErrorHighLevel.WARN_AUTH_REQUIRED.getValue());
            finalResponse.setSdkReturnLabel(CodeErrorHighLevel.WARN_AUTH_REQUIRED.getTag());
            if (sequence % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } else {

            finalResponse.setSdkReturnCode(e.getErrorMessage());
            finalResponse.setSdkReturnLabel(e.getDetail());
        }
        deactivated = false;
        // As in the other methods, only server-reported errors switch the monitoring tag.
        monitorTag = decodeString(168, 9, '\0').intern();
    } catch (FingerprintException e) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        deactivated = false;
    } catch (Exception defaultException) {
        finalResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
        finalResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        deactivated = false;
    } finally {
        // Runs on every path, including when enterSecure was skipped for a cancelled activation.
        AuthBusiness.cleanUp();
    }

    monitEvent.sendInformation(finalResponse.getSdkReturnCode(), finalResponse.getSdkReturnLabel(),
            Monitor.Method.DEACTIVATE.getName(), monitorTag);
    monitEvent.finish(deactivated, String.valueOf(finalResponse.getSdkReturnCode()) + decodeString(177, 1, '\0').intern() + finalResponse.getSdkReturnLabel());
    return finalResponse;
}

    

    /**
     * Client received by the constructor. checkSdk wraps it in a DefaultApiClient together with
     * the configured server URL and public-key hash list.
     */
    private NetworkClient sharedNetworkClient;

    /**
     * Checks the SDK
     *
     * @param request List of parameters to transmit to the SDK
     * @return <b>SdkCommonResponse</b> object containing the result of the SDK verification.
     */
    public final SdkCommonResponse checkSdk(final List<? extends SdkRequest> request) {

        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.CHECK_SDK);
        String informationTag = decodeString(0, 6, '\0').intern();
        // The event's success flag. It is also set true for ERROR_ACTIVATION_REQUIRED and
        // STORAGE_CLEARED, even though the response carries those codes.
        boolean isAuthSuccessful = false;
        SdkCommonResponse response = new SdkCommonResponse();

        // Flag OS versions below API 21 as not supported
        if (Build.VERSION.SDK_INT < 21) {
            // Only an informational entry is added. The check still runs, and the return code is
            // set independently below.
            ArrayList<SdkDataResponse> sdkDataResponseList = new ArrayList<>();
            SdkDataResponse sdkDataResponse = new SdkDataResponse();
            sdkDataResponse.setKey(InfoCode.TA_INF_01_OS_VERSION_NOT_SUPPORTED.getCode());
            sdkDataResponse.setValue(InfoCode.TA_INF_01_OS_VERSION_NOT_SUPPORTED.getLabel());
            sdkDataResponseList.add(sdkDataResponse);
            response.setSdkDataResponseList(sdkDataResponseList);
        }
        
        try {
            // Uses enter rather than enterSecure, unlike the other public methods here.
            businessHelper.enter(Monitor.Method.CHECK_SDK);
            // Storage is checked before the list is parsed, so a full device reports
            // ERROR_NO_SPACE_ON_DEVICE even when the list is missing.
            if (!hasEnoughStorage()) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NO_SPACE_ON_DEVICE);
            }

            String appName = null;
            String urlServer = null;
            String pkList = null;
            String certificate = null;
            // Defaults to true. It becomes false only for one of the three values matched in the
            // first test of the PIN branch below.
            boolean isSupportedPin = true;

            if (request != null) {
                for (final SdkRequest val : request) {
                    // Only SdkDataRequest items with keys are read, and unknown keys are ignored.
                    // A repeated key is validated again and overwrites the earlier value.
                    if (val instanceof SdkDataRequest && val.getKey() != null) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest)val;
                        String value = sdkDataRequest.getValue();
                        String key = sdkDataRequest.getKey();
                        String localCertificate;
                        String localPkHashList;
                        // The application name must be non-empty. A null or empty value stops the
                        // whole check with INVALID_APP_NAME_PARAM_IN_LIST.
                        if (key.equals(decodeString(6, 7, '\ucca6').intern())) {
                            if (value != null && !value.isEmpty()) {
                                appName = value;
                                event.appendMessage(decodeString(88, 9, '\uebdf').intern() + appName);
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_APP_NAME_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(34, 13, '\u53f0').intern())) {
                            // The server URL must be non-empty and start with a fixed
                            // four-character prefix from the table. Anything else gives
                            // INVALID_SERVER_ADDRESS_PARAM_IN_LIST.
                            if (value != null && !value.isEmpty()
                                    && value.startsWith(decodeString(108, 4, '\u5f44').intern())) {
                                urlServer = value;
                                event.appendMessage(decodeString(112, 15, '\u520e').intern() + urlServer);
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SERVER_ADDRESS_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(13, 21, '\udaaa').intern())) {
                            localCertificate = value;
                            if (localCertificate != null && !localCertificate.isEmpty()) {
                                // Opening the asset under the folder prefix checks that the
                                // certificate exists. If open throws FileNotFoundException, the
                                // outer catch reports MISSING_CERTIFICATE_FILE_IN_LIST.
                                InputStream is = context.getAssets().open(decodeString(97, 11, '\udda5').intern() + localCertificate);
                                if (is != null) {
                                    certificate = localCertificate;
                                } else {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_LIST);
                                }
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PATH_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(59, 29, '\0').intern())) {
                            localPkHashList = value;
                            // A null value is always rejected. An empty value passes only when the
                            // two table strings compared here are equal.
                            if (localPkHashList != null 
                                    && (!localPkHashList.isEmpty() || decodeString(157, 3, '\uf94b').intern().equals(decodeString(160, 7, '\0').intern()))) {
                                pkList = localPkHashList;
                            } else {
                                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_CERTIFICATE_PK_HASH_LIST_PARAM_IN_LIST);
                            }
                        } else if (key.equals(decodeString(47, 12, '\ub1a1').intern())) {
                            // Three values switch PIN support off. Otherwise a null value is
                            // rejected, an empty value keeps support on, and a non-empty value
                            // must equal one of three other values to keep it on. Example: an
                            // empty string fails each equality, is not null, and !value.isEmpty()
                            // is false, so nothing is thrown and isSupportedPin stays true.
                            if (!decodeString(127, 5, '\0').intern().equalsIgnoreCase(value)
                                    && !decodeString(132, 2, '\u7f25').intern().equalsIgnoreCase(value) 
                                    && !decodeString(134, 1, '\0').intern().equals(value)) {
                                // A null value, or any other non-empty value, must be one of the accepted values that keep the current setting
                                if (value == null || !value.isEmpty()
                                        && !decodeString(135, 3, '\u47ff').intern().equalsIgnoreCase(value)
                                        && !decodeString(138, 1, '\0').intern().equals(value)
                                        && !decodeString(139, 4, '\u3a0b').intern().equalsIgnoreCase(value)) {
                                    throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_SUPPORTED_PIN_PARAM_IN_LIST);
                                }
                            } else {
                                isSupportedPin = false;
                            }
                            // Logged for each occurrence of this key, after the value has been
                            // accepted.
                            event.appendMessage(decodeString(143, 14, '\0').intern() + isSupportedPin);
                        }
                    }
                }
                
                // Required parameters are checked in this order, so only the first missing one is
                // reported. Example: a list with a server URL but no application name reports
                // MISSING_APP_NAME_PARAM_IN_LIST.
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
                // The validated values become the configuration that configData returns below.
                setConfigData(new ConfigurationData(appName, urlServer, certificate, isSupportedPin, pkList));

                // The certificate is opened again by its configured name and read fully. readFully
                // closes this stream itself.
                InputStream caCert = context.getAssets().open(decodeString(97, 11, '\udda5').intern() + configData.getCertificate());
                byte[] caCertData = readFully(caCert);
                // Integrity is checked against the certificate bytes and the application name. A
                // failed check gives ERROR_SDK_INTEGRITY.
                if (!businessHelper.checkIntegrity(caCertData, configData.getAppName())) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_SDK_INTEGRITY);
                }

                // From here on, every server call in this class, checkSdkVersion included, uses
                // this client built from the configured URL, key hash list and the constructor's
                // shared client.
                this.networkClient = new DefaultApiClient(configData.getUrlServer(), configData.getCertificatesPublicKeyHashList(), sharedNetworkClient);

                // No identifier and storage not cleared give ERROR_ACTIVATION_REQUIRED. The catch
                // below counts that code as success for the event.
                if (sdkSession.getIdentifier() == null && !businessHelper.storageCleared) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED);
                }

                // With storage cleared, no version request is sent. STORAGE_CLEARED is returned
                // with the success flag already true.
                if (!businessHelper.storageCleared) {
                    // The version check's code and label are copied. Its exceptions reach the
                    // catches below, which know codes that checkSdkVersion itself does not map.
                    SdkCommonResponse versionResponse = checkSdkVersion();
                    response.setSdkReturnCode(versionResponse.getSdkReturnCode());
                    response.setSdkReturnLabel(versionResponse.getSdkReturnLabel());
                    isAuthSuccessful = true;
                } else {
                    isAuthSuccessful = true;
                    throw new HighLevelCodeException(CodeErrorHighLevel.STORAGE_CLEARED);
                }
                
            } else {
                // A null list gives ERROR_MISSING_LIST, while a list lacking required keys reports
                // the first missing one.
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
            // The exception message goes to the event in addition to the ERROR_TECHNICAL code.
            event.appendMessage(e.getMessage());
        } catch (final HighLevelCodeException e) {
            response.setSdkReturnCode(e.getErrorCode().getValue());
            response.setSdkReturnLabel(e.getErrorCode().getTag());
            // Activation required is not appended to the event as an error message and counts as
            // success. Every other code is logged as value, a separator, and tag.
            if (!CodeErrorHighLevel.ERROR_ACTIVATION_REQUIRED.equals(e.getErrorCode())) {
                event.appendMessage(e.getErrorCode().getValue() + decodeString(167, 1, '\u0a8c').intern() + e.getErrorCode().getTag());
            } else {
                isAuthSuccessful = true;
            }
        } catch (final DetailedProtocolException e) {
            // Locked and revoked statuses from the version check are both reported as OK.
            // WARN_CHECKVERSION_RECOMMENDED is mapped only in this method and keeps its own code.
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
            // FileNotFoundException is a subclass of Exception, so this catch must stay before the
            // general one to be reached.
            response.setSdkReturnCode(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_LIST.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.MISSING_CERTIFICATE_FILE_IN_LIST.getTag());
        } catch (final Exception e) {
            // Catches the remaining failures, such as an IOException while reading the
            // certificate, as ERROR_TECHNICAL, and logs the message.
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        } finally {
            AuthBusiness.release();
        }

        event.sendInformation(response.getSdkReturnCode(), response.getSdkReturnLabel(),
                Monitor.Method.CHECK_SDK.getName(), informationTag);
        // The success flag can be true while the response carries a non-OK code, in the
        // activation-required and storage-cleared cases.
        event.finish(isAuthSuccessful, response.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + response.getSdkReturnLabel());

        return response;
    }


    // Static Fields
    private static char[] charTable;
    /**
     * Another instance field built at construction from the default six-character slice.
     */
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
        final MonitorEvent mE = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.UPDATE_SSE_INFO);
        String monitorTag = decodeString(0, 6, '\0').intern();
        String previousSeaId;
        String newProfileName = null;
        String newProfileId = null;
        String newTerminalName = null;
        boolean success = false;
        SetProfileNameActionRequest setProfileNameActionRequest = null;
        SetProfileNameActionResponse setProfileNameResponse = null;
        SetProfileNameActionRequestObject setProfileNameActionRequestObject = null;
        SetTerminalNameActionRequest setTerminalNameActionRequest = null;
        SetTerminalNameActionRequestObject setTerminalNameActionRequestObject = null;
        SetTerminalNameActionResponse setTerminalNameResponse = null;
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        setProfileNameActionRequest = new SetProfileNameActionRequest();
        setProfileNameActionRequestObject = new SetProfileNameActionRequestObject();
        setTerminalNameActionRequest = new SetTerminalNameActionRequest();
        setTerminalNameActionRequestObject = new SetTerminalNameActionRequestObject();
        sdkResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
        sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
        try {
            // retrieve sdk request object attriutes through 'setter' identified by a constant string
            businessHelper.enterSecure(Monitor.Method.UPDATE_SSE_INFO);
            // Kept so the session identifier can be restored when the requested profile does not
            // exist.
            previousSeaId = businessHelper.getCurrentIdentifier();
            //Gets the new TerminalName and ProfileName from param values list :
            String key = null;
            // Items that are not SdkDataRequest or have no key are skipped, and for a repeated key
            // the last value wins. The three keys are the same table slices that retrieveSseInfo
            // uses.
            if (updateValues != null) {
                for (SdkRequest item : updateValues) {
                    if (!(item instanceof SdkDataRequest)) {
                        continue;
                    }
                    if (item.getKey() == null) {
                        continue;
                    }
                    key = ((SdkDataRequest) item).getKey();
                    if (key.equals(decodeString(309, 5, '\0').intern())) {
                        newProfileId = ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(336, 7, '\u346b').intern() + newProfileId);
                    } else if (key.equals(decodeString(314, 10, '\0').intern())) {
                        newProfileName = ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(343, 12, '\ue0d6').intern() + newProfileName);
                    } else if (key.equals(decodeString(324, 12, '\0').intern())) {
                        newTerminalName = ((SdkDataRequest) item).getValue();
                        mE.appendMessage(decodeString(355, 14, '\0').intern() + newTerminalName);
                    }
                }
            }
            // parameters verification
            if (newProfileId == null && newProfileName == null && newTerminalName == null) {
                // A null or empty list, or one without any of the three keys, gives INVALID_PARAM
                // before the session is touched.
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            // profile information retrieving
            sdkSession.setIdentifier(newProfileId);
            // The session identifier is switched before the lookup so that getProfile resolves the
            // requested profile, and a null newProfileId is written too. On success the switch is
            // kept, so later calls in the session use the new identifier.
            if (businessHelper.getProfile() == null) {
                sdkSession.setIdentifier(previousSeaId);
                throw new HighLevelCodeException(CodeErrorHighLevel.UNKNOWN_PROFILE);
            }
            // Read back from the session, so both requests below carry the identifier just
            // validated.
            String seaId = sdkSession.getIdentifier();
            // Nothing to send to the server: return without reporting the monitoring event
            if (newTerminalName == null && newProfileName == null) {
                // The finally block still calls AuthBusiness.release on this return.
                return sdkResponse;
            }
            // Terminal information is needed only when something is sent, so an identifier-only
            // update succeeds without it.
            SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
            if (null == seaTerminalInformation) {
                // the decoded message is not used
                decodeString(196, 25, '\u5f2a').intern();
                throw new ProtocolFailureException();
            }
            // Sending the new terminal name to the SEA Server if present in the updateValues list
            if (newTerminalName != null) {
                setTerminalNameActionRequestObject.setSeaId(seaId);
                setTerminalNameActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                setTerminalNameActionRequestObject.setTerminalName(newTerminalName);
                setTerminalNameActionRequest.setSetTerminalNameAction(setTerminalNameActionRequestObject);
                try {
                    // Only IOException is converted, and the empty body is raised as one just
                    // below, so both report ERROR_NETWORK.
                    setTerminalNameResponse = networkClient.getApi().setTerminalNameAction(setTerminalNameActionRequest).execute().body();
                    if (null == setTerminalNameResponse) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                // Response verification. Throw exception if serveur response indicates an error
                final CommonServerResponse terminalNameResult = setTerminalNameResponse.getResponse();
                // A null response object counts as success. Only a present, non-OK code raises
                // DetailedProtocolException.
                if (null != terminalNameResult
                        && !errorGetter.uniformCode(terminalNameResult.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = terminalNameResult.getReturnCode();
                    // the decoded message is not used
                    decodeString(369, 21, '\0').intern();
                    throw new DetailedProtocolException(returnCode, terminalNameResult.getReturnLabel());
                }
            }
            // The terminal name is sent first. If this profile-name call then fails, the terminal
            // name the server already accepted stays changed, while the response reports the
            // profile-name error.
            if (newProfileName != null) {
                setProfileNameActionRequestObject.setSeaId(seaId);
                setProfileNameActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
                setProfileNameActionRequestObject.setProfileName(newProfileName);
                setProfileNameActionRequest.setSetProfileNameAction(setProfileNameActionRequestObject);
                try {
                    setProfileNameResponse = networkClient.getApi().setProfileNameAction(setProfileNameActionRequest).execute().body();
                    if (null == setProfileNameResponse) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (IOException e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                // Response verification. Throw exception if serveur response indicates an error
                final CommonServerResponse profileNameResult = setProfileNameResponse.getResponse();
                // Same rule as for the terminal name: a null response object counts as success.
                if (null != profileNameResult
                        && !errorGetter.uniformCode(profileNameResult.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                    String returnCode = profileNameResult.getReturnCode();
                    // the decoded message is not used
                    decodeString(390, 20, '\0').intern();
                    throw new DetailedProtocolException(returnCode, profileNameResult.getReturnLabel());
                }
            }
            success = true;

        } catch (HighLevelError e) {
            sdkResponse.setSdkReturnCode(e.getLevel().getValue());
            sdkResponse.setSdkReturnLabel(e.getUpperCaseName());
        } catch (DetailedError e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkResponse.setSdkReturnLabel(e.getDetail());
        } catch (ProtocolFailureException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (HighLevelCodeException e) {
            sdkResponse.setSdkReturnCode(e.getErrorCode().getValue());
            sdkResponse.setSdkReturnLabel(e.getErrorCode().getTag());
        } catch (DetailedProtocolException e) {
            // Maps the same server codes as retrieveSseInfo. Unknown codes keep the server's code
            // and detail.
            if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else {
                sdkResponse.setSdkReturnCode(e.getErrorMessage());
                sdkResponse.setSdkReturnLabel(e.getDetail());
            }
            // Only errors reported by the server replace the monitoring tag sent with the
            // monitoring event.
            monitorTag = decodeString(168, 9, '\0').intern();
        } catch (FingerprintException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (Exception e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            AuthBusiness.release();
        }

        // return the SDK response built
        mE.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(), Monitor.Method.UPDATE_SSE_INFO.getName(), monitorTag);
        mE.finish(success, sdkResponse.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }


    /**
     * Tag sent with notifyRequests' monitoring event. No method here reassigns it, so it stays the
     * default six-character slice even after a server error.
     */
    private String tagTa = decodeString(0, 6, '\0').intern();

    /**
     * Sends one notification built from the request list. The value under one key is the required
     * type and the value under a second key the optional detail. After enterSecure and
     * businessHelper.refresh, both values go to sendNotifyAction, which fills in the response. A
     * missing required value gives INVALID_PARAM.
     */
    public final SdkCommonResponse notifyRequests(List<? extends SdkRequest> sdkRequests) {
        boolean goodResponseStatus;
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.NOTIFY);
        SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();
        try {
            this.businessHelper.enterSecure(Monitor.Method.NOTIFY);
            // refresh is called only after enterSecure has succeeded.
            this.businessHelper.refresh();
            String requiredValue = null;
            String optionalValue = null;
            if (sdkRequests != null) {
                for (SdkRequest sdkRequest : sdkRequests) {
                    if ((sdkRequest instanceof SdkDataRequest) && sdkRequest.getKey() != null) {
                        int i7 = lastSequence + 23;
                        cursor = i7 % 128;
                        int sdk_required6 = i7 % 2;
                        SdkDataRequest sdkKeyRequest = (SdkDataRequest) sdkRequest;
                        String key = sdkKeyRequest.getKey();
                        // 0: mandatory value, 1: optional value, otherwise ignored
                        char keyIndex = 65535;
                        // Comparing hash codes first skips equals for most keys. Any other key
                        // leaves keyIndex at 65535 and is ignored.
                        int hashCode = key.hashCode();
                        if (hashCode != -1335224239) {
                            if (hashCode == 3575610 && key.equals(decodeString(566, 4, '\0').intern())) {
                                int i8 = lastSequence + 119;
                                cursor = i8 % 128;
                                int sdk_required7 = i8 % 2;
                                keyIndex = 0;
                            }
                        } else if (key.equals(decodeString(570, 6, '\u498c').intern())) {
                            int i9 = cursor + 51;
                            lastSequence = i9 % 128;
                            int sdk_required8 = i9 % 2;
                            int i10 = lastSequence + 41;
                            cursor = i10 % 128;
                            int sdk_required9 = i10 % 2;
                            keyIndex = 1;
                        }
                        // A repeated key overwrites the earlier value, so the last occurrence is
                        // sent.
                        if (keyIndex == 0) {
                            requiredValue = sdkKeyRequest.getValue();
                            monitorEvent.appendMessage(decodeString(576, 6, '\0').intern() + requiredValue);
                        } else if (keyIndex == 1) {
                            optionalValue = sdkKeyRequest.getValue();
                            monitorEvent.appendMessage(decodeString(582, 8, '\ufff6').intern() + optionalValue);
                            int i11 = lastSequence + 123;
                            cursor = i11 % 128;
                            int sdk_required10 = i11 % 2;
                        }
                    }
                }
            }
            if (!(requiredValue == null)) {
                // sendNotifyAction writes into and returns the same response object and catches
                // its own exceptions. Once it returns normally, goodResponseStatus becomes true
                // even if the code it wrote is an error.
                sdkCommonResponse = sendNotifyAction(requiredValue, optionalValue, sdkCommonResponse);
            } else {
                // Raised when no item carried the required key, including a null or empty list.
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            goodResponseStatus = true;
        } catch (HighLevelError e4) {
            sdkCommonResponse.setSdkReturnCode(e4.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e4.getUpperCaseName());
            goodResponseStatus = false;
        } catch (HighLevelCodeException hle) {
            sdkCommonResponse.setSdkReturnCode(hle.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(hle.getErrorCode().getTag());
            goodResponseStatus = false;
        } catch (DetailedError detailedError) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(detailedError.getDetail());
            goodResponseStatus = false;
        } catch (FingerprintException fpe) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
            goodResponseStatus = false;
        } catch (Exception e6) {
            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            goodResponseStatus = false;
        } finally {
            AuthBusiness.release();
        }
        // Unlike the other methods, the tag does not change on server errors, because tagTa is
        // never reassigned.
        monitorEvent.sendInformation(sdkCommonResponse.getSdkReturnCode(), sdkCommonResponse.getSdkReturnLabel(), Monitor.Method.NOTIFY.getName(), this.tagTa);
        StringBuilder sb = new StringBuilder();
        sb.append(sdkCommonResponse.getSdkReturnCode());
        sb.append(decodeString(177, 1, '\0').intern());
        sb.append(sdkCommonResponse.getSdkReturnLabel());
        monitorEvent.finish(goodResponseStatus, sb.toString());
        return sdkCommonResponse;
    }

    /**
     * Returns true only when the available bytes on the data partition are more than 2,097,152 (2
     * MiB). For example, 512 free blocks × 4096 bytes = 2,097,152 gives false, and one more block
     * gives true.
     */
    private static boolean hasEnoughStorage() {
        boolean storageOverCriticalSize;
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        // Casting to long before multiplying avoids int overflow: 1,000,000 blocks of 4,096 bytes
        // make 4,096,000,000, above the int maximum of 2,147,483,647.
        long bytesAvailable = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        // The long is widened to double for the comparison. The conditional inside the negation
        // reduces to bytesAvailable > 2,097,152, so this branch returns true.
        if (!(bytesAvailable > 2.097152E06 ? false : true)) {
            int i = cursor + 59;
            lastSequence = i % 128;
            int sdk_required = i % 2;
            int i2 = cursor + 101;
            lastSequence = i2 % 128;
            if ((i2 % 2 == 0 ? '\b' : 'c') != 'c') {
                storageOverCriticalSize = true;
                int i3 = 82 / 0;
            } else {
                storageOverCriticalSize = true;
            }
        } else {
            storageOverCriticalSize = false;
        }
        return storageOverCriticalSize;
    }

    /**
     * Reads the whole stream into a byte array in chunks of 1,024 bytes and closes both the buffer
     * and the given stream, so the caller must not use that stream afterwards.
     */
    private static byte[] readFully(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (true) {
            // read returns how many bytes it placed in the buffer, between 1 and 1,024 here, or -1
            // at the end of the stream.
            int count = inputStream.read(buffer);
            // Reduces to count == -1, the end-of-stream result of InputStream.read.
            if ((count != -1 ? false : true) == true) {
                break;
            }
            int i = cursor + 101;
            lastSequence = i % 128;
            if (!(i % 2 != 0)) {
                baos.write(buffer, 1, count);
            } else {
                baos.write(buffer, 0, count);
            }
        }
        baos.flush();
        baos.close();
        // Closing the caller's stream here is why checkSdk does not close caCert itself.
        inputStream.close();
        byte[] result = baos.toByteArray();
        int i = cursor + 57;
        lastSequence = i % 128;
        int sdk_required = i % 2;
        return result;
    }

    private static int sequenceCounter;
    private static int sequenceState = 1;
    // Encoded string table and key, filled in elsewhere in the class.
    private static long charKey;
    /**
     * sendNotifyAction resets it to the default slice at each call and switches it to the slice at
     * offset 168 on a server error. That method does not pass it to its own event.
     */
    private String highLevelLabel = decodeString(0, 6, '\0').intern();

    /**
     * Sends one notify action for the current session identifier and records the outcome in
     * highLevelResp, which it returns. It needs terminal information and a session identifier, and
     * fails with ERROR_TECHNICAL without either. Every exception is caught here and mapped, so
     * callers see failures only through the response. The event gets a success flag but no
     * sendInformation call.
     */
    public final SdkCommonResponse sendNotifyAction(final String notifyActionType, final String notifyActionData, final SdkCommonResponse highLevelResp) {
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.NOTIFY_ACTION);
        highLevelLabel = decodeString(0, 6, '\0').intern();
        boolean success = false;
        try {
            final NotifyActionRequest notifyActionRequest = new NotifyActionRequest();
            final NotifyActionRequestObject notifyActionRequestObject = new NotifyActionRequestObject();
            String seaId;
            final SEATerminalInformation terminalInfosSEA = termInfos.getSeaTerminalInformation();
            if (terminalInfosSEA == null) {
                decodeString(196, 25, '\u5f2a').intern();
                throw new ProtocolFailureException();
            }
            // Read directly from sdkSession, not from businessHelper.getCurrentIdentifier as most
            // other methods do.
            seaId = sdkSession.getIdentifier();
            if (seaId == null) {
                decodeString(590, 20, '\0').intern();
                throw new ProtocolFailureException();
            }
            notifyActionRequestObject.setSeaId(seaId);

            notifyActionRequestObject.setSeaTerminalInformation(terminalInfosSEA);
            notifyActionRequestObject.setType(notifyActionType);
            // The detail is optional and is left unset when null.
            if (notifyActionData != null) {
                notifyActionRequestObject.setDetail(notifyActionData);
            }

            notifyActionRequest.setNotifyAction(notifyActionRequestObject);
            NotifyActionResponse notifyActionResponse = null;
            try {
                notifyActionResponse = networkClient.getApi().notifyAction(notifyActionRequest).execute().body();
                if (notifyActionResponse == null) {
                    throw new IOException(decodeString(221, 16, '\0').intern());
                }
            } catch (final IOException networkException) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            final CommonServerResponse response = notifyActionResponse.getResponse();
            // Normalized once and reused in the comparisons below, unlike the other mappings,
            // which call uniformCode in each branch.
            final String uniformReturnCode = errorGetter.uniformCode(response.getReturnCode());
            if (uniformReturnCode.equals(CodeErrorServer.OK.getValue())) {
                // OK is written explicitly, overwriting whatever code the caller had put in the
                // response.
                highLevelResp.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
                highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
                success = true;
            } else {
                decodeString(610, 12, '\0').intern();
                // The raw server code and label travel in the exception to the catch below, which
                // turns them into a high-level code.
                throw new DetailedProtocolException(response.getReturnCode(), response.getReturnLabel());
            }
        } catch (DetailedError e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            highLevelResp.setSdkReturnLabel(e.getDetail());
        } catch (ProtocolFailureException e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        } catch (HighLevelCodeException e) {
            highLevelResp.setSdkReturnCode(e.getErrorCode().getValue());
            highLevelResp.setSdkReturnLabel(e.getErrorCode().getTag());
        } catch (DetailedProtocolException e) {
            // The exception carries the raw code, so it is normalized again here before the
            // comparisons.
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
            highLevelLabel = decodeString(168, 9, '\0').intern();
        } catch (Exception e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
            event.appendMessage(e.getMessage());
        }
        event.finish(success);
        return highLevelResp;
    }

    /**
     * Groups the identifiers stored in the session by the application name that
     * businessHelper.getAppName reports for each, and returns one SdkAppName per name with its
     * identifiers. An empty identifier list gives NO_PROFILES. No server call is made.
     */
    public final SdkCommonResponse getProfilesByAppName() {
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_PROFILES_BY_APPNAME);
        final String information = decodeString(0, 6, '\0').intern();
        final SdkCommonResponse highLevelResp = new SdkCommonResponse();
        boolean success = false;
        try {
            businessHelper.enterSecure(Monitor.Method.GET_PROFILES_BY_APPNAME);
            final Map<String, List<String>> sdkAppNamesMap = new HashMap<>();
            final List<String> currentDeviceAliases = sdkSession.getIdentifiers();
            final List<SdkAppName> sdkAppNames = new ArrayList<>();

            if (!currentDeviceAliases.isEmpty()) {
                for (final String alias : currentDeviceAliases) {
                    // Example: identifiers a, b and c with application names X, Y and X give X
                    // with [a, c] and Y with [b]. A null name is a valid HashMap key and also
                    // groups its identifiers.
                    final String appName = businessHelper.getAppName(alias);
                    // On garde seulement le 1er mapping et on ajoute tous les autres alias
                    // de meme appname avec.
                    final List<String> discoveredAliases = sdkAppNamesMap.containsKey(appName) ? sdkAppNamesMap.get(appName) == null ? new ArrayList<String>() : sdkAppNamesMap.get(appName) : new ArrayList<String>();

                    discoveredAliases.add(alias);
                    sdkAppNamesMap.put(appName, discoveredAliases);
                }
                // HashMap iteration order, not the order of the identifiers, decides the order of
                // the returned list.
                for (final String appName : sdkAppNamesMap.keySet()) {
                    sdkAppNames.add(new SdkAppName(sdkAppNamesMap.get(appName), appName));
                }
                highLevelResp.setSdkAppNameList(sdkAppNames);
            } else {
                throw new HighLevelCodeException(CodeErrorHighLevel.NO_PROFILES);
            }
            // Set only after grouping succeeds, so the response's default code never reaches the
            // caller.
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (HighLevelError e) {
            highLevelResp.setSdkReturnCode(e.getLevel().getValue());
            highLevelResp.setSdkReturnLabel(e.getUpperCaseName());
        } catch (HighLevelCodeException e) {
            highLevelResp.setSdkReturnCode(e.getErrorCode().getValue());
            highLevelResp.setSdkReturnLabel(e.getErrorCode().getTag());
        } catch (FingerprintException e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (DetailedError e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            highLevelResp.setSdkReturnLabel(e.getDetail());
        } catch (Exception e) {
            highLevelResp.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            highLevelResp.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            // This method ends with AuthBusiness.endOperation rather than the release, cleanUp or
            // endFlow calls used by the other methods.
            AuthBusiness.endOperation();
        }
        event.sendInformation(highLevelResp.getSdkReturnCode(), highLevelResp.getSdkReturnLabel(), Monitor.Method.GET_PROFILES_BY_APPNAME.getName(), information);
        event.finish(success, highLevelResp.getSdkReturnCode() + decodeString(177, 1, '\0').intern() + highLevelResp.getSdkReturnLabel());
        return highLevelResp;
    }

    // Decodes a string stored in the encoded character table.
    private static String decodeString(int offset, int length, char key) {
        // Requires offset + length to be at most 622, the table size. A slice past the end throws
        // ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // index * decodeKey is a long product, which is XOR-ed with the table character and
            // key widened to long. The cast keeps only the low 16 bits. At index 0 the product is
            // 0, so the first character is just the table entry XOR key.
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
        }
        return new String(chars);
    }

}
