/*
 * A string key/value pair mapped to the JSON keys "key" and "value". It can be built empty and
 * filled through setters, or filled at once.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEAClearData {
	@SerializedName("key")
	private String key;
	@SerializedName("value")
	private String value;

	/**
	 * No-argument form, in which both fields stay null until they are set.
	 */
	public SEAClearData() {
	
	}
	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @param key
	 * @param value
	 */
	public SEAClearData(String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
	
}
