package com.alremex.bfi.wta.protocol.common;

/**
 * Request whose payload is the caller's authentication callback (a fingerprint, touch or
 * enrolment callback), with tag and data handled by SdkRequest.
 */
public class SdkFidoRequest extends SdkRequest<Object> {
    public SdkFidoRequest() {
    }

    public SdkFidoRequest(String tag, Object callback) {
        super(tag, callback);
    }
}
