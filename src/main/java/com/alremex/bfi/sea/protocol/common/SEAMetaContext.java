/*
 * One string key/value entry, mapped to the JSON keys "key" and "value", which makes up the meta
 * lists of contexts, profiles and proofs.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEAMetaContext {
	@SerializedName("key")
	private String key;
	@SerializedName("value")
	private String value;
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
	
}
