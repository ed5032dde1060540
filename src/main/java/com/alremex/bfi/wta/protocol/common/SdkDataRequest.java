package com.alremex.bfi.wta.protocol.common;

/**
 * Request whose payload is a plain string value, with key and value handled by SdkRequest.
 */
public class SdkDataRequest extends SdkRequest<String> {
    public SdkDataRequest() {
    }

    public SdkDataRequest(String key, String value) {
        super(key, value);
    }
}
