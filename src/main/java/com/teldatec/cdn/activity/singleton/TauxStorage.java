/*
 * Keeps one reference to each of eight rate objects in a single process-wide instance: six savings
 * rates, one home-loan and one personal-loan. Each getter returns null until its setter has run.
 * Setters store the given object itself, so later changes to that object show through every getter
 * call.
 */
package com.teldatec.cdn.activity.singleton;

import com.teldatec.cdn.activity.bean.TauxEpargne;
import com.teldatec.cdn.activity.bean.TauxImmo;
import com.teldatec.cdn.activity.bean.TauxPerso;

/**
 * In-memory cache of the rate objects built by TauxSingleton. It is not saved, so after a restart
 * they are rebuilt from the singleton's fields on first use.
 */
public class TauxStorage {

	/**
	 * Created on the first getInstance call and then reused. Nothing here resets it, so values
	 * last until the process ends.
	 */
	private static TauxStorage instance;

	/**
	 * The six savings slots share the TauxEpargne type, so the compiler cannot catch an object
	 * stored in the wrong slot.
	 */
	private TauxEpargne tauxEpargneCEL;
	private TauxEpargne tauxEpargneCSL;
	private TauxEpargne tauxEpargneLDD;
	private TauxEpargne tauxEpargneLivretA;
	private TauxEpargne tauxEpargneLivretJeune;
	private TauxEpargne tauxEpargnePEL;
	private TauxImmo tauxImmo;
	private TauxPerso tauxPerso;

	public static TauxStorage getInstance() {
		if (instance == null) instance = new TauxStorage();
		return instance;
	}

	public TauxEpargne getTauxEpargneCEL() {
		return tauxEpargneCEL;
	}

	public void setTauxEpargneCEL(TauxEpargne tauxEpargneCEL) {
		this.tauxEpargneCEL = tauxEpargneCEL;
	}

	public TauxEpargne getTauxEpargneCSL() {
		return tauxEpargneCSL;
	}

	public void setTauxEpargneCSL(TauxEpargne tauxEpargneCSL) {
		this.tauxEpargneCSL = tauxEpargneCSL;
	}

	public TauxEpargne getTauxEpargneLDD() {
		return tauxEpargneLDD;
	}

	public void setTauxEpargneLDD(TauxEpargne tauxEpargneLDD) {
		this.tauxEpargneLDD = tauxEpargneLDD;
	}

	public TauxEpargne getTauxEpargneLivretA() {
		return tauxEpargneLivretA;
	}

	public void setTauxEpargneLivretA(TauxEpargne tauxEpargneLivretA) {
		this.tauxEpargneLivretA = tauxEpargneLivretA;
	}

	public TauxEpargne getTauxEpargneLivretJeune() {
		return tauxEpargneLivretJeune;
	}

	public void setTauxEpargneLivretJeune(TauxEpargne tauxEpargneLivretJeune) {
		this.tauxEpargneLivretJeune = tauxEpargneLivretJeune;
	}

	public TauxEpargne getTauxEpargnePEL() {
		return tauxEpargnePEL;
	}

	public void setTauxEpargnePEL(TauxEpargne tauxEpargnePEL) {
		this.tauxEpargnePEL = tauxEpargnePEL;
	}

	public TauxImmo getTauxImmo() {
		return tauxImmo;
	}

	public void setTauxImmo(TauxImmo tauxImmo) {
		this.tauxImmo = tauxImmo;
	}

	public TauxPerso getTauxPerso() {
		return tauxPerso;
	}

	/**
	 * Replaces any earlier value, and passing null empties the slot.
	 */
	public void setTauxPerso(TauxPerso tauxPerso) {
		this.tauxPerso = tauxPerso;
	}
}
