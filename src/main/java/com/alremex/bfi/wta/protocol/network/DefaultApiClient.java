/*
 * Final, public entry point to ApiClientBase that exposes its package-private constructor and adds
 * no behaviour of its own.
 */
package com.alremex.bfi.wta.protocol.network;

import com.alremex.bfi.wta.protocol.exception.HighLevelCodeException;
import com.ta.android.network.NetworkClient;

public final class DefaultApiClient
extends ApiClientBase {
    public DefaultApiClient(String baseUrl, String publicKeyHashList, NetworkClient networkClient) throws HighLevelCodeException {
        super(baseUrl, publicKeyHashList, networkClient);
    }
}
