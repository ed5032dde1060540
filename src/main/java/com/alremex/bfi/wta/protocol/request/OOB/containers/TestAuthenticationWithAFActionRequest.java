/*
 * Wraps one request object so that Gson nests it under a single JSON key; callers set it before
 * serializing and read it through the getter after parsing.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationWithAFActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationWithAFActionRequest {
    /**
     * The annotation fixes the JSON key, so renaming the Java field leaves the wire format
     * unchanged.
     */
    @SerializedName("testAuthenticationWithAFActionRequestObject")
    private TestAuthenticationWithAFActionRequestObject testAuthenticationWithAFActionRequestObject;

    public TestAuthenticationWithAFActionRequestObject getTestAuthenticationWithAFActionRequestObject() {
        return testAuthenticationWithAFActionRequestObject;
    }

    public void setTestAuthenticationWithAFActionRequestObject(TestAuthenticationWithAFActionRequestObject testAuthenticationWithAFActionRequestObject) {
        this.testAuthenticationWithAFActionRequestObject = testAuthenticationWithAFActionRequestObject;
    }
}
