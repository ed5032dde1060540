package com.alremex.bfi.wta.protocol.network;

import android.util.Base64;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorNetwork;
import com.alremex.bfi.wta.protocol.common.SdkDataRequest;
import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.ta.android.network.RequestInterceptorUtils;

import h.e0;
import h.g0;
import h.v;
import h.z;

import i.e_2;
import i.g_2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

public final class TraceInterceptor
implements z {
    private static char[] encodedChars = {};
    private static long decodeKey = 8033515198783700961L;
    private String traceId;
    private String spanId;
    private HashMap<String, String> extraHeaders;

    private static String decode(int offset, int length, char mask) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (int) (encodedChars[offset + index] ^ index * decodeKey ^ mask);
        }
        return new String(chars);
    }

    /*
     * Adds the extra and tracing headers, replaces the body by a form holding it Base64-encoded
     * and records request and response on a monitoring event.
     */
    @Override
    public final g0 intercept(z.a chain) throws IOException {
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INTERCEPT, false);
        try {
            e0 request = chain.m();
            e0.a requestBuilder = request.h();
            HashMap<String, String> hashMap = this.extraHeaders;
            if (hashMap != null) {
                for (String key : hashMap.keySet()) {
                    requestBuilder.a(key, this.extraHeaders.get(key));
                    monitorEvent.appendMessage(key + decode(86, 2, '\u6533').intern() + this.extraHeaders.get(key));
                }
            }
            String newTraceId = RequestInterceptorUtils.generateTraceId(this.traceId, (byte) 2);
            this.traceId = newTraceId;
            this.spanId = RequestInterceptorUtils.generateSpanId(this.spanId, newTraceId);
            monitorEvent.appendMessage(decode(88, 9, '\0').intern() + this.traceId
                    + decode(97, 9, '\0').intern() + this.spanId);
            requestBuilder.c(decode(0, 12, '\u191e').intern(), this.traceId);
            requestBuilder.c(decode(12, 11, '\0').intern(), this.spanId);
            requestBuilder.c(decode(23, 6, '\u8dad').intern(), decode(29, 16, '\udfc9').intern());
            requestBuilder.c(decode(45, 15, '\ub1a3').intern(), decode(60, 5, '\u28d4').intern());
            requestBuilder.c(decode(65, 13, '\uf3de').intern(), decode(78, 8, '\0').intern());
            e0 originalRequest = request.h().b();
            e_2 buffer = new e_2();
            originalRequest.a().h(buffer);
            String body = buffer.T0();
            monitorEvent.appendMessage(decode(106, 9, '\u362a').intern() + body);
            String encodedBody = Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
            v.a formBuilder = new v.a();
            formBuilder.a(decode(125, 8, '\u74e8').intern(), encodedBody);
            v formBody = formBuilder.c();
            requestBuilder.e(request.g(), formBody);
            g0 response = chain.a(requestBuilder.b());
            g_2 source = response.a().m();
            source.p(Long.MAX_VALUE);
            Charset charset = Charset.forName(decode(60, 5, '\u28d4').intern());
            String responseBody = source.n().clone().S0(charset);
            monitorEvent.appendMessage(decode(115, 10, '\0').intern() + responseBody);
            if (response.f() != 200) {
                throw new IOException(String.valueOf(response.f()));
            }
            monitorEvent.success();
            return response;
        }
        catch (Exception exception) {
            CodeErrorNetwork codeErrorNetwork = new CodeErrorGetter().getLabelErrorNetwork(exception);
            CodeErrorHighLevel.ERROR_NETWORK.setTag(codeErrorNetwork.getLabel());
            monitorEvent.appendMessage(exception.getMessage());
            monitorEvent.fail();
            IOException iOException = new IOException(codeErrorNetwork.getLabel());
            throw iOException;
        }
    }

    public final void setRequestHeaders(List<? extends SdkRequest> list) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (list != null) {
            for (SdkRequest sdkRequest : list) {
                if (!(sdkRequest instanceof SdkDataRequest)) continue;
                SdkDataRequest sdkDataRequest = (SdkDataRequest)sdkRequest;
                String key = sdkDataRequest.getKey();
                String value = sdkDataRequest.getValue();
                hashMap.put(key, value);
            }
            this.extraHeaders = hashMap;
        }
    }

    public final void clearHeaders() {
        this.extraHeaders = null;
    }
}
