package com.alremex.bfi.wta.high.client;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

/**
 * Receives the steps and the end of a fingerprint prompt.
 */
public interface IFingerprintCallback {

    void onAuthenticationStart();

    void onAuthenticationSucceeded(SdkCommonResponse response);

    void onAuthenticationFailed(SdkCommonResponse response);

    void onAuthenticationError(SdkCommonResponse response);

    void onAuthenticationFinish(SdkCommonResponse response);
}
