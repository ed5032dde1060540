package com.ta.android.network;

import com.alremex.bfi.wta.protocol.common.SdkRequest;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.alremex.bfi.wta.protocol.network.TraceInterceptor;

import java.util.List;

import okhttp3.Interceptor;

/**
 * Holds the API client shared by the services and their request interceptor, which adds the extra
 * headers set by the host application and the trace headers to every request.
 */
public final class NetworkClient {

    /** Server actions addressed by name. */
    public enum ActionType {
        GET_AUTHENTICATION_FIDO_FACET_ID_ACTION("getAuthenticationFidoFacetIdAction");

        private final String name;

        ActionType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final TraceInterceptor interceptor = new TraceInterceptor();
    private DefaultApiClient session;

    public void clearHeaders() {
        interceptor.clearHeaders();
    }

    public void sendHeaders(List<? extends SdkRequest> requests) {
        interceptor.setRequestHeaders(requests);
    }

    public void setApiClient(DefaultApiClient apiClient) {
        this.session = apiClient;
    }

    public DefaultApiClient getSession() {
        return session;
    }

    public Interceptor getInterceptor() {
        return interceptor;
    }
}
