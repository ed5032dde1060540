package com.ta.android.protocol;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

/**
 * Receives the steps and the end of a touch finger enrolment.
 */
public interface IFidoBiometryCallback {

    void putNewFinger(SdkCommonResponse response);

    void putEnrolledFinger(SdkCommonResponse response);

    void removeFinger(SdkCommonResponse response);

    void onSuccess(SdkCommonResponse response);

    void onError(SdkCommonResponse response);
}
