package com.teldatec.cdn.activity.singleton;

/** Names of the bundled asset files holding the default rates. */
public class URLSingleton {

	private static URLSingleton instance;

	public static URLSingleton getInstance() {
		if (instance == null) instance = new URLSingleton();
		return instance;
	}

	public String getUrlLocalTauxImmo() {
		return "taux_immo.xml";
	}

	public String getUrlLocalTauxPerso() {
		return "taux_perso.xml";
	}

	public String getUrlLocalTauxEpargne() {
		return "taux_epargne.xml";
	}
}
