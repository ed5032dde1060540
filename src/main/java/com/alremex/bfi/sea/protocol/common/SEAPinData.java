package com.alremex.bfi.sea.protocol.common;

/**
 * Holds the pin as a string, unchanged, and null until set.
 */
public class SEAPinData implements PlainData {

	private String pin;

	/**
	 * @return the pin
	 */
	public String getPin() {
		return pin;
	}

	/**
	 * @param pin the pin to set
	 */
	public void setPin(String pin) {
		this.pin = pin;
	}
	
}
