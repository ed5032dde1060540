/*
 * Plain serialisable category bean, saved inside each Depense. Its seven fields are stored as
 * given, with no checks and no links between them.
 */
package com.teldatec.cdn.activity.frais.bean;

import java.io.Serializable;

/** Expense category, with transport or mileage details when its option says so. */
public class Categorie implements Serializable {

	/**
	 * Fixed so that stored expenses carrying a Categorie still load after compatible field
	 * additions.
	 */
	private static final long serialVersionUID = 1L;

	public enum OPTIONS { AUCUNE, TRANSPORT, KILOMETRAGE }

	private String titre;
	/**
	 * Has no default, so getOptions returns null until set. Changing the option does not clear the
	 * transport or mileage fields.
	 */
	private OPTIONS options;
	private String transportDepart;
	private String transportArrivee;
	private boolean allerRetour;
	private double kilometrage;
	/**
	 * Stored separately from kilometrage; neither value is computed from the other here.
	 */
	private double kilometrageIndemnites;

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public OPTIONS getOptions() {
		return options;
	}

	public void setOptions(OPTIONS options) {
		this.options = options;
	}

	public String getTransportDepart() {
		return transportDepart;
	}

	public void setTransportDepart(String transportDepart) {
		this.transportDepart = transportDepart;
	}

	public String getTransportArrivee() {
		return transportArrivee;
	}

	public void setTransportArrivee(String transportArrivee) {
		this.transportArrivee = transportArrivee;
	}

	public boolean isAllerRetour() {
		return allerRetour;
	}

	public void setAllerRetour(boolean allerRetour) {
		this.allerRetour = allerRetour;
	}

	public double getKilometrage() {
		return kilometrage;
	}

	public void setKilometrage(double kilometrage) {
		this.kilometrage = kilometrage;
	}

	public double getKilometrageIndemnites() {
		return kilometrageIndemnites;
	}

	public void setKilometrageIndemnites(double kilometrageIndemnites) {
		this.kilometrageIndemnites = kilometrageIndemnites;
	}
}
