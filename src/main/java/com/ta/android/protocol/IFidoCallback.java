package com.ta.android.protocol;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

/**
 * Receives the end of a touch registration or authentication.
 */
public interface IFidoCallback {

    void onSuccess(SdkCommonResponse response);

    void onError(SdkCommonResponse response);
}
