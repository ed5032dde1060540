package com.alremex.bfi.sea.protocol.common;

/**
 * Holds a class name and its trusted data as text; both stay null until set, and neither is
 * checked.
 */
public class PlainTrustedData implements PlainData {

	private String className;
	
	private String trustedData;

	/**
	 * @return the className
	 */
	public String getClassName() {
		return className;
	}

	/**
	 * @return the trustedData
	 */
	public String getTrustedData() {
		return trustedData;
	}

	/**
	 * @param className the className to set
	 */
	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * @param trustedData the trustedData to set
	 */
	public void setTrustedData(String trustedData) {
		this.trustedData = trustedData;
	}
	
}
