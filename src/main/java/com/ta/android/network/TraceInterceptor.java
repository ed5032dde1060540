package com.ta.android.network;

import android.util.Base64;

import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorNetwork;
import com.google.gson.JsonObject;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Interceptor;

import okio.Buffer;
import okio.BufferedSource;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.Timestamp;

/**
 * Interceptor that adds trace headers to the request and sends its body Base64-encoded inside a JSON object.
 */
public final class TraceInterceptor implements Interceptor {

    private String traceId;
    private String spanId;

    private static int stateCounter = 1;

    private static int stateSlot;
    private static long xorKey;
    private static char[] keyChars;

    private static final MediaType bodyMediaType;

    static void initKeys() {
        keyChars = new char[]{
        };
        xorKey = 6123969248134680475L;
    }

    static {
        initKeys();
        bodyMediaType = MediaType.parse(decodeString(29, 16, (char) 0).intern());
        int counter = stateSlot + 77;
        stateCounter = counter % 128;
        int parity = counter % 2;
    }

    private static String decodeString(
            int encParamStart, int encParamSize, char encTextKey) {
        char[] chars = new char[encParamSize];

        for (int i = 0; (i < encParamSize ? (char) 0 : '\u0001') == 0; ) {
            int stateSlot = TraceInterceptor.stateSlot + 25;
            TraceInterceptor.stateCounter = stateSlot % 128;
            if ((stateSlot % 2 == 0 ? '5' : 'F') != 'F') {
                chars[i] =
                        (char) ((keyChars[encParamStart << i] ^ i % xorKey) + encTextKey);
                i += 23;
            } else {
                chars[i] =
                        (char) (keyChars[encParamStart + i] ^ (((i * xorKey) ^ encTextKey)));
                i++;
            }

        }
        String result = new String(chars);
        int stateCounter = TraceInterceptor.stateCounter + 65;
        stateSlot = stateCounter % 128;
        int i = stateCounter % 2;
        return result;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response response;

        MonitorEvent event = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.INTERCEPT, false);
        try {
            Request originalRequest = chain.request();
            Request.Builder builder = originalRequest.newBuilder();

            traceId = RequestInterceptorUtils.generateTraceId(traceId, RequestInterceptorUtils.ANDROID_V2);
            spanId = RequestInterceptorUtils.generateSpanId(spanId, traceId);

            builder.header(decodeString(0, 12, (char) 0).intern(), traceId);
            builder.header(decodeString(12, 11, '\000').intern(), spanId);
            builder.header(decodeString(23, 6, '\000').intern(),
                    decodeString(29, 16, (char) 0).intern());
            builder.header(decodeString(45, 15, (char) 0).intern(), decodeString(60, 5, '\ub6fd').intern());
            builder.header(decodeString(65, 13, '\uacb7').intern(),
                    decodeString(78, 8, '\u0000').intern());

            builder.header(decodeString(86, 19, '\ud2b9').intern(),
                    RequestInterceptorUtils.APPIDENT_VALUE);

            builder.header(decodeString(105, 22, '\u2049').intern(),
                    "");
            builder.header(decodeString(127, 21, '\u062e').intern(),
                    RequestInterceptorUtils.ENCRYPTIONSCHEME_VALUE);
            builder.header(decodeString(148, 14, '\u0000').intern(),
                    RequestInterceptorUtils.ENCRYPTIONSCHEME_ID_VALUE);
            builder.header(decodeString(162, 11, '\ucff8').intern(),
                    RequestInterceptorUtils.CIPHER_SUITE_VALUE);
            builder.header(decodeString(173, 19, '\u0000').intern(),
                    RequestInterceptorUtils.SEED_VALUE);
            builder.header(decodeString(192, 14, '\u0000').intern(),
                    new Timestamp(System.currentTimeMillis()).toString());

            Request copy = originalRequest.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            String request = buffer.readUtf8();

            event.appendMessage(decodeString(208, 9, '\u0000').intern() + request);


            JsonObject detailBodyJson = new JsonObject();
            detailBodyJson.addProperty(decodeString(227, 8, (char) 0).intern(),
                    Base64.encodeToString(request.getBytes(), Base64.NO_WRAP));
            String wrappedBody = detailBodyJson.toString();

            RequestBody body = RequestBody.create(bodyMediaType,
                    wrappedBody);

            builder.method(originalRequest.method(), body);
            originalRequest = builder.build();
            response = chain.proceed(originalRequest);

            BufferedSource source = response.body().source();
            source.request(Long.MAX_VALUE);

            Buffer responseBuffer = source.getBuffer();
            String responseBodyString = responseBuffer.clone().readString(Charset.forName(decodeString(60, 5, '\ub6fd').intern()));
            event.appendMessage(decodeString(217, 10, (char) 0).intern() + responseBodyString);

            if (response.code() != 200) {
                throw new IOException("" + response.code());
            }
        } catch (Exception e) {

            CodeErrorNetwork errorNetworkResult = new CodeErrorGetter().getLabelErrorNetwork(e);
            CodeErrorHighLevel.ERROR_NETWORK.setTag(errorNetworkResult.getLabel());
            event.appendMessage(e.getMessage());
            event.fail();
            throw new IOException(errorNetworkResult.getLabel());
        }

        int counter = stateSlot + 21;
        stateCounter = counter % 128;
        if (counter % 2 != 0) {
            return response;
        }
        // Opaque branch: always throws a NullPointerException.
        ((TraceInterceptor) null).hashCode();
        return response;
    }

}
