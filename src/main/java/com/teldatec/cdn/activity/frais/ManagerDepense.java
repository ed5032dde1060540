package com.teldatec.cdn.activity.frais;

import com.teldatec.cdn.activity.activity.MainActivity;
import com.teldatec.cdn.activity.frais.bean.Depense;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the expenses, read from the encrypted FILE_DEPENSES file.
 */
public class ManagerDepense {

	private static ManagerDepense instance;

	private List<Depense> listDepense = new ArrayList<Depense>();

	public static ManagerDepense getInstance() {
		if (instance == null) instance = new ManagerDepense();
		return instance;
	}

	/** Reloads the expense list from storage; nothing stored gives an empty list. */
	@SuppressWarnings("unchecked")
	public void actualiseListDepense() {
		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		Object stored = importExportData.importEncryptedDataSerialisable("FILE_DEPENSES");
		listDepense = stored != null ? (List<Depense>) stored : new ArrayList<Depense>();
	}

	public List<Depense> getListDepense() {
		return listDepense;
	}

	/** Sum of the refunded amounts of the given expenses. */
	public double getListDepenseSommeRembourser(List<Depense> list) {
		double somme = 0;
		for (Depense depense : list) somme += depense.getRembourse();
		return somme;
	}
}
