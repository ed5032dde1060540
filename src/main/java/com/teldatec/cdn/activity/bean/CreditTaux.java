/*
 * Serializable bean with plain accessors whose setters store values as given, with no range
 * checks.
 */
package com.teldatec.cdn.activity.bean;

import java.io.Serializable;

/** One row of a credit rate matrix: the rate applying between two monthly amounts. */
public class CreditTaux implements Serializable {

	/**
	 * A fixed serialVersionUID keeps existing serialized rows readable after compatible class
	 * changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * All three fields default to 0.0 until set.
	 */
	private double debutMensualite;
	private double finMensualite;
	private double taux;

	public double getDebutMensualite() {
		return debutMensualite;
	}

	public void setDebutMensualite(double debutMensualite) {
		this.debutMensualite = debutMensualite;
	}

	public double getFinMensualite() {
		return finMensualite;
	}

	public void setFinMensualite(double finMensualite) {
		this.finMensualite = finMensualite;
	}

	public double getTaux() {
		return taux;
	}

	public void setTaux(double taux) {
		this.taux = taux;
	}
}
