/*
 * Sends out-of-band authentication requests to the server on behalf of the current SEA profile:
 * refusing a context, fetching a typed transaction list, listing pending contexts and accepting
 * one of them. Each of the four request methods has the same shape. It enters a secure section
 * through businessHelper, builds a request holding the SEA identifier and terminal information,
 * runs the Retrofit call synchronously, and checks the server return code after normalising it. It
 * then copies the SEA reply into Sdk types and turns every exception into a code and label on the
 * returned SdkCommonResponse, ending with AuthBusiness.done() or release() in a finally block and
 * then finishing a monitoring event. getContexts keeps its reply in contextList and accept reads
 * it, so accept needs a successful getContexts on the same instance first and clears that state
 * once it succeeds.
 */
package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.sea.protocol.common.SEAAuthData;
import com.alremex.bfi.sea.protocol.common.SEAContext;
import com.alremex.bfi.sea.protocol.common.SEAResponse;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorLowLevel;
import com.alremex.bfi.wta.protocol.common.SdkContext;
import com.alremex.bfi.wta.protocol.dictionaries.DictionaryKeywords;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.AuthenticationActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetContextListActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.AuthenticationActionRequest;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetContextListActionRequest;
import com.alremex.bfi.wta.protocol.response.CommonServerResponse;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.AuthenticationActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetContextListActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.AuthenticationActionResponse;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetContextListActionResponse;
import com.alremex.bfi.sea.protocol.common.SEAMetaContext;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkProof;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.RefusalActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.RefusalActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.RefusalActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.RefusalActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.device.DeviceInfo;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import android.content.Context;
import com.alremex.bfi.sea.session.SeaClient;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import retrofit2.Call;
import com.alremex.bfi.sea.protocol.common.SEATransaction;
import com.alremex.bfi.wta.protocol.common.SdkTransaction;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTransactionListActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTransactionListActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTransactionListActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTransactionListActionResponse;

/**
 * The Class ContextListClient.
 */
public final class ContextListClient extends BaseClient {

    // Control-flow counters updated along the branches.
    private static int flowCounter;
    private static int flowState = 1;

    /**
     * Hands all three collaborators to BaseClient; networkClient, businessHelper, termInfos,
     * errorGetter, sdkSession and context, used below but not declared here, are inherited from
     * it.
     */
    public ContextListClient(SeaClient seaClient, Context context, AuthBusiness authBusiness) {
        super(seaClient, context, authBusiness);
    }

    /**
     * Refuse.
     *
     * @param requests     the requests
     * @return the sdk common response
     */


    public final SdkCommonResponse refuse(final List<? extends SdkRequest> requests) {
        // The event is created before the try block so that every outcome, including failures
        // raised by enterSecure, is reported through it after the finally block.
        final MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(),
                Monitor.Method.REFUSE);
        // The default tag sent with the event; only the server-error branch of the
        // DetailedProtocolException catch replaces it.
        String informationTag = decodeString(0, 6, '\0').intern();
        // Declared outside the try block because the success-only aggregation at the end reads it;
        // on that path enterSecure has already returned, so seaId has been assigned.
        String seaId = null;
        String contextId = null;

        // Becomes true only as the last step of the try block, so any exception leaves it false
        // for event.finish.
        boolean success = false;
        String method = Monitor.Method.REFUSE.getName();

        final SdkCommonResponse sdkCommonResponse = new SdkCommonResponse();


        final RefusalActionRequest refusalActionRequest = new RefusalActionRequest();
        RefusalActionRequestObject refuseObj = new RefusalActionRequestObject();

        try {

            // We have set the monitor action to displayed.
            // The SEA ID is needed to aggregate monitor events.

            businessHelper.enterSecure(Monitor.Method.REFUSE);
            // Called after enterSecure, the same order used by every request method in this class.
            seaId = businessHelper.getCurrentIdentifier();
            // refuse uses the level-1 variant of the terminal information, fetchTransactions the
            // plain one, and getContexts and accept the level-2-checked one through
            // terminalInformation().
            final SEATerminalInformation termInfo = termInfos.getSeaTerminalInformationWithLvl1();
            // Checked before the requests argument, so a call with both missing reports
            // ERROR_TECHNICAL rather than INVALID_PARAM.
            if (termInfo == null) {
                decodeString(109, 33, '\0').intern();
                throw new ProtocolFailureException();
            }

            // A null list is rejected here; an empty list passes but leaves contextId null and
            // fails at the check below with the same code.
            if (requests == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }

            // Worked trace from the initial values flowCounter 0 and flowState 1: flowState
            // becomes (0 + 117) % 128 = 117, then flowCounter becomes (117 + 37) % 128 = 26; both
            // are static, so the values carry over between calls and instances.
            flowState = (flowCounter + 117) % 128;
            flowCounter = (flowState + 37) % 128;

            // We extract the context ID
            for (final SdkRequest request : requests) {
                if (request instanceof SdkDataRequest) {
                    final SdkDataRequest dataRequest = (SdkDataRequest) request;
                    // The constant is the receiver of equals, so an entry with a null key just
                    // fails to match instead of throwing.
                    if (decodeString(270, 9, '\u7dbc').intern().equals(dataRequest.getKey())) {
                        contextId = dataRequest.getValue();
                        event.appendMessage(decodeString(329, 11, '\u0ebb').intern() + contextId);
                    }
                }
            }

            // Reached when no entry matched, including for an empty list; the request is never
            // sent in that case.
            if (contextId == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }


            refuseObj.setSeaId(seaId);
            refuseObj.setContextId(contextId);
            refuseObj.setSeaTerminalInformation(termInfo);

            refusalActionRequest.setRefusalAction(refuseObj);


            // The request is sent
            final RefusalActionResponse refusalActionResponse;
            try {
                // execute() blocks the calling thread until the server answers; body() is null
                // when Retrofit gets a non-2xx response.
                refusalActionResponse = networkClient.getApi().refusalAction(refusalActionRequest).execute().body();

                // A null body is rethrown as an IOException so that it reaches the same handler as
                // a transport failure and is reported as ERROR_NETWORK.
                if (refusalActionResponse == null) {
                    throw new IOException(decodeString(41, 16, '\ude12').intern());
                }
            } catch (final IOException e) {

                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }

            final RefusalActionResponseObject refusalActionResponseObj = refusalActionResponse.getResponse();
            // The server code is normalised by uniformCode before comparison, so only a code that
            // normalises to OK counts as success.
            if (!errorGetter.uniformCode(refusalActionResponseObj.getReturnCode())
                    .equals(CodeErrorServer.OK.getValue())) {

                // The raw, unnormalised code goes into the exception; the
                // DetailedProtocolException catch normalises it again to pick a mapping.
                final String returnCode = refusalActionResponseObj.getReturnCode();
                decodeString(749, 13, '\0').intern();
                throw new DetailedProtocolException(returnCode,
                        refusalActionResponseObj.getReturnLabel());

            }
            // The proof is optional; when absent the response carries codes only, and success is
            // still reported.
            if (refusalActionResponseObj.getSeaProof() != null) {
                final SdkProof sdkProof = new SdkProof();
                sdkProof.setProof(refusalActionResponseObj.getSeaProof().getProof());
                final ArrayList<SdkMetaContext> sdkMetaContextProofList = new ArrayList<SdkMetaContext>();
                // Each SEA key/value pair is copied into a new SdkMetaContext in server order; a
                // null list here would throw NullPointerException, which the final catch maps to
                // ERROR_TECHNICAL.
                for (final SEAMetaContext seaMetaContext : refusalActionResponseObj.getSeaProof()
                        .getSeaMetaContextListProof()) {
                    final SdkMetaContext sdkMetaContext = new SdkMetaContext();
                    sdkMetaContext.setKey(seaMetaContext.getKey());
                    sdkMetaContext.setValue(seaMetaContext.getValue());
                    sdkMetaContextProofList.add(sdkMetaContext);
                }
                sdkProof.setSdkMetaContextProofList(sdkMetaContextProofList);
                sdkCommonResponse.setSdkProof(sdkProof);
            }

            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());

            success = true;

        } catch (final HighLevelError e) {

            // The catch clauses run in declaration order and the last one takes any other
            // Exception, so each failure ends with exactly one code and label on the response.
            sdkCommonResponse.setSdkReturnCode(e.getLevel().getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getUpperCaseName());
        } catch (final DetailedError e) {

            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getDetail());
        } catch (final ProtocolFailureException e) {

            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } catch (final HighLevelCodeException e) {

            sdkCommonResponse.setSdkReturnCode(e.getErrorCode().getValue());
            sdkCommonResponse.setSdkReturnLabel(e.getErrorCode().getTag());
        } catch (final DetailedProtocolException e) {


            // Only the seven server codes tested below are translated to high-level codes;
            // anything else falls to the final else and is passed through raw with its detail.
            if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_PIN_EXPIRED.getValue())) {

                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_PIN_EXPIRED.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_CHECKVERSION_FORCE.getValue())) {

                flowState = (flowCounter + 21) % 128;
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_CHECKVERSION_FORCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_SERVER_MAINTENANCE.getValue())) {

                flowCounter = (flowState + 93) % 128;
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_SERVER_MAINTENANCE.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_LOCKED_STATUS.getValue())) {

                final int lockedState = flowState + 35;
                flowCounter = lockedState % 128;
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                // Deliberately fails on an odd counter state.
                if (lockedState % 2 != 0) {
                    ((ContextListClient) null).hashCode();
                }
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {

                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_TIMEOUT.getValue())) {

                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TIMEOUT.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TIMEOUT.getTag());
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_TRS_NOT_AVAILABLE
                    .getValue())) {

                flowCounter = (flowState + 15) % 128;
                sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TRS_NOT_AVAILABLE.getValue());
                sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TRS_NOT_AVAILABLE.getTag());
            } else {

                // Example: a server code outside the tested set is returned unchanged as the SDK
                // return code, with the server's detail as the label.
                sdkCommonResponse.setSdkReturnCode(e.getErrorMessage());
                sdkCommonResponse.setSdkReturnLabel(e.getDetail());
            }
            // Runs after whichever branch above chose the mapping, so every server-side error is
            // reported with this tag.
            informationTag = decodeString(81, 9, '\ucafb').intern();
        } catch (final FingerprintException e) {

            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } catch (final Exception e) {

            sdkCommonResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkCommonResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        } finally {
            // refuse ends with AuthBusiness.done(), while the other three request methods call
            // AuthBusiness.release().
            AuthBusiness.done();
        }
        // The event receives the final code and label whether the call succeeded or failed, along
        // with the method name captured before the try.
        event.sendInformation(sdkCommonResponse.getSdkReturnCode(),
                sdkCommonResponse.getSdkReturnLabel(), method, informationTag);

        // The trace is the return code, a one-character separator and the return label joined into
        // one string.
        final String uniformTechnicalTrace = sdkCommonResponse.getSdkReturnCode() + decodeString(90, 1, '\0').intern() +
                sdkCommonResponse.getSdkReturnLabel();

        event.finish(success, uniformTechnicalTrace);
        // Aggregation happens only when the final code equals OK, so failed refusals send the
        // event without an aggregate entry.
        if (CodeErrorHighLevel.OK.getValue().equals(sdkCommonResponse
                .getSdkReturnCode())) {

            // The aggregate value joins the app identifier from buildAggregateKey, the device key
            // and the SEA identifier, each introduced by its own prefix.
            event.aggregate(decodeString(762, 21, '\u2a38').intern(), decodeString(723, 6, '\0').intern() +
                    buildAggregateKey() + decodeString(729, 11, '\0').intern() + DeviceInfo.getDeviceKey()
                    + decodeString(740, 9, '\0').intern() + seaId, Monitor.Tags.TA.getTag(), false);
        }

        return sdkCommonResponse;


    }



    // Rolling counters of the protected build; their parity steers some branches.
    private static int mixCounter;
    private static int mixState = 1;

    /**
     * Fetches from the server the transaction list of the type given in the filters.
     */
    public final SdkCommonResponse fetchTransactions(List<? extends SdkRequest> filters) {
        // Created before the try so that every outcome, including an enterSecure failure, is
        // reported through it.
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(),Monitor.Method.GET_TRANSACTIONS);
        // This tag is sent with the monitoring event. Only the server-error path below replaces
        // it before sending.
        String informationTag = decodeString(0, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        GetTransactionListActionRequestObject requestObject = new GetTransactionListActionRequestObject();
        GetTransactionListActionRequest request = new GetTransactionListActionRequest();
        // Set to true only after the response is fully built; every catch leaves it false.
        boolean success = false;
        String type = null;
        try {
            businessHelper.enterSecure(Monitor.Method.GET_TRANSACTIONS);
            String seaId = businessHelper.getCurrentIdentifier();
            // Uses the plain terminal information, unlike the level-1 and level-2 variants used by
            // the other methods.
            SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
            if (seaTerminalInformation == null) {
                decodeString(6, 25, '\uce7a').intern();
                throw new ProtocolFailureException();
            }

            // A null filter list skips the scan, leaves type null and ends in the same
            // INVALID_PARAM as a list without the key.
            if (filters != null) {
                mixState = (mixCounter + 47) % 128;
                // The whole list is scanned, so with two matching entries the later value is the
                // one sent.
                for (SdkRequest filter : filters) {
                    mixState = (mixCounter + 125) % 128;
                    if (filter instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) filter;
                        if (decodeString(31, 4, '\0').intern().equals(sdkDataRequest.getKey())) {
                            type = sdkDataRequest.getValue();
                            event.appendMessage(decodeString(35, 6, '\0').intern() + type);
                            mixState = (mixCounter + 27) % 128;
                        }
                    }
                }
            }
            if (type == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            requestObject.setSeaId(seaId);
            requestObject.setType(type);
            requestObject.setSeaTerminalInformation(seaTerminalInformation);
            request.setGetTransactionListAction(requestObject);
            GetTransactionListActionResponse response;
            try {
                // Synchronous call; a transport failure and a null body, which is also what a
                // non-2xx response gives, both become ERROR_NETWORK.
                response = networkClient.getApi().getTransactionListAction(request).execute().body();
                if (response == null) {
                    throw new IOException(decodeString(41, 16, '\ude12').intern());
                }
            } catch (IOException e) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            GetTransactionListActionResponseObject responseObject = response.getResponse();
            // Codes are normalised before comparing with OK; the raw code and label go into the
            // exception for mapping below.
            if (!errorGetter.uniformCode(responseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                decodeString(57, 24, '\ue252').intern();
                throw new DetailedProtocolException(responseObject.getReturnCode(), responseObject.getReturnLabel());
            }
            // A null or empty list skips the copy and the transaction list on the response is
            // never set, yet the call still reports OK.
            if (responseObject.getSeaTransactionList() != null  && responseObject.getSeaTransactionList().size() != 0 ) {
                ArrayList<SdkTransaction> transactionList = new ArrayList<SdkTransaction>();
                mixCounter = (mixState + 97) % 128;
                // Transactions keep the server's order; each one gets its own list of copied
                // key/value meta contexts, and a null meta list throws NullPointerException, which
                // is reported as ERROR_TECHNICAL.
                for (SEATransaction seaTransaction : responseObject.getSeaTransactionList()) {
                    SdkTransaction sdkTransaction = new SdkTransaction();
                    sdkTransaction.setTransactionDate(seaTransaction.getTransactionDate());
                    sdkTransaction.setTransactionId(seaTransaction.getTransactionId());
                    sdkTransaction.setTransactionStatus(seaTransaction.getTransactionStatus());
                    sdkTransaction.setTransactionTitle(seaTransaction.getTransactionTitle());
                    sdkTransaction.setTransactionType(seaTransaction.getTransactionType());
                    sdkTransaction.setLogo(seaTransaction.getLogo());
                    ArrayList<SdkMetaContext> sdkMetaContextList = new ArrayList<SdkMetaContext>();
                    for (SEAMetaContext seaMetaContext : seaTransaction.getSeaMetaContextList()) {
                        SdkMetaContext sdkMeta = new SdkMetaContext();
                        sdkMeta.setKey(seaMetaContext.getKey());
                        sdkMeta.setValue(seaMetaContext.getValue());
                        sdkMetaContextList.add(sdkMeta);
                    }
                    sdkTransaction.setSdkMetaContextList(sdkMetaContextList);
                    transactionList.add(sdkTransaction);
                }
                sdkResponse.setSdkTransactionInfosList(transactionList);
            }
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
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
            // Only five server codes are translated here, fewer than in refuse; for example a
            // timeout code from the server reaches the caller raw through the else branch.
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
                int mixed = mixState + 41;
                mixCounter = mixed % 128;
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_LOCKED_STATUS.getTag());
                if (mixed % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else if (errorGetter.uniformCode(e.getErrorMessage()).equals(CodeErrorServer.ERROR_REVOKED_STATUS.getValue())) {
                mixState = (mixCounter + 81) % 128;
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_REVOKED_STATUS.getTag());
            } else {
                sdkResponse.setSdkReturnCode(e.getErrorMessage());
                sdkResponse.setSdkReturnLabel(e.getDetail());
            }
            // Set after the mapping for every server-side error, as in refuse.
            informationTag = decodeString(81, 9, '\ucafb').intern();
        } catch (FingerprintException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        }catch (Exception e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        }finally {
            // Runs before the event is sent, whether or not the try block completed.
            AuthBusiness.release();
        }
        event.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(),
                Monitor.Method.GET_TRANSACTIONS.getName(),informationTag);
        // Unlike refuse, no aggregate entry is recorded even on success.
        event.finish(success, sdkResponse.getSdkReturnCode()+decodeString(90, 1, '\0').intern()+sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    // The contexts of the last getContexts call, with their TRC script and seed, for accept
    private GetContextListActionResponseObject contextList;

    /**
     * Fetches the contexts waiting for the profile (optionally of one transaction); each one must
     * carry a challenge that the profile's challenge key verifies.
     */
    public final SdkCommonResponse getContexts(List<? extends SdkRequest> params) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.GET_CONTEXTS);
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean success = false;
        try {
            // Every call from here on can throw; all failures are handed to reportFailure in the
            // single catch block.
            businessHelper.enterSecure(Monitor.Method.GET_CONTEXTS);
            GetContextListActionRequestObject requestObject = new GetContextListActionRequestObject();
            requestObject.setSeaId(businessHelper.getCurrentIdentifier());
            // The transaction filter is optional; when no entry carries the key, findValue gives
            // null and the request goes out without one.
            requestObject.setTransactionId(findValue(params, DictionaryKeywords.KEYWORDTRANSACTIONID));
            // terminalInformation throws ProtocolFailureException when the level-2-checked
            // information is missing, and reportFailure maps that to ERROR_TECHNICAL.
            requestObject.setSeaTerminalInformation(terminalInformation());
            GetContextListActionRequest request = new GetContextListActionRequest();
            request.setGetContextListAction(requestObject);
            GetContextListActionResponse response = execute(networkClient.getApi().getContextListAction(request));
            GetContextListActionResponseObject responseObject = response.getResponse();
            // A non-OK server code becomes a DetailedProtocolException whose raw code and detail
            // reach the caller unchanged through reportFailure.
            checkServerCode(responseObject);
            ArrayList<SdkContext> contexts = new ArrayList<>();
            // A null context list gives an empty result list and still reports OK.
            if (responseObject.getSeaContextList() != null) {
                for (SEAContext seaContext : responseObject.getSeaContextList()) {
                    // One context that fails verification aborts the whole call with
                    // ERROR_TECHNICAL; contexts already converted are discarded and contextList
                    // keeps its previous value.
                    if (!sdkSession.verifyContext(seaContext.getSeaTrustedAuthContext(), seaContext.getSeaAuthContext())) {
                        throw new ProtocolFailureException();
                    }
                    contexts.add(toSdkContext(seaContext));
                }
            }
            // Stored only after every context has been verified; accept later reads the contexts,
            // the encrypted TRC script and the seed from this object.
            this.contextList = responseObject;
            sdkResponse.setSdkContextList(contexts);
            // The authentication factor list is passed to the caller as the server sent it,
            // without conversion.
            sdkResponse.setSdkAuthenticationFactorList(responseObject.getAuthenticationFactorList());
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (Exception e) {
            reportFailure(sdkResponse, e);
        } finally {
            AuthBusiness.release();
        }
        // Unlike refuse and fetchTransactions, no sendInformation call is made; the trace joins
        // code and label with a space.
        event.finish(success, sdkResponse.getSdkReturnCode() + ' ' + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    /**
     * Accepts a context of the last getContexts call: the PIN and contextual data are trusted
     * against its challenge, sent to the server, and the server's proof is returned.
     */
    public final SdkCommonResponse accept(List<? extends SdkRequest> challengeValues) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(), Monitor.Method.ACCEPT);
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        boolean success = false;
        try {
            businessHelper.enterSecure(Monitor.Method.ACCEPT);
            // A missing context ID gives null, which findContext rejects with INVALID_PARAM before
            // anything is computed or sent.
            String contextId = findValue(challengeValues, DictionaryKeywords.KEYWORDCONTEXTID);
            // Fails with INVALID_PARAM when getContexts has not stored a list or when the ID is
            // not among the contexts it returned.
            SEAContext context = findContext(contextId);
            SEAAuthData authData = new SEAAuthData();
            // PIN and contextual data are taken from the caller's entries and stay null when
            // absent; they are passed on as they are.
            authData.setPin(findValue(challengeValues, DictionaryKeywords.KEYWORDPIN));
            authData.setContextualData(findValue(challengeValues, DictionaryKeywords.KEYWORDCONTEXTUALDATA));
            authData.setAuthContext(context.getSeaAuthContext());
            // contextList is non-null here because findContext only returns a context when a
            // stored list exists; the script and seed come from that getContexts reply.
            SEAResponse seaResponse = sdkSession.authenticate(contextList.getEncryptedScriptTRCLevel2(),
                    context.getSeaTrustedAuthContext(), context.getSeaAuthContext(), authData, contextList.getSeed());
            // The local result is checked against the low-level OK code, not the server one; any
            // other code stops the flow with ERROR_TECHNICAL before the server is contacted.
            if (!errorGetter.uniformCode(seaResponse.getReturnCode()).equals(CodeErrorLowLevel.OK.getValue())) {
                throw new ProtocolFailureException();
            }
            AuthenticationActionRequestObject requestObject = new AuthenticationActionRequestObject();
            requestObject.setSeaId(businessHelper.getCurrentIdentifier());
            requestObject.setContextId(contextId);
            // Only the trusted data produced by sdkSession.authenticate is sent, together with the
            // context ID; the PIN itself is not put into this request.
            requestObject.setSeaTrustedAuthData(seaResponse.getSeatrustedData());
            requestObject.setSeaTerminalInformation(terminalInformation());
            AuthenticationActionRequest request = new AuthenticationActionRequest();
            request.setAuthenticationAction(requestObject);
            AuthenticationActionResponse response = execute(networkClient.getApi().authenticationAction(request));
            AuthenticationActionResponseObject responseObject = response.getResponse();
            // A server rejection throws here, so finalizeAuthentication below runs only after an
            // OK reply.
            checkServerCode(responseObject);
            // The server's plain-text level-2 script is handed back to the session before the
            // proof is copied out.
            sdkSession.finalizeAuthentication(responseObject.getPlainTextScriptTRCLevel2());
            if (responseObject.getSeaProofMobile() != null) {
                SdkProof sdkProof = new SdkProof();
                sdkProof.setProof(responseObject.getSeaProofMobile().getProof());
                sdkProof.setSdkMetaContextProofList(toSdkMetaContexts(responseObject.getSeaProofMobile().getSeaMetaContextListProof()));
                sdkResponse.setSdkProof(sdkProof);
            }
            // Cleared only on success, so after any failure the same contexts stay available and
            // accept can be called again without a new getContexts.
            this.contextList = null;
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            success = true;
        } catch (Exception e) {
            reportFailure(sdkResponse, e);
        } finally {
            AuthBusiness.release();
        }
        // Same trace format as getContexts: code, space, label.
        event.finish(success, sdkResponse.getSdkReturnCode() + ' ' + sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

    // The body of the call; a transport failure or an empty body is a network error
    private static <T> T execute(Call<T> call) throws HighLevelCodeException {
        T body;
        try {
            // Retrofit's body() is null for a non-2xx response, so server-side HTTP errors are
            // reported as ERROR_NETWORK too.
            body = call.execute().body();
        } catch (IOException e) {
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
        }
        if (body == null) {
            throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
        }
        return body;
    }

    /**
     * Returns the value of the last SdkDataRequest whose key equals the given key, or null for a
     * null list or no match; e.g. entries contextId=A then contextId=B yield B. The key must not
     * be null.
     */
    private static String findValue(List<? extends SdkRequest> requests, String key) {
        String value = null;
        if (requests != null) {
            for (SdkRequest request : requests) {
                if (request instanceof SdkDataRequest && key.equals(request.getKey())) {
                    value = ((SdkDataRequest) request).getValue();
                }
            }
        }
        return value;
    }

    /**
     * Returns the first stored context whose ID equals contextId; a null ID, no stored list, a
     * null context list or no match all raise INVALID_PARAM.
     */
    private SEAContext findContext(String contextId) throws HighLevelCodeException {
        if (contextId != null && contextList != null && contextList.getSeaContextList() != null) {
            for (SEAContext context : contextList.getSeaContextList()) {
                if (contextId.equals(context.getContextId())) {
                    return context;
                }
            }
        }
        throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
    }

    /**
     * The level-2-checked terminal information used by getContexts and accept; a null result
     * becomes ProtocolFailureException.
     */
    private SEATerminalInformation terminalInformation() throws ProtocolFailureException {
        SEATerminalInformation information = termInfos.getSeaTerminalInformationWithLvl2Check();
        if (information == null) {
            throw new ProtocolFailureException();
        }
        return information;
    }

    /**
     * Compares the normalised server code with OK and, on mismatch, throws with the raw code and
     * label so the caller sees the server's own values.
     */
    private void checkServerCode(CommonServerResponse response) throws DetailedProtocolException {
        if (!errorGetter.uniformCode(response.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
            throw new DetailedProtocolException(response.getReturnCode(), response.getReturnLabel());
        }
    }

    /**
     * When the SEA auth context is null, the acceptance HTML and transaction ID stay unset; the
     * meta contexts are always set, at worst to an empty list.
     */
    private static SdkContext toSdkContext(SEAContext seaContext) {
        SdkContext context = new SdkContext();
        context.setContextId(seaContext.getContextId());
        context.setTransactionDate(seaContext.getTransactionDate());
        context.setTransactionType(seaContext.getTransactionType());
        if (seaContext.getSeaAuthContext() != null) {
            context.setContext(seaContext.getSeaAuthContext().getAcceptanceHTML());
            context.setTransactionId(seaContext.getSeaAuthContext().getTransactionId());
        }
        context.setSdkMetaContextList(toSdkMetaContexts(seaContext.getSeaMetaContextList()));
        return context;
    }

    /**
     * Never returns null: a null input gives an empty list. Each entry is a new SdkMetaContext
     * holding the same key and value.
     */
    private static ArrayList<SdkMetaContext> toSdkMetaContexts(List<SEAMetaContext> seaMetaContexts) {
        ArrayList<SdkMetaContext> metaContexts = new ArrayList<>();
        if (seaMetaContexts != null) {
            for (SEAMetaContext seaMetaContext : seaMetaContexts) {
                SdkMetaContext metaContext = new SdkMetaContext();
                metaContext.setKey(seaMetaContext.getKey());
                metaContext.setValue(seaMetaContext.getValue());
                metaContexts.add(metaContext);
            }
        }
        return metaContexts;
    }

    // The code and label of a failure, mapped as refuse and fetchTransactions map them
    private static void reportFailure(SdkCommonResponse response, Exception e) {
        if (e instanceof HighLevelError) {
            response.setSdkReturnCode(((HighLevelError) e).getLevel().getValue());
            response.setSdkReturnLabel(((HighLevelError) e).getUpperCaseName());
        } else if (e instanceof DetailedError) {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_SDK_INTEGRITY.getValue());
            response.setSdkReturnLabel(((DetailedError) e).getDetail());
        } else if (e instanceof FingerprintException) {
            response.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        } else if (e instanceof HighLevelCodeException) {
            response.setSdkReturnCode(((HighLevelCodeException) e).getErrorCode().getValue());
            response.setSdkReturnLabel(((HighLevelCodeException) e).getErrorCode().getTag());
        } else if (e instanceof DetailedProtocolException) {
            response.setSdkReturnCode(((DetailedProtocolException) e).getErrorMessage());
            response.setSdkReturnLabel(((DetailedProtocolException) e).getDetail());
        } else {
            response.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        }
    }

    // The first commit holds neither the string table of this class nor its decoder, and no
    // decoder is written in their place: the strings that it names cannot be read.
    private static String decodeString(int offset, int length, char key) {
        throw new IllegalStateException("ContextListClient: string table missing");
    }

    // The aggregate key of the monitoring events: the app's identifier
    private String buildAggregateKey() {
        return new DeviceInfo(context, businessHelper.seaSession).getAppIdent();
    }
}
