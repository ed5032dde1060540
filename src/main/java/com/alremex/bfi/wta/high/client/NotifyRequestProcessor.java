package com.alremex.bfi.wta.high.client;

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

public final class NotifyRequestProcessor extends BaseClient {

    private static int flowCounter;
    private static int flowState = 1;
    // Encoded string table read by decodeString
    private static char[] encodedChars;
    private static long decodeKey;
    private String TAG = decodeString(0, 6, '\0').intern();
    private NetworkClient networkClient;

    static {
        try {
            char[] chars = new char[622];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 622);
            encodedChars = chars;
            decodeKey = -6061853064831242139L;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public NotifyRequestProcessor(SeaClient seaClient, Context context, AuthBusiness authBusiness,
            NetworkClient networkClient) {
        super(seaClient, context, authBusiness);
        this.networkClient = networkClient;
    }

    private SdkCommonResponse checkSdkVersion() throws Exception {
        MonitorEvent event =
                Monitor.createEvent(Monitor.Tags.TAMAN.getTag(), Monitor.Method.CHECK_SDK);
        SdkCommonResponse result =
                new SdkCommonResponse();

        try {
            CheckVersionAction checkVersionRequest = new CheckVersionAction();
            CheckVersionRequestObject placeHolder = new CheckVersionRequestObject();
            String seaId = sdkSession.getIdentifier();
            if (sdkSession.isRegistered().booleanValue()) {
                SEATerminalInformation terminalInformation =
                        this.termInfos.getSeaTerminalInformation();
                if (terminalInformation == null) {
                    event.appendMessage(decodeString(178, 18, '\0').intern());
                    decodeString(196, 25, '\u5f2a').intern();
                    throw new ProtocolFailureException();
                }
                placeHolder.setSeaId(seaId);
                placeHolder.setSeaTerminalInformation(terminalInformation);
                checkVersionRequest.setCheckVersionAction(placeHolder);
                CheckVersionResponse response;
                try {
                    response = (CheckVersionResponse)
                            serviceClient.getService().checkVersionAction(checkVersionRequest).h()
                                    .a();
                    if (response == null) {
                        throw new IOException(decodeString(221, 16, '\0').intern());
                    }
                } catch (Exception e) {
                    throw new HighLevelCodeException(CodeErrorHighLevel.ERROR_NETWORK);
                }
                int next = flowCounter + 53;
                flowState = next % 128;
                CommonServerResponse commonServerResponse = response.getResponse();
                if (!errorGetter.uniformCode(commonServerResponse.getReturnCode()).equals(
                        CodeErrorServer.OK.getValue())) {
                    String returnCode = commonServerResponse.getReturnCode();
                    decodeString(237, 18, '\u61d8').intern();
                    throw new DetailedProtocolException(returnCode,
                            commonServerResponse.getReturnLabel());
                }
            } else {
                sdkSession.setIdentifier(seaId);
                int next = flowCounter + 31;
                flowState = next % 128;
            }
            result.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            result.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
        } catch (Throwable throwable) {
            event.finish(false);
            throw throwable;
        }
        event.finish(true);
        int next = flowCounter + 51;
        flowState = next % 128;
        return result;
    }

}
