/*
 * Serializable bean of one savings product, holding string labels and mentions, float figures and
 * one boolean. Each field has a plain getter and setter that store values unchecked, so a minimum
 * above a maximum, such as dureemin over dureemax, is not caught here.
 */
package com.teldatec.cdn.activity.bean;

import java.io.Serializable;

/** Rates and limits of one savings product. */
public class TauxEpargne implements Serializable {

	/**
	 * Fixed so serialized instances stay readable across compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String labelTypeEpargne;
	private String nom;
	/**
	 * The numeric fields are float with a 24-bit significand: integers above 16,777,216 are not
	 * all exact, so 16777217 is stored as 16777216, and 0.1 is held as 0.100000001490116.
	 */
	private float taux;
	private float montantmininitial;
	private float trancheverstinitial;
	private float verstinitialdefaut;
	/**
	 * Defaults to false until set; its getter uses the is prefix of boolean bean properties.
	 */
	private boolean verstobligatoire;
	/**
	 * Float fields default to 0.0f, so an unset figure reads as zero, not as absent.
	 */
	private float verstmensuelmin;
	private float trancheverstmensuel;
	private float verstmensueldefaut;
	private float plafonddepots;
	private float dureemin;
	private float dureemax;
	private float trancheduree;
	private float dureedefaut;
	/**
	 * The String fields are null until set.
	 */
	private String mentions;
	private String mentions2;

	/**
	 * Getters return the stored references as is; Strings are immutable, so callers cannot alter
	 * this bean through them.
	 */
	public String getLabelTypeEpargne() {
		return labelTypeEpargne;
	}

	public void setLabelTypeEpargne(String labelTypeEpargne) {
		this.labelTypeEpargne = labelTypeEpargne;
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public float getTaux() {
		return taux;
	}

	public void setTaux(float taux) {
		this.taux = taux;
	}

	public float getMontantmininitial() {
		return montantmininitial;
	}

	public void setMontantmininitial(float montantmininitial) {
		this.montantmininitial = montantmininitial;
	}

	public float getTrancheverstinitial() {
		return trancheverstinitial;
	}

	public void setTrancheverstinitial(float trancheverstinitial) {
		this.trancheverstinitial = trancheverstinitial;
	}

	public float getVerstinitialdefaut() {
		return verstinitialdefaut;
	}

	public void setVerstinitialdefaut(float verstinitialdefaut) {
		this.verstinitialdefaut = verstinitialdefaut;
	}

	public boolean isVerstobligatoire() {
		return verstobligatoire;
	}

	public void setVerstobligatoire(boolean verstobligatoire) {
		this.verstobligatoire = verstobligatoire;
	}

	public float getVerstmensuelmin() {
		return verstmensuelmin;
	}

	public void setVerstmensuelmin(float verstmensuelmin) {
		this.verstmensuelmin = verstmensuelmin;
	}

	public float getTrancheverstmensuel() {
		return trancheverstmensuel;
	}

	public void setTrancheverstmensuel(float trancheverstmensuel) {
		this.trancheverstmensuel = trancheverstmensuel;
	}

	public float getVerstmensueldefaut() {
		return verstmensueldefaut;
	}

	public void setVerstmensueldefaut(float verstmensueldefaut) {
		this.verstmensueldefaut = verstmensueldefaut;
	}

	public float getPlafonddepots() {
		return plafonddepots;
	}

	public void setPlafonddepots(float plafonddepots) {
		this.plafonddepots = plafonddepots;
	}

	public float getDureemin() {
		return dureemin;
	}

	public void setDureemin(float dureemin) {
		this.dureemin = dureemin;
	}

	public float getDureemax() {
		return dureemax;
	}

	public void setDureemax(float dureemax) {
		this.dureemax = dureemax;
	}

	public float getTrancheduree() {
		return trancheduree;
	}

	public void setTrancheduree(float trancheduree) {
		this.trancheduree = trancheduree;
	}

	public float getDureedefaut() {
		return dureedefaut;
	}

	public void setDureedefaut(float dureedefaut) {
		this.dureedefaut = dureedefaut;
	}

	public String getMentions() {
		return mentions;
	}

	public void setMentions(String mentions) {
		this.mentions = mentions;
	}

	public String getMentions2() {
		return mentions2;
	}

	public void setMentions2(String mentions2) {
		this.mentions2 = mentions2;
	}
}
