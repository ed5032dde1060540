package com.alremex.bfi.sea.e.e;

import com.google.gson.f_2;

/**
 * Base Model with GSON embed
 *
 */
public abstract class GsonBaseModel {
    protected f_2 gson;

    public GsonBaseModel () {
        this.gson = new f_2 ();
    }

}
