/*
 * Marks an SdkRequest whose payload is a FragmentActivity; both constructors defer to SdkRequest.
 */
package com.alremex.bfi.wta.protocol.common;

import androidx.fragment.app.FragmentActivity;

public class SdkFragmentActivityRequest extends SdkRequest<FragmentActivity> {
    public SdkFragmentActivityRequest() {
    }

    public SdkFragmentActivityRequest(String tag, FragmentActivity data) {
        super(tag, data);
    }
}
