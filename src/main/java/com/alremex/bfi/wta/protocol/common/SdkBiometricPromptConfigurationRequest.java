/*
 * Marks an SdkRequest whose payload is a BiometricPromptConfiguration; both constructors defer to
 * SdkRequest.
 */
package com.alremex.bfi.wta.protocol.common;

public class SdkBiometricPromptConfigurationRequest extends SdkRequest<BiometricPromptConfiguration> {
    public SdkBiometricPromptConfigurationRequest() {
    }

    public SdkBiometricPromptConfigurationRequest(String tag, BiometricPromptConfiguration data) {
        super(tag, data);
    }
}
