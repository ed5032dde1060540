/*
 * Holds the shared dependencies of a client: the SDK session, Android context and auth helper
 * passed to the constructor, plus an error-code getter and a terminal-info wrapper built from
 * them. The constructor does not set the network client or the configuration. They stay null until
 * setNetworkClient and setConfigData are called, so getNetworkClient and getConfigData return null
 * before then.
 */
package com.alremex.bfi.wta.high.client;

import android.content.Context;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorGetter;
import com.alremex.bfi.wta.protocol.common.ConfReader;
import com.alremex.bfi.wta.protocol.common.ConfigurationData;
import com.alremex.bfi.wta.protocol.common.TermInfosWrapper;
import com.alremex.bfi.wta.protocol.network.DefaultApiClient;
import com.ta.android.business.AuthBusiness;

/**
 * Base class holding the session, the configuration and the helpers of a client
 */

public class BaseClient {

    protected Context context;

    protected DefaultApiClient networkClient;

    protected AuthBusiness businessHelper;

    protected CodeErrorGetter errorGetter;

    public SeaClient sdkSession;

    protected ConfigurationData configData;

    protected TermInfosWrapper termInfos;

    public BaseClient(SeaClient sdkSession, Context context, AuthBusiness authBusiness) {
        this.context = context;
        this.sdkSession = sdkSession;
        this.businessHelper = authBusiness;

        this.errorGetter = new CodeErrorGetter();
        new ConfReader(context, sdkSession);

        // The wrapper is built from the same session object the caller passed in, so the client
        // and the wrapper share that session.
        this.termInfos = new TermInfosWrapper(sdkSession);
    }

    public final void setNetworkClient(DefaultApiClient networkClient) {
        this.networkClient = networkClient;
    }

    public final void setConfigData(ConfigurationData configData) {
        this.configData = configData;
    }

    public final ConfigurationData getConfigData() {
        return this.configData;
    }

    public final DefaultApiClient getNetworkClient() {
        return this.networkClient;
    }
}
