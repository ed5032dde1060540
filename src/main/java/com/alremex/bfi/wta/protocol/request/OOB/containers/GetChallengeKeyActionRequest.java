/*
 * Puts one challenge-key request object under the JSON member "getChallengeKeyAction", giving
 * {"getChallengeKeyAction":{...}}. The getter is getGetChallengeKeyAction because the field name
 * already begins with get.
 */
package com.alremex.bfi.wta.protocol.request.OOB.containers;

import com.alremex.bfi.wta.protocol.request.OOB.Objects.GetChallengeKeyActionRequestObject;
import com.google.gson.annotations.SerializedName;

public class GetChallengeKeyActionRequest {

    @SerializedName("getChallengeKeyAction")
    private GetChallengeKeyActionRequestObject getChallengeKeyAction;

    public GetChallengeKeyActionRequestObject getGetChallengeKeyAction() {
        return getChallengeKeyAction;
    }

    public void setGetChallengeKeyAction(GetChallengeKeyActionRequestObject getChallengeKeyAction) {
        this.getChallengeKeyAction = getChallengeKeyAction;
    }
}
