/*
 * Carries a service reply mapped through Gson: a return code and label, one trusted data object
 * and a list of trusted data details. The code and label are strings, so callers compare them as
 * text.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAResponse {
	@SerializedName("returnCode")
	private String returnCode;
	@SerializedName("returnLabel")
	private String returnLabel;
	/**
	 * The JSON key is "seatrustedData" with a lowercase t, which matches the Java field. A rename
	 * must keep this annotation.
	 */
	@SerializedName("seatrustedData")
	private SEATrustedData seatrustedData;
	@SerializedName("seaTrustedDataDetailList")
	private List<SEATrustedDataDetail> seaTrustedDataDetailList;
	
	public String getReturnCode() {
		return returnCode;
	}
	public String getReturnLabel() {
		return returnLabel;
	}
	/**
	 * No field backs this accessor, and every call throws UnsupportedOperationException.
	 */
	public SEAClearData getSeaClearData() {
		throw new UnsupportedOperationException();
	}
	public List<SEATrustedDataDetail> getSeaTrustedDataDetailList() {
		return seaTrustedDataDetailList;
	}
	public SEATrustedData getSeatrustedData() {
		return seatrustedData;
	}
	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}
	public void setReturnLabel(String returnLabel) {
		this.returnLabel = returnLabel;
	}
	public void setSeaTrustedDataDetailList(List<SEATrustedDataDetail> seaTrustedDataDetailList) {
		this.seaTrustedDataDetailList = seaTrustedDataDetailList;
	}
	public void setSeatrustedData(SEATrustedData seatrustedData) {
		this.seatrustedData = seatrustedData;
	}

}
