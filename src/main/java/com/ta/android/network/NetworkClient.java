/*
 * Headers are collected under the instance monitor and applied by the interceptor at each request,
 * so a change affects only requests sent after it.
 */
package com.ta.android.network;

import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;

/**
 * Holds the API client shared by the services and the extra headers set by the host
 * application; the interceptor adds those headers to every request.
 */
public final class NetworkClient {

    /** Server actions addressed by name. */
    public enum ActionType {
        /**
         * getName returns this string, not the constant's own name.
         */
        GET_AUTHENTICATION_FIDO_FACET_ID_ACTION("getAuthenticationFidoFacetIdAction");

        private final String name;

        ActionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Insertion-ordered; a repeated key overwrites its value but keeps its first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private DefaultApiClient session;

    public synchronized void clearHeaders() {
        headers.clear();
    }

    public synchronized void sendHeaders(List<? extends SdkRequest> requests) {
        // A null list is ignored, and entries with a null key or value are skipped.
        if (requests == null) {
            return;
        }
        for (SdkRequest request : requests) {
            if (request != null && request.getKey() != null && request.getValue() != null) {
                // Values go through String.valueOf, so a non-string value is sent as its string
                // form.
                headers.put(request.getKey(), String.valueOf(request.getValue()));
            }
        }
    }

    public void setApiClient(DefaultApiClient apiClient) {
        this.session = apiClient;
    }

    public DefaultApiClient getSession() {
        return session;
    }

    public Interceptor getInterceptor() {
        return chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // Locks the same monitor as clearHeaders and sendHeaders, so a request never sees a
            // half-updated map.
            synchronized (NetworkClient.this) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header replaces any header of that name already on the request.
                    builder.header(header.getKey(), header.getValue());
                }
            }
            return chain.proceed(builder.build());
        };
    }
}
