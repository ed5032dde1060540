/*
 * Mutable holder for a single challenge string, read and set through its accessors.
 */
package com.alremex.bfi.sea.protocol.common;

public class SEAChallengeData {
	private String challenge;

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}
	
}
