/*
 * Serialisable bean for the user's name, first name, matricule and recipient email, with
 * getRecapUser building a text summary from the first three.
 */
package com.teldatec.cdn.activity.frais.bean;

import java.io.Serializable;

/** The user's details put in exports and mails. */
public class InfoUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nom;
	private String prenom;
	private String matricule;
	private String emailDestinataire;

	/** One "label : value" line per field that is set; empty when none is. */
	public String getRecapUser() {
		// Example: with nom set, prenom empty and matricule null, the recap is a single Nom line
		// ending in a newline. emailDestinataire never appears in the recap.
		StringBuilder sb = new StringBuilder();
		append(sb, "Nom", nom);
		append(sb, "Pr\u00E9nom", prenom);
		append(sb, "Matricule", matricule);
		return sb.toString();
	}

	private static void append(StringBuilder sb, String label, String value) {
		// Skips both null and empty values, so unset fields leave no stray label.
		if (value != null && value.length() > 0) {
			sb.append(label).append(" : ").append(value).append("\n");
		}
	}

	public String getNom() {
		return nom;
	}

	public void setNom(String nom) {
		this.nom = nom;
	}

	public String getPrenom() {
		return prenom;
	}

	public void setPrenom(String prenom) {
		this.prenom = prenom;
	}

	public String getMatricule() {
		return matricule;
	}

	public void setMatricule(String matricule) {
		this.matricule = matricule;
	}

	public String getEmailDestinataire() {
		return emailDestinataire;
	}

	public void setEmailDestinataire(String emailDestinataire) {
		this.emailDestinataire = emailDestinataire;
	}
}
