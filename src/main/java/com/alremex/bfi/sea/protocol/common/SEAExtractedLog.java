package com.alremex.bfi.sea.protocol.common;

/**
 * Pairs an extract id with its content; both are plain strings and stay null until set.
 */
public class SEAExtractedLog implements PlainData {

	private String extractId;
	
	private String content;

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	/**
	 * @return the extractId
	 */
	public String getExtractId() {
		return extractId;
	}

	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * @param extractId the extractId to set
	 */
	public void setExtractId(String extractId) {
		this.extractId = extractId;
	}
	
	
}
