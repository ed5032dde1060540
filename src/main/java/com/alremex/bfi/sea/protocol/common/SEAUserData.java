/*
 * Holds a user data value and its name as two plain strings. Unlike the sibling classes, its
 * fields carry no @SerializedName, so Gson under default naming would use the field names as keys.
 */
package com.alremex.bfi.sea.protocol.common;

public class SEAUserData
{
    private String userData;
    private String userDataName;

    public String getUserData() {
        return this.userData;
    }

    public String getUserDataName() {
        return this.userDataName;
    }

    public void setUserData(String str) {
        this.userData = str;
    }

    public void setUserDataName(String str) {
        this.userDataName = str;
    }
}
