/*
 * Holds two strings, a parameter and the skeyInb64 value, under the JSON keys "paramInb64" and
 * "skeyInb64". It is one of the PlainData types.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEASessionKeyData implements PlainData {
	@SerializedName("paramInb64")
	private String paramInb64;
	@SerializedName("skeyInb64")
	private String skeyInb64;
	/**
	 * The accessor names use "InB64", while the fields and JSON keys use "Inb64".
	 */
	public String getParamInB64() {
		return paramInb64;
	}
	public String getSkeyInB64() {
		return skeyInb64;
	}
	public void setParamInB64(String paramInb64) {
		this.paramInb64 = paramInb64;
	}
	public void setSkeyInB64(String skeyInb64) {
		this.skeyInb64 = skeyInb64;
	}
	
}
