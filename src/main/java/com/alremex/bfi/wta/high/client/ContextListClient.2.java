package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.sea.protocol.common.SEAMetaContext;
import com.alremex.bfi.sea.protocol.common.SEATerminalInformation;
import com.alremex.bfi.sea.protocol.common.SEATransaction;
import com.alremex.bfi.sea.error.FingerprintException;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorServer;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkMetaContext;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.common.SdkTransaction;
import com.alremex.bfi.wta.protocol.exception.DetailedProtocolException;
import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.alremex.bfi.wta.protocol.exception.ProtocolFailureException;
import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetTransactionListActionRequestObject;
import com.alremex.bfi.wta.protocol.request.OOB.containers.GetTransactionListActionRequest;
import com.alremex.bfi.wta.protocol.response.OOB.Objects.GetTransactionListActionResponseObject;
import com.alremex.bfi.wta.protocol.response.OOB.containers.GetTransactionListActionResponse;
import com.ta.android.business.AuthBusiness;
import com.ta.android.business.error.DetailedError;
import com.ta.android.business.error.HighLevelError;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a transaction list and copies it into SDK objects. Every failure is returned as a code
 * and label in the response; none propagates to the caller.
 */
public final class ContextListClient extends BaseClient {

    // Rolling counters of the protected build; their parity steers some branches.
    private static int mixCounter;
    private static int mixState = 1;

    /**
     * Fetches from the server the transaction list of the type given in the filters.
     */
    public final SdkCommonResponse fetchTransactions(List<? extends SdkRequest> filters) {
        MonitorEvent event = Monitor.createEvent(Monitor.Tags.TA.getTag(),Monitor.Method.GET_TRANSACTIONS);
        // This origin is sent with the monitoring event. Only the server-error path below replaces
        // it before sending.
        String orihgin = decode(0, 6, '\0').intern();
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        GetTransactionListActionRequestObject GetTransactionListActionRequestObject = new GetTransactionListActionRequestObject();
        GetTransactionListActionRequest request = new GetTransactionListActionRequest();
        boolean success = false;
        String type = null;
        try {
            businessHelper.setMethod(Monitor.Method.GET_TRANSACTIONS);
            String mTechCode = businessHelper.getSeaId();
            SEATerminalInformation seaTerminalInformation = termInfos.getSeaTerminalInformation();
            if (seaTerminalInformation == null) {
                decode(6, 25, '\uce7a').intern();
                throw new ProtocolFailureException();
            }

            if (filters != null) {
                mixState = (mixCounter + 47) % 128;
                // The loop does not break, so when several data requests carry the matching key,
                // the last one sets the type. Each match is still appended to the event.
                for (SdkRequest request1 : filters) {
                    mixState = (mixCounter + 125) % 128;
                    if (request1 instanceof SdkDataRequest) {
                        SdkDataRequest sdkDataRequest = (SdkDataRequest) request1;
                        if (decode(31, 4, '\0').intern().equals(sdkDataRequest.getKey())) {
                            // A non-String value makes this cast throw ClassCastException. Only
                            // the generic catch handles it, so the caller gets ERROR_TECHNICAL,
                            // not INVALID_PARAM.
                            type = (String) sdkDataRequest.getValue();
                            event.appendMessage(decode(35, 6, '\0').intern() + type);
                            mixState = (mixCounter + 27) % 128;
                        }
                    }
                }
            }
            // The type is checked before any network call. With no filters, or no matching key,
            // the call returns INVALID_PARAM and nothing is sent.
            if (type == null) {
                throw new HighLevelCodeException(CodeErrorHighLevel.INVALID_PARAM);
            }
            GetTransactionListActionRequestObject.setSeaId(mTechCode);
            GetTransactionListActionRequestObject.setType(type);
            GetTransactionListActionRequestObject.setSeaTerminalInformation(seaTerminalInformation);
            request.setGetTransactionListAction(GetTransactionListActionRequestObject);
            GetTransactionListActionResponse response;
            try {
                response = networkClient.getService().getTransactionListAction(request).h().a();
                // A null body is rethrown as IOException so that it maps to ERROR_NETWORK, the
                // same as a transport failure.
                if (response == null) {
                    throw new IOException(decode(41, 16, '\ude12').intern());
                }
            } catch (IOException e) {
                throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
            }
            GetTransactionListActionResponseObject GetTransactionListActionResponseObject = response.getResponse();
            // The raw return code goes through uniformCode before it is compared with OK. Any
            // other value is raised with the server's own code and label.
            if (!errorGetter.uniformCode(GetTransactionListActionResponseObject.getReturnCode()).equals(CodeErrorServer.OK.getValue())) {
                decode(57, 24, '\ue252').intern();
                throw new DetailedProtocolException(GetTransactionListActionResponseObject.getReturnCode(), GetTransactionListActionResponseObject.getReturnLabel());
            }
            // A null or empty list leaves the transaction list unset rather than setting an empty
            // one. The call still reports OK.
            if (GetTransactionListActionResponseObject.getSeaTransactionList() != null  && GetTransactionListActionResponseObject.getSeaTransactionList().size() != 0 ) {
                int arrayListSize = GetTransactionListActionResponseObject.getSeaTransactionList().size();
                ArrayList<SdkTransaction> transactionList = new ArrayList<SdkTransaction>();
                mixCounter = (mixState + 97) % 128;
                for (SEATransaction seaTransaction : GetTransactionListActionResponseObject.getSeaTransactionList()) {
                    SdkTransaction sdkTransaction = new SdkTransaction();
                    sdkTransaction.setTransactionDate(seaTransaction.getTransactionDate());
                    sdkTransaction.setTransactionId(seaTransaction.getTransactionId());
                    sdkTransaction.setTransactionStatus(seaTransaction.getTransactionStatus());
                    sdkTransaction.setTransactionTitle(seaTransaction.getTransactionTitle());
                    sdkTransaction.setTransactionType(seaTransaction.getTransactionType());
                    sdkTransaction.setLogo(seaTransaction.getLogo());
                    ArrayList<SdkMetaContext> SdkMetaContextList = new ArrayList<SdkMetaContext>();
                    // A null meta-context list on any transaction throws a NullPointerException in
                    // this for-each. The generic catch turns that into ERROR_TECHNICAL, so the
                    // whole call fails rather than skipping that one transaction.
                    for (SEAMetaContext sdkMetaContext : seaTransaction.getSeaMetaContextList()) {
                        SdkMetaContext sdkMeta = new SdkMetaContext();
                        sdkMeta.setKey(sdkMetaContext.getKey());
                        sdkMeta.setValue(sdkMetaContext.getValue());
                        SdkMetaContextList.add(sdkMeta);
                    }
                    sdkTransaction.setSdkMetaContextList(SdkMetaContextList);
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
            orihgin = decode(81, 9, '\ucafb').intern();
        } catch (FingerprintException e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.CHECK_SDK_REQUIRED.getTag());
        }catch (Exception e) {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        }finally {
            // The release runs on every path, success or failure, and always before the monitoring
            // event is sent.
            AuthBusiness.release();
        }
        // The event always reports the final code and label, whichever branch set them. success is
        // true only when the OK block was reached.
        event.sendInformation(sdkResponse.getSdkReturnCode(), sdkResponse.getSdkReturnLabel(),
                Monitor.Method.GET_TRANSACTIONS.getName(),orihgin);
        // The finish message is the code, then the separator, then the label.
        event.finish(success, sdkResponse.getSdkReturnCode()+decode(90, 1, '\0').intern()+sdkResponse.getSdkReturnLabel());
        return sdkResponse;
    }

}
