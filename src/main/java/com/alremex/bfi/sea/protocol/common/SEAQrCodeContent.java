package com.alremex.bfi.sea.protocol.common;

public class SEAQrCodeContent implements PlainData {
	
	/**
	 * Kept as given; this class neither parses nor validates the URL.
	 */
	private String url;

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	

}
