/*
 * Holds the four texts of a biometric prompt: title, subtitle, description and negative-button
 * label. It is a plain bean that Gson can fill from JSON keys named by @SerializedName. The
 * no-argument constructor leaves every field null, while the four-argument one sets them all at
 * once.
 */
package com.alremex.bfi.wta.protocol.common;

import com.google.gson.annotations.SerializedName;

public class BiometricPromptConfiguration {

    /**
     * The annotation fixes the JSON key, so renaming a Java field does not change which key fills
     * it.
     */
    @SerializedName("title")
    private String title;
    @SerializedName("subtitle")
    private String subtitle;
    @SerializedName("description")
    private String description;
    @SerializedName("negativeButton")
    private String negativeButton;

    public BiometricPromptConfiguration() { }

    public String getDescription() {
        return description;
    }

    public String getNegativeButton() {
        return negativeButton;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNegativeButton(String negativeButton) {
        this.negativeButton = negativeButton;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BiometricPromptConfiguration(String title, String subtitle, String description, String negativeButton) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.negativeButton = negativeButton;
    }
}
