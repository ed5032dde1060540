/*
 * Plain serialisable bean for one expense, read back in lists by ManagerDepense and printed by
 * PdfGenerator. Getters and setters only store and return, so total, rembourse and charge are
 * never checked against each other or derived here.
 */
package com.teldatec.cdn.activity.frais.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/** One expense; titre names the note it belongs to. */
public class Depense implements Serializable {

	/**
	 * Fixed so that the stored expense file still loads after compatible field additions.
	 */
	private static final long serialVersionUID = 1L;

	private String titre;
	private String lienImage;
	private String data;
	/**
	 * May be null, and PdfGenerator then prints an empty date.
	 */
	private Date dateDepense;
	/**
	 * Held as a whole Categorie object, so it is serialised along with the expense rather than
	 * referred to by name.
	 */
	private Categorie categorie;
	private double total;
	/**
	 * This is the amount that getListDepenseSommeRembourser and the PDF total both add up.
	 */
	private double rembourse;
	private double charge;
	/**
	 * Null until setTvaList runs; the list is stored by reference, not copied.
	 */
	private List<TVA> tvaList;
	private String client;
	private String projet;
	private boolean refacturationClient;
	private String commentaire;

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public String getLienImage() {
		return lienImage;
	}

	public void setLienImage(String lienImage) {
		this.lienImage = lienImage;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public Date getDateDepense() {
		return dateDepense;
	}

	public void setDateDepense(Date dateDepense) {
		this.dateDepense = dateDepense;
	}

	public Categorie getCategorie() {
		return categorie;
	}

	public void setCategorie(Categorie categorie) {
		this.categorie = categorie;
	}

	public double getTotal() {
		return total;
	}

	public void setTotal(double total) {
		this.total = total;
	}

	public double getRembourse() {
		return rembourse;
	}

	public void setRembourse(double rembourse) {
		this.rembourse = rembourse;
	}

	public double getCharge() {
		return charge;
	}

	public void setCharge(double charge) {
		this.charge = charge;
	}

	public List<TVA> getTvaList() {
		return tvaList;
	}

	public void setTvaList(List<TVA> tvaList) {
		this.tvaList = tvaList;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getProjet() {
		return projet;
	}

	public void setProjet(String projet) {
		this.projet = projet;
	}

	public boolean isRefacturationClient() {
		return refacturationClient;
	}

	public void setRefacturationClient(boolean refacturationClient) {
		this.refacturationClient = refacturationClient;
	}

	public String getCommentaire() {
		return commentaire;
	}

	public void setCommentaire(String commentaire) {
		this.commentaire = commentaire;
	}
}
