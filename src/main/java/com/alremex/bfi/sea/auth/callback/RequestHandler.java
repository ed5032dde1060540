/*
 * Declares a request step and a response step, each keyed by a uuid, plus a reset.
 */
package com.alremex.bfi.sea.auth.callback;

import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

public interface RequestHandler {
    SdkCommonResponse sendRequest(String uuid);

    SdkCommonResponse handleResponse(String uuid);

    void reset();
}
