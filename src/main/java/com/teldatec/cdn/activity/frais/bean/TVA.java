package com.teldatec.cdn.activity.frais.bean;

import java.io.Serializable;

/** One VAT entry of an expense: rate and amount. */
public class TVA implements Serializable {

	private static final long serialVersionUID = 1L;

	public double taux;
	public double montantTva;
}
