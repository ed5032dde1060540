package com.teldatec.cdn.activity.singleton;

import static org.junit.Assert.assertEquals;

import com.teldatec.cdn.activity.activity.MainActivity;
import com.teldatec.cdn.activity.frais.ImportExportData;
import com.teldatec.cdn.activity.frais.bean.Note;
import com.teldatec.cdn.activity.parser.EtrangerAssistanceParser;
import com.teldatec.cdn.activity.parser.TauxParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingletonsTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static ByteArrayInputStream xml(String s) {
		return new ByteArrayInputStream(s.getBytes());
	}

	@Test
	public void tauxSaveWritesOneNotePerVatRate() throws Exception {
		TauxSingleton.loadDefaultTaux();
		new TauxParser().parse(TauxSingleton.TAUX_IMMO,
				xml("<taux><tvas><tauxtva>5.5</tauxtva><tauxtva>20</tauxtva><tauxtva>5.50</tauxtva></tvas></taux>"));

		TauxSingleton.getInstance().save(activity);

		@SuppressWarnings("unchecked")
		List<Note> notes = (List<Note>) new ImportExportData(activity).importDataSerialisable("FILE_TVA");
		assertEquals(2, notes.size());
		assertEquals("5.50", notes.get(0).getTitre());
		assertEquals("20.00", notes.get(1).getTitre());
	}

	@Test
	public void assistanceNumberIsSavedAndReadBack() throws Exception {
		new EtrangerAssistanceParser().parse(xml("<assistance><numoppo1>09 69 39 77 77</numoppo1></assistance>"));

		TelephoneAssistanceSingleton.save();

		TelephoneAssistanceSingleton saved = (TelephoneAssistanceSingleton)
				new ImportExportData(activity).importDataSerialisable("FILE_ASSISTANCE_TELEPHONE2530");
		assertEquals("09 69 39 77 77", saved.getNumoppo1());
	}
}
