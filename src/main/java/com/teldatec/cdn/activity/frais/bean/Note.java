/*
 * Serialisable note bean whose state starts as EN_COURS and whose delete flag starts false.
 */
package com.teldatec.cdn.activity.frais.bean;

import java.io.Serializable;

/** An expense note, ordered by titre ignoring case (null titles first). */
public class Note implements Serializable, Comparable<Note> {

	private static final long serialVersionUID = 1L;

	public enum ETAT { EN_COURS, ENVOYEE, ARCHIVEE }

	private String titre;
	private ETAT etat = ETAT.EN_COURS;
	private boolean delete;

	@Override
	public int compareTo(Note other) {
		// Titles equal apart from case, such as Repas and repas, compare as 0, so a sorted set
		// keeps only one of them.
		if (titre == null) return other.titre == null ? 0 : -1;
		if (other.titre == null) return 1;
		return titre.compareToIgnoreCase(other.titre);
	}

	public String getTitre() {
		return titre;
	}

	public void setTitre(String titre) {
		this.titre = titre;
	}

	public ETAT getEtat() {
		return etat;
	}

	public void setEtat(ETAT etat) {
		this.etat = etat;
	}

	public boolean isDelete() {
		return delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
