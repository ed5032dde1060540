/*
 * Extends the plain authentication data with a pin, mapped to the JSON key "pin".
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEAAuthData extends SEAPlainAuthData {
	@SerializedName("pin")
	private String pin;

	public String getPin() {
		return pin;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}
}
