/*
 * Carries an acceptance HTML string and a transaction identifier as a mutable bean, and Gson reads
 * and writes each field under the JSON key of the same name.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

public class SEAAuthContext {
	@SerializedName("acceptanceHTML")
	private String acceptanceHTML;
	@SerializedName("transactionId")
	private String transactionId;
	public String getAcceptanceHTML() {
		return acceptanceHTML;
	}
	public String getTransactionId() {
		return transactionId;
	}
	public void setAcceptanceHTML(String acceptanceHTML) {
		this.acceptanceHTML = acceptanceHTML;
	}
	public void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}
	
	
}
