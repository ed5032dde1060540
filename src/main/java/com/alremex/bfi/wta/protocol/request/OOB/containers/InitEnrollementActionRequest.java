/*
 * Wraps one InitEnrollmentActionRequestObject under the JSON member "initEnrolmentAction", which
 * is spelled with one l unlike the class names; since the annotation sets the name, renaming the
 * class changes nothing on the wire.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.InitEnrollmentActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class InitEnrollementActionRequest {

    @SerializedName("initEnrolmentAction")
    private InitEnrollmentActionRequestObject initEnrolmentAction;

    public InitEnrollmentActionRequestObject getInitEnrolmentAction() {
        return initEnrolmentAction;
    }

    public void setInitEnrolmentAction(InitEnrollmentActionRequestObject initEnrolmentAction) {
        this.initEnrolmentAction = initEnrolmentAction;
    }
}
