/*
 * Stores personal-loan parameters as plain fields, each with a getter and setter that neither
 * validate nor convert, so every value reads back exactly as it was last set. TauxStorage holds
 * one instance of it for the rest of the app. Until a setter runs, the numbers read 0 and the
 * strings and the matrix read null.
 */
package com.teldatec.cdn.activity.bean;

import java.io.Serializable;
import java.util.ArrayList;

/** Personal-loan parameters: fees, bounds, rate matrix, and usury, death and insurance rates. */
public class TauxPerso implements Serializable {

	/**
	 * Kept at 1 so serialised instances still load after fields are added, with the new fields
	 * reading back as 0 or null. Changing a field's type makes older streams fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each group starts with a String and goes on with its numbers. Nothing links them, so a
	 * setter for one field never updates the others.
	 */
	private String fraisDossierNameString;
	/**
	 * The fee rate, minimum and maximum are three separate doubles. No code here checks that the
	 * minimum is not above the maximum, or that the rate falls in any range.
	 */
	private double fraisDossierNameTauxDouble;
	private double fraisDossierNameMinDouble;
	private double fraisDossierNameMaxDouble;
	private String matrixNameString;
	private String bornesMontantNameString;
	/**
	 * The amount bounds are doubles while the duration bounds below are ints. Durations therefore
	 * hold whole values only, and a caller with a fractional duration must convert it before
	 * calling the setter.
	 */
	private double bornesMontantNameMinDouble;
	private double bornesMontantNameMaxDouble;
	/**
	 * Tranche and valeur sit beside min and max with no relation enforced, so a valeur outside
	 * min..max is stored as given.
	 */
	private double bornesMontantNameTrancheDouble;
	private double bornesMontantNameValeurDouble;
	private String bornesDureeNameString;
	private int bornesDureeNameMinInt;
	private int bornesDureeNameMaxInt;
	private int bornesDureeNameTrancheInt;
	private int bornesDureeNameValeurInt;
	/**
	 * Declared as ArrayList, not List, so setMatrice accepts only that class or its subclasses.
	 */
	private ArrayList<CreditTaux> matrice;
	/**
	 * Each of the three closing rates is one String paired with one double, unlike the fee and
	 * bound groups, which carry several numbers.
	 */
	private String tauxUsureNameString;
	private double tauxUsureNameDouble;
	private String tauxDecesNameString;
	private double tauxDecesNameDouble;
	private String tauxAssuranceNameString;
	private double tauxAssuranceNameDouble;

	public String getFraisDossierNameString() {
		return fraisDossierNameString;
	}

	public void setFraisDossierNameString(String fraisDossierNameString) {
		this.fraisDossierNameString = fraisDossierNameString;
	}

	public double getFraisDossierNameTauxDouble() {
		return fraisDossierNameTauxDouble;
	}

	public void setFraisDossierNameTauxDouble(double fraisDossierNameTauxDouble) {
		this.fraisDossierNameTauxDouble = fraisDossierNameTauxDouble;
	}

	public double getFraisDossierNameMinDouble() {
		return fraisDossierNameMinDouble;
	}

	public void setFraisDossierNameMinDouble(double fraisDossierNameMinDouble) {
		this.fraisDossierNameMinDouble = fraisDossierNameMinDouble;
	}

	public double getFraisDossierNameMaxDouble() {
		return fraisDossierNameMaxDouble;
	}

	public void setFraisDossierNameMaxDouble(double fraisDossierNameMaxDouble) {
		this.fraisDossierNameMaxDouble = fraisDossierNameMaxDouble;
	}

	public String getMatrixNameString() {
		return matrixNameString;
	}

	public void setMatrixNameString(String matrixNameString) {
		this.matrixNameString = matrixNameString;
	}

	public String getBornesMontantNameString() {
		return bornesMontantNameString;
	}

	public void setBornesMontantNameString(String bornesMontantNameString) {
		this.bornesMontantNameString = bornesMontantNameString;
	}

	public double getBornesMontantNameMinDouble() {
		return bornesMontantNameMinDouble;
	}

	public void setBornesMontantNameMinDouble(double bornesMontantNameMinDouble) {
		this.bornesMontantNameMinDouble = bornesMontantNameMinDouble;
	}

	public double getBornesMontantNameMaxDouble() {
		return bornesMontantNameMaxDouble;
	}

	public void setBornesMontantNameMaxDouble(double bornesMontantNameMaxDouble) {
		this.bornesMontantNameMaxDouble = bornesMontantNameMaxDouble;
	}

	public double getBornesMontantNameTrancheDouble() {
		return bornesMontantNameTrancheDouble;
	}

	public void setBornesMontantNameTrancheDouble(double bornesMontantNameTrancheDouble) {
		this.bornesMontantNameTrancheDouble = bornesMontantNameTrancheDouble;
	}

	public double getBornesMontantNameValeurDouble() {
		return bornesMontantNameValeurDouble;
	}

	public void setBornesMontantNameValeurDouble(double bornesMontantNameValeurDouble) {
		this.bornesMontantNameValeurDouble = bornesMontantNameValeurDouble;
	}

	public String getBornesDureeNameString() {
		return bornesDureeNameString;
	}

	public void setBornesDureeNameString(String bornesDureeNameString) {
		this.bornesDureeNameString = bornesDureeNameString;
	}

	public int getBornesDureeNameMinInt() {
		return bornesDureeNameMinInt;
	}

	public void setBornesDureeNameMinInt(int bornesDureeNameMinInt) {
		this.bornesDureeNameMinInt = bornesDureeNameMinInt;
	}

	public int getBornesDureeNameMaxInt() {
		return bornesDureeNameMaxInt;
	}

	public void setBornesDureeNameMaxInt(int bornesDureeNameMaxInt) {
		this.bornesDureeNameMaxInt = bornesDureeNameMaxInt;
	}

	public int getBornesDureeNameTrancheInt() {
		return bornesDureeNameTrancheInt;
	}

	public void setBornesDureeNameTrancheInt(int bornesDureeNameTrancheInt) {
		this.bornesDureeNameTrancheInt = bornesDureeNameTrancheInt;
	}

	public int getBornesDureeNameValeurInt() {
		return bornesDureeNameValeurInt;
	}

	public void setBornesDureeNameValeurInt(int bornesDureeNameValeurInt) {
		this.bornesDureeNameValeurInt = bornesDureeNameValeurInt;
	}

	/**
	 * Returns the held list itself, not a copy. Additions or removals by the caller change this
	 * bean's matrix, and null comes back if setMatrice never ran.
	 */
	public ArrayList<CreditTaux> getMatrice() {
		return matrice;
	}

	/**
	 * Keeps the caller's reference, so later changes to the passed list show through getMatrice.
	 */
	public void setMatrice(ArrayList<CreditTaux> matrice) {
		this.matrice = matrice;
	}

	public String getTauxUsureNameString() {
		return tauxUsureNameString;
	}

	public void setTauxUsureNameString(String tauxUsureNameString) {
		this.tauxUsureNameString = tauxUsureNameString;
	}

	public double getTauxUsureNameDouble() {
		return tauxUsureNameDouble;
	}

	public void setTauxUsureNameDouble(double tauxUsureNameDouble) {
		this.tauxUsureNameDouble = tauxUsureNameDouble;
	}

	public String getTauxDecesNameString() {
		return tauxDecesNameString;
	}

	public void setTauxDecesNameString(String tauxDecesNameString) {
		this.tauxDecesNameString = tauxDecesNameString;
	}

	public double getTauxDecesNameDouble() {
		return tauxDecesNameDouble;
	}

	public void setTauxDecesNameDouble(double tauxDecesNameDouble) {
		this.tauxDecesNameDouble = tauxDecesNameDouble;
	}

	public String getTauxAssuranceNameString() {
		return tauxAssuranceNameString;
	}

	public void setTauxAssuranceNameString(String tauxAssuranceNameString) {
		this.tauxAssuranceNameString = tauxAssuranceNameString;
	}

	public double getTauxAssuranceNameDouble() {
		return tauxAssuranceNameDouble;
	}

	public void setTauxAssuranceNameDouble(double tauxAssuranceNameDouble) {
		this.tauxAssuranceNameDouble = tauxAssuranceNameDouble;
	}
}
