/*
 * Pairs a proof string with its own list of key/value meta entries. The setter stores the given
 * list itself, so later changes to that list show through the getter.
 */
package com.alremex.bfi.sea.protocol.common;

import java.util.List;

public class SEAProofMobile {
	private String proof;
	private List<SEAMetaContext> seaMetaContextListProof;
	public String getProof() {
		return proof;
	}
	public List<SEAMetaContext> getSeaMetaContextListProof() {
		return seaMetaContextListProof;
	}
	public void setProof(String proof) {
		this.proof = proof;
	}
	public void setSeaMetaContextListProof(List<SEAMetaContext> seaMetaContextListProof) {
		this.seaMetaContextListProof = seaMetaContextListProof;
	}
	
	
	
	
}
