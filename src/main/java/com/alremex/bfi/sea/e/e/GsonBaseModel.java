package com.alremex.bfi.sea.e.e;

import com.google.gson.Gson;

/**
 * Base Model with GSON embed
 *
 */
public abstract class GsonBaseModel {
    protected Gson gson;

    public GsonBaseModel () {
        this.gson = new Gson();
    }

}
