/*
 * Common response envelope mapped by Gson. It carries result lists, a proof, terminal information,
 * storage bytes, and a return code and label. The set overloads fill the code and label from an
 * ErrorCode, an ErrorPayload status, an ErrorCodeException or a RequestFailedException. The
 * payload variant funnels through set(ErrorCode), while the exception variants write the fields
 * directly. On null input each overload falls back to a fixed code, and the constructors reuse the
 * same set methods.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;
import com.ta.android.ErrorCodes.ErrorCode;
import com.ta.android.network.ErrorCodeException;
import com.ta.android.network.RequestFailedException;
import com.ta.android.business.sync.fido.ErrorPayload;

import java.util.ArrayList;
import java.util.List;

public class SdkCommonResponse {
    @SerializedName("sdkAppNameList")
    private List<SdkAppName> appNameList;
    @SerializedName("sdkAuthenticationFactorList")
    private List<String> authenticationFactorList;
    @SerializedName("sdkContextList")
    private ArrayList<SdkContext> contextList;
    @SerializedName("sdkDataResponseList")
    private ArrayList<SdkDataResponse> dataResponseList;
    @SerializedName("sdkProfileList")
    private ArrayList<SdkProfile> profileList;
    @SerializedName("sdkProof")
    private SdkProof proof;
    @SerializedName("sdkReturnCode")
    private String returnCode;
    @SerializedName("sdkReturnLabel")
    private String returnLabel;
    @SerializedName("sdkTransactionInfosList")
    private ArrayList<SdkTransaction> transactionInfosList;
    @SerializedName("seaTerminalInformation")
    private SdkTerminalInformation seaTerminalInformation;
    /**
     * Gson writes a byte array as a JSON array of numbers, not as a string.
     */
    @SerializedName("storageData")
    private byte[] storageData;

    public List<SdkAppName> getSdkAppNameList() {
        return this.appNameList;
    }

    public List<String> getSdkAuthenticationFactorList() {
        return this.authenticationFactorList;
    }

    public ArrayList<SdkContext> getSdkContextList() {
        return this.contextList;
    }

    public ArrayList<SdkDataResponse> getSdkDataResponseList() {
        return this.dataResponseList;
    }

    public ArrayList<SdkProfile> getSdkProfileList() {
        return this.profileList;
    }

    public SdkProof getSdkProof() {
        return this.proof;
    }

    public String getSdkReturnCode() {
        return this.returnCode;
    }

    public String getSdkReturnLabel() {
        return this.returnLabel;
    }

    public ArrayList<SdkTransaction> getSdkTransactionInfosList() {
        return this.transactionInfosList;
    }

    public SdkTerminalInformation getSeaTerminalInformation() {
        return this.seaTerminalInformation;
    }

    public byte[] getStorageData() {
        return this.storageData;
    }

    /**
     * Maps each listed ErrorPayload status to its ErrorCode. Null, or any status not listed in the
     * switch, falls through to RC_99_KO.
     */
    public void set(ErrorPayload errorPayload) {
        if (errorPayload != null) {
            switch (errorPayload) {
                // ST_OK is the only status mapped to a success code. Every other listed status
                // maps to an RC_AF_05 code.
                case ST_OK:
                    set(ErrorCode.RC_00_OK);
                    return;
                case ST_DEVICE_BUSY:
                    set(ErrorCode.RC_AF_05_BUSY);
                    return;
                case ST_NO_DEVICE_BOUND:
                    set(ErrorCode.RC_AF_05_NO_DEVICE_BOUND);
                    return;
                case ST_ANDROID_ERROR:
                    set(ErrorCode.RC_AF_05_ANDROID_ERROR);
                    return;
                case ST_OTHER:
                    set(ErrorCode.RC_AF_05_OTHER);
                    return;
                case ST_BAD_REQUEST:
                    set(ErrorCode.RC_AF_05_BAD_REQUEST);
                    return;
                case ST_UNSUPPORTED:
                    set(ErrorCode.RC_AF_05_UNSUPPORTED);
                    return;
                case ST_UNUSABLE:
                    set(ErrorCode.RC_AF_05_UNUSABLE);
                    return;
                case ST_TIMEOUT:
                    set(ErrorCode.RC_AF_05_TIMEOUT);
                    return;
                case ST_BAD_CHALLENGE:
                    set(ErrorCode.RC_AF_05_CHALLENGE);
                    return;
                case ST_BAD_API:
                    set(ErrorCode.RC_AF_05_API);
                    return;
                case ST_BAD_KEY_ID:
                    set(ErrorCode.RC_AF_05_KEY_ID);
                    return;
                case ST_BAD_NAME:
                    set(ErrorCode.RC_AF_05_NAME);
                    return;
                case ST_UNKNOWN:
                    set(ErrorCode.RC_AF_05_UNKNOWN);
                    return;
                case ST_CHIP:
                    set(ErrorCode.RC_AF_05_CHIP);
                    return;
                case ST_CANCELED:
                    set(ErrorCode.RC_AF_05_CANCELED);
                    return;
            }
        }
        set(ErrorCode.RC_99_KO);
    }

    /**
     * Copies both code and label from the ErrorCode. Null is replaced by the constant RC_99_KO, so
     * the recursion ends after one step.
     */
    public void set(ErrorCode errorCode) {
        if (errorCode != null) {
            this.returnCode = errorCode.getCode();
            this.returnLabel = errorCode.getLabel();
            return;
        }
        set(ErrorCode.RC_99_KO);
    }

    /**
     * Takes the code and label carried by the exception itself. Null gives RC_99_KO.
     */
    public void set(ErrorCodeException errorCodeException) {
        if (errorCodeException != null) {
            this.returnCode = errorCodeException.getErrorCode();
            this.returnLabel = errorCodeException.getErrorLabel();
            return;
        }
        set(ErrorCode.RC_99_KO);
    }

    /**
     * Any non-null network failure sets the RC_91_NETWORK code and clears the label, whatever the
     * exception holds. Null instead goes through set(ErrorCode), which also fills in the
     * RC_91_NETWORK label.
     */
    public void set(RequestFailedException requestFailedException) {
        if (requestFailedException != null) {
            this.returnCode = ErrorCode.RC_91_NETWORK.getCode();
            this.returnLabel = null;
            return;
        }
        set(ErrorCode.RC_91_NETWORK);
    }

    public void setSdkAppNameList(List<SdkAppName> appNameList) {
        this.appNameList = appNameList;
    }

    public void setSdkAuthenticationFactorList(List<String> authenticationFactorList) {
        this.authenticationFactorList = authenticationFactorList;
    }

    public void setSdkContextList(ArrayList<SdkContext> contextList) {
        this.contextList = contextList;
    }

    public void setSdkDataResponseList(ArrayList<SdkDataResponse> dataResponseList) {
        this.dataResponseList = dataResponseList;
    }

    public void setSdkProfileList(ArrayList<SdkProfile> profileList) {
        this.profileList = profileList;
    }

    public void setSdkProof(SdkProof proof) {
        this.proof = proof;
    }

    /**
     * Writes the code alone and leaves the label as it was, unlike the set overloads, which write
     * both.
     */
    public void setSdkReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setSdkReturnLabel(String returnLabel) {
        this.returnLabel = returnLabel;
    }

    public void setSdkTransactionInfosList(ArrayList<SdkTransaction> transactionInfosList) {
        this.transactionInfosList = transactionInfosList;
    }

    public void setSeaTerminalInformation(SdkTerminalInformation seaTerminalInformation) {
        this.seaTerminalInformation = seaTerminalInformation;
    }

    public void setStorageData(byte[] storageData) {
        this.storageData = storageData;
    }

    /**
     * Only returnCode and returnLabel are filled. Every list, the proof and the storage data stay
     * null.
     */
    public SdkCommonResponse(ErrorCode errorCode) {
        set(errorCode);
    }

    public SdkCommonResponse(ErrorPayload errorPayload) {
        set(errorPayload);
    }

    /**
     * Takes code and label as given, with no null fallback.
     */
    public SdkCommonResponse(String returnCode, String returnLabel) {
        this.returnCode = returnCode;
        this.returnLabel = returnLabel;
    }
    /**
     * Leaves every field null, including the return code and label.
     */
    public SdkCommonResponse() {
    }
}
