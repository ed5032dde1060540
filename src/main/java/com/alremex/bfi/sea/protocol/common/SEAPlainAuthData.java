/*
 * Base for authentication payloads that pairs an authentication context with a contextual data
 * string; SEAAuthData adds a pin to it.
 */
package com.alremex.bfi.sea.protocol.common;

public class SEAPlainAuthData {
	private SEAAuthContext authContext;
	private String contextualData;
	public SEAAuthContext getAuthContext() {
		return authContext;
	}
	public String getContextualData() {
		return contextualData;
	}
	public void setAuthContext(SEAAuthContext authContext) {
		this.authContext = authContext;
	}
	public void setContextualData(String contextualData) {
		this.contextualData = contextualData;
	}
	
}
