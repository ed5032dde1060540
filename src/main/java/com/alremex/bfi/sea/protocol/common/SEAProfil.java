/*
 * Describes one profile exchanged as JSON through Gson: alias, device name, number of pending
 * transactions, profile name, identifier, status and a list of key/value meta entries. Every value
 * except the list is a plain string, and each JSON key matches its Java field name.
 */
package com.alremex.bfi.sea.protocol.common;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SEAProfil {
	@SerializedName("alias")
	private String alias;
	@SerializedName("deviceName")
	private String deviceName;
	/**
	 * The count is held as a string, so callers must parse it before doing arithmetic and handle a
	 * null or non-numeric value.
	 */
	@SerializedName("nbPendingTrs")
	private String nbPendingTrs;
	@SerializedName("profilName")
	private String profilName;
	@SerializedName("seaId")
	private String seaId;
	@SerializedName("seaMetaContextList")
	private List<SEAMetaContext> seaMetaContextList;
	/**
	 * Status is a free string, and no allowed values are checked here.
	 */
	@SerializedName("status")
	private String status;
	public String getAlias() {
		return alias;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getNbPendingTrs() {
		return nbPendingTrs;
	}
	public String getProfilName() {
		return profilName;
	}
	public String getSeaId() {
		return seaId;
	}
	public List<SEAMetaContext> getSeaMetaContextList() {
		return seaMetaContextList;
	}
	public String getStatus() {
		return status;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	public void setNbPendingTrs(String nbPendingTrs) {
		this.nbPendingTrs = nbPendingTrs;
	}
	public void setProfilName(String profilName) {
		this.profilName = profilName;
	}
	public void setSeaId(String seaId) {
		this.seaId = seaId;
	}
	public void setSeaMetaContextList(List<SEAMetaContext> seaMetaContextList) {
		this.seaMetaContextList = seaMetaContextList;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}
