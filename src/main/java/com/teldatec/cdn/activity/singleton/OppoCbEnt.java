package com.teldatec.cdn.activity.singleton;

import java.io.Serializable;

/** Card-blocking block for companies, filled by TauxSingleton from the feed. */
public class OppoCbEnt implements Serializable {

	private static final long serialVersionUID = 1L;

	public String oppoCBTitre;
	public String oppoCBInfo;
	public String oppoCBTexte;
	public String oppoCBEnLigneLibelle;
	public String oppoCBEnLigneUrl;
	public OppoCbTel oppoCBTel1 = new OppoCbTel();
	public OppoCbTel oppoCBTel2 = new OppoCbTel();

	/** One phone line of the block. */
	public static class OppoCbTel implements Serializable {

		private static final long serialVersionUID = 1L;

		public String oppoCBTelLibelle;
		public String oppoCBNumero;
	}
}
