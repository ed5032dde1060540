package com.alremex.bfi.sea.protocol.common;

/**
 * Both values are kept exactly as given; no decoding or format check happens here, and unset
 * values stay null.
 */
public class SEAChallengeKeyData implements PlainData {

	private String paramInb64;
	
	private String challengeKeyInb64;

	/**
	 * @return the challengeKeyInb64
	 */
	public String getChallengeKeyInb64() {
		return challengeKeyInb64;
	}

	/**
	 * @return the paramInb64
	 */
	public String getParamInb64() {
		return paramInb64;
	}

	/**
	 * @param challengeKeyInb64 the challengeKeyInb64 to set
	 */
	public void setChallengeKeyInb64(String challengeKeyInb64) {
		this.challengeKeyInb64 = challengeKeyInb64;
	}

	/**
	 * @param paramInb64 the paramInb64 to set
	 */
	public void setParamInb64(String paramInb64) {
		this.paramInb64 = paramInb64;
	}
	
	
}
