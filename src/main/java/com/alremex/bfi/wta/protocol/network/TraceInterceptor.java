/*
 * OkHttp interceptor that adds extra key-value headers and fresh trace and span IDs to each
 * request and rewrites the body into a one-field form holding the original text Base64-encoded. It
 * logs headers, request body and response body to a monitoring event. setRequestHeaders fills the
 * extra headers from SdkDataRequest entries and clearHeaders drops them. The trace and span IDs
 * persist across calls, each new pair derived from the previous one. Non-200 responses and any
 * failure become an IOException carrying a network error label.
 */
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

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.Interceptor;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

public final class TraceInterceptor
implements Interceptor {
    /**
     * Holds every header name, value and log label, read as slices by decode.
     */
    private static char[] encodedChars = {};
    private static long decodeKey = 8033515198783700961L;
    private String traceId;
    private String spanId;
    private HashMap<String, String> extraHeaders;

    /**
     * Character i of the slice starting at offset is XORed with i times decodeKey and with mask,
     * keeping the low 16 bits; decode(88, 9, mask) reads encodedChars[88] through [96].
     */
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
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Created before the try so the catch can still log to the event and mark it failed.
        MonitorEvent monitorEvent = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INTERCEPT, false);
        try {
            Request request = chain.request();
            Request.Builder requestBuilder = request.newBuilder();
            // addHeader keeps any header of the same name already on the request, unlike the
            // tracing headers below, which use header.
            HashMap<String, String> headers = this.extraHeaders;
            if (headers != null) {
                for (String key : headers.keySet()) {
                    requestBuilder.addHeader(key, this.extraHeaders.get(key));
                    monitorEvent.appendMessage(key + decode(86, 2, '\u6533').intern() + this.extraHeaders.get(key));
                }
            }
            // The trace ID is derived from the previous one and the span ID from the previous span
            // and the new trace, so each request advances both shared fields.
            String newTraceId = RequestInterceptorUtils.generateTraceId(this.traceId, (byte) 2);
            this.traceId = newTraceId;
            this.spanId = RequestInterceptorUtils.generateSpanId(this.spanId, newTraceId);
            monitorEvent.appendMessage(decode(88, 9, '\0').intern() + this.traceId
                    + decode(97, 9, '\0').intern() + this.spanId);
            // header replaces every existing value of that name, so these five override both the
            // original request and any extra header with the same name.
            requestBuilder.header(decode(0, 12, '\u191e').intern(), this.traceId);
            requestBuilder.header(decode(12, 11, '\0').intern(), this.spanId);
            requestBuilder.header(decode(23, 6, '\u8dad').intern(), decode(29, 16, '\udfc9').intern());
            // The decoded value here is the same slice later used as the charset name for reading
            // the response.
            requestBuilder.header(decode(45, 15, '\ub1a3').intern(), decode(60, 5, '\u28d4').intern());
            requestBuilder.header(decode(65, 13, '\uf3de').intern(), decode(78, 8, '\0').intern());
            Request originalRequest = request.newBuilder().build();
            Buffer buffer = new Buffer();
            // A request without a body makes body() null here, which ends in the catch as a
            // network error.
            originalRequest.body().writeTo(buffer);
            String body = buffer.readUtf8();
            monitorEvent.appendMessage(decode(106, 9, '\u362a').intern() + body);
            // NO_WRAP keeps the Base64 text on one line; a 4-byte body becomes 8 characters
            // including padding.
            String encodedBody = Base64.encodeToString(body.getBytes(), Base64.NO_WRAP);
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add(decode(125, 8, '\u74e8').intern(), encodedBody);
            FormBody formBody = formBuilder.build();
            // Keeps the original HTTP method but sends the form body in place of the original one.
            requestBuilder.method(request.method(), formBody);
            Response response = chain.proceed(requestBuilder.build());
            BufferedSource source = response.body().source();
            // Buffers the whole response; reading a clone of the buffer leaves the body unread for
            // the caller.
            source.request(Long.MAX_VALUE);
            Charset charset = Charset.forName(decode(60, 5, '\u28d4').intern());
            String responseBody = source.getBuffer().clone().readString(charset);
            monitorEvent.appendMessage(decode(115, 10, '\0').intern() + responseBody);
            // Only 200 counts as success, so a 204 or 404 is thrown with the code as message and
            // relabelled by the catch.
            if (response.code() != 200) {
                throw new IOException(String.valueOf(response.code()));
            }
            monitorEvent.success();
            return response;
        }
        catch (Exception exception) {
            // Every exception, including the one above, is mapped to a label that becomes the tag
            // of the shared ERROR_NETWORK constant and the message of the rethrown IOException.
            CodeErrorNetwork codeErrorNetwork = new CodeErrorGetter().getLabelErrorNetwork(exception);
            CodeErrorHighLevel.ERROR_NETWORK.setTag(codeErrorNetwork.getLabel());
            monitorEvent.appendMessage(exception.getMessage());
            monitorEvent.fail();
            throw new IOException(codeErrorNetwork.getLabel());
        }
    }

    /**
     * Only SdkDataRequest entries count and a later duplicate key overwrites an earlier one; a
     * null list keeps the previous headers, while an empty list installs an empty map.
     */
    public final void setRequestHeaders(List<? extends SdkRequest> requests) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (requests != null) {
            for (SdkRequest sdkRequest : requests) {
                if (!(sdkRequest instanceof SdkDataRequest)) continue;
                SdkDataRequest sdkDataRequest = (SdkDataRequest)sdkRequest;
                String key = sdkDataRequest.getKey();
                String value = sdkDataRequest.getValue();
                headers.put(key, value);
            }
            this.extraHeaders = headers;
        }
    }

    /**
     * With null, intercept skips the extra headers on later requests.
     */
    public final void clearHeaders() {
        this.extraHeaders = null;
    }
}
