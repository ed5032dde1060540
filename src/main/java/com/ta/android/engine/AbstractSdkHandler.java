package com.ta.android.engine;

import com.ta.android.business.AuthBusiness;
import com.ta.android.network.NetworkClient;

/**
 * Base abstract class for SDK handlers (should be extends).
 */
public abstract class AbstractSdkHandler extends SdkBaseHandler {

    /** Constructor.
     * @param authBusiness authBusiness
     * @param network network
     */
    public AbstractSdkHandler(final AuthBusiness authBusiness, final NetworkClient network) {
        // Passes both collaborators unchanged to the base class and adds no state.
        super(authBusiness, network);
    }
}
