/*
 * Handles a successful biometric prompt by decrypting a stored payload with the cipher the prompt
 * unlocked, then passing the text to sendRequest. The listener gets onAuthenticationSucceeded
 * first, then onAuthenticationFinish with either sendRequest's response or an error code.
 */
package com.alremex.bfi.sea.auth.callback.prompt;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import com.alremex.bfi.sea.session.SeaClient;
import com.alremex.bfi.wta.high.client.IFingerprintCallback;
import com.alremex.bfi.wta.protocol.codeError.CodeErrorHighLevel;
import com.alremex.bfi.wta.protocol.common.SdkCommonResponse;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public abstract class DecryptPromptCallback extends BiometricPromptCallback {

    /**
     * Ciphertext captured at construction; it is read only by doFinal, once the prompt returns a
     * crypto object.
     */
    private byte[] encryptedPayload;

    public DecryptPromptCallback(Context pContext,
                                 IFingerprintCallback pAuthenticationCallback,
                                 SeaClient pSeaClient,
                                 byte[] pEncryptedPayload) {
        super(pContext, pAuthenticationCallback, pSeaClient);
        encryptedPayload = pEncryptedPayload;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {

        session.clearSecrets();
        Cipher cipher;

        // Success is reported before decryption, so the listener sees it even when decryption
        // fails afterwards.
        if (callback != null) {
            SdkCommonResponse response = new SdkCommonResponse();
            response.setSdkReturnCode(CodeErrorHighLevel.OK.getValue());
            response.setSdkReturnLabel(CodeErrorHighLevel.OK.getTag());
            callback.onAuthenticationSucceeded(response);
        }
        SdkCommonResponse sdkResponse = new SdkCommonResponse();
        // Without a crypto object there is no unlocked cipher, so the result is ERROR_TECHNICAL.
        if (result.getCryptoObject() != null) {
            cipher = result.getCryptoObject().getCipher();
            try {
                // decrypt
                byte[] decrypted = cipher.doFinal(encryptedPayload);
                // The bytes are decoded with the platform default charset.
                final String response = new String(decrypted);
                sdkResponse = sendRequest(response);

            } catch (IllegalBlockSizeException | BadPaddingException e) {
                // Only these two failures map to DECRYPT_FAILED; any other exception from doFinal
                // or sendRequest leaves the method before the finish callback.
                sdkResponse.setSdkReturnCode(CodeErrorHighLevel.DECRYPT_FAILED.getValue());
                sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.DECRYPT_FAILED.getTag());
            }
        } else {
            sdkResponse.setSdkReturnCode(CodeErrorHighLevel.ERROR_TECHNICAL.getValue());
            sdkResponse.setSdkReturnLabel(CodeErrorHighLevel.ERROR_TECHNICAL.getTag());
        }
        if (callback != null) {
            callback.onAuthenticationFinish(sdkResponse);
        }
    }

}
