package com.alremex.bfi.wta.protocol.common;

/**
 * One parameter handed to the SDK: a key (tag) naming it and its value of type T.
 */
public class SdkRequest<T> {
    private String key;
    private T value;

    public SdkRequest() {
    }

    public SdkRequest(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return this.key;
    }

    public T getValue() {
        return this.value;
    }
}
