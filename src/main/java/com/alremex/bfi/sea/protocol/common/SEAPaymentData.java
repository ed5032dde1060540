package com.alremex.bfi.sea.protocol.common;

/**
 * Amount, exponent and currency are all strings, so nothing here checks that they are numeric or
 * consistent; parsing and validation are left to callers.
 */
public class SEAPaymentData implements PlainData {

	private String amount;
	
	private String freeText;
	
	private String exponent;
	
	private String currency;
	
	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}
	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}
	/**
	 * @return the exponent
	 */
	public String getExponent() {
		return exponent;
	}
	/**
	 * @return the freeText
	 */
	public String getFreeText() {
		return freeText;
	}
	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}
	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	/**
	 * @param exponent the exponent to set
	 */
	public void setExponent(String exponent) {
		this.exponent = exponent;
	}
	/**
	 * @param freeText the freeText to set
	 */
	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}
	
}
