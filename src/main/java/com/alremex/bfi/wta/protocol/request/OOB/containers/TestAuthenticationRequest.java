/*
 * Envelope that places one TestAuthenticationRequestObject under the JSON key
 * testAuthenticationAction, so the payload is a single-member JSON object.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.TestAuthenticationRequestObject;
import com.google.gson.annotations.SerializedName;

public class TestAuthenticationRequest {

    /**
     * The key ends in Action even though the class name does not. Only this annotation value
     * decides what Gson reads and writes.
     */
    @SerializedName("testAuthenticationAction")
    private TestAuthenticationRequestObject testAuthenticationAction;

    public TestAuthenticationRequestObject getTestAuthenticationAction() {
        return testAuthenticationAction;
    }

    public void setTestAuthenticationAction(TestAuthenticationRequestObject testAuthenticationAction) {
        this.testAuthenticationAction = testAuthenticationAction;
    }
}
