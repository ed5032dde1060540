package com.alremex.bfi.sea.protocol.common;

/**
 * Adds the challenge that the fingerprint signs to the inherited authContext and contextualData fields.
 */
public class SEAFingerprintAuthData extends SEAPlainAuthData {

	private String challenge;

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
}
