/*
 * Groups the data for one transaction context exchanged as JSON through Gson: a context
 * identifier, the authentication context, a list of key/value meta entries, the transaction date
 * and type, and trusted authentication data. Each setter stores the given reference itself, so a
 * list passed to the setter is the same list the getter later returns.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAContext {
	@SerializedName("contextId")
	private String contextId;
	@SerializedName("seaAuthContext")
	private SEAAuthContext seaAuthContext;
	/**
	 * Gson leaves this null when the key is absent from the JSON, so callers must check before
	 * iterating.
	 */
	@SerializedName("seaMetaContextList")
	private List<SEAMetaContext> seaMetaContextList;
	/**
	 * The date is kept as a string, and no format is checked here.
	 */
	@SerializedName("transactionDate")
	private String transactionDate;
	@SerializedName("transactionType")
	private String transactionType;
	@SerializedName("seaTrustedAuthContext")
	private SEATrustedData seaTrustedAuthContext;
	
	public String getContextId() {
		return contextId;
	}
	public SEAAuthContext getSeaAuthContext() {
		return seaAuthContext;
	}
	public List<SEAMetaContext> getSeaMetaContextList() {
		return seaMetaContextList;
	}
	public SEATrustedData getSeaTrustedAuthContext() {
		return seaTrustedAuthContext;
	}
	public String getTransactionDate() {
		return transactionDate;
	}
	public String getTransactionType() {
		return transactionType;
	}
	public void setContextId(String contextId) {
		this.contextId = contextId;
	}
	public void setSeaAuthContext(SEAAuthContext seaAuthContext) {
		this.seaAuthContext = seaAuthContext;
	}
	public void setSeaMetaContextList(List<SEAMetaContext> seaMetaContextList) {
		this.seaMetaContextList = seaMetaContextList;
	}
	public void setSeaTrustedAuthContext(SEATrustedData seaTrustedAuthContext) {
		this.seaTrustedAuthContext = seaTrustedAuthContext;
	}
	public void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}
	public void setTransactionType(String transactionType) {
		this.transactionType = transactionType;
	}
	
	
}
