package com.teldatec.cdn.activity.singleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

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
import org.robolectric.Shadows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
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
		// The bundled defaults bring 5.5, 10 and 20.
		assertEquals(3, notes.size());
		assertEquals("5.50", notes.get(0).getTitre());
		assertEquals("10.00", notes.get(1).getTitre());
		assertEquals("20.00", notes.get(2).getTitre());
	}

	@Test
	public void assistanceNumberIsSavedAndReadBack() throws Exception {
		new EtrangerAssistanceParser().parse(xml("<assistance><numoppo1>09 69 39 77 77</numoppo1></assistance>"));

		TelephoneAssistanceSingleton.save();

		TelephoneAssistanceSingleton saved = (TelephoneAssistanceSingleton)
				new ImportExportData(activity).importDataSerialisable("FILE_ASSISTANCE_TELEPHONE2530");
		assertEquals("09 69 39 77 77", saved.getNumoppo1());
	}

	@Test
	public void firstRunShowsTheBundledDefaults() throws Exception {
		// A new process: no singleton in memory and no saved copy in the files directory.
		for (Class<?> c : new Class<?>[] {TauxSingleton.class, TelephoneAssistanceSingleton.class}) {
			Field f = c.getDeclaredField("_instance");
			f.setAccessible(true);
			f.set(null, null);
		}

		MainActivity shown = Robolectric.buildActivity(MainActivity.class).setup().get();

		String text = ((TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
		assertTrue(text, text.endsWith("\n01 99 00 12 34\n01 99 00 12 40"));
		assertEquals(1.5f, TauxSingleton.getInstance().getTauxEpargneCEL().getTaux(), 0f);
	}

	@Test
	public void pictureIsTheBundledOneOfflineAndTheFetchedOneOnline() throws Exception {
		File cached = new File(activity.getFilesDir(), "img_oppo12530");
		cached.delete();
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);

		new EtrangerAssistanceParser().parse(xml("<a><numoppo1>0199001299</numoppo1><urlImagenumoppo1>file:///absent.png</urlImagenumoppo1></a>"));
		assertEquals(120, BitmapFactory.decodeFile(cached.getPath()).getWidth());
		File foreign1 = new File(activity.getFilesDir(), TelephoneAssistanceSingleton.getImgEtrangerOppo1Ent());
		new EtrangerAssistanceParser().parse(xml("<a><urlImagenumoppo1_ENT>file:///absent.png</urlImagenumoppo1_ENT></a>"));
		assertTrue(foreign1.exists());

		File picture = new File(activity.getFilesDir(), "picture.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(7, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		new EtrangerAssistanceParser().parse(xml("<a><numoppo1>0199001298</numoppo1><urlImagenumoppo1>" + picture.toURI() + "</urlImagenumoppo1></a>"));
		assertEquals(7, BitmapFactory.decodeFile(cached.getPath()).getWidth());
		// No number or rate tag before this URL tag.
		File foreign2 = new File(activity.getFilesDir(), TelephoneAssistanceSingleton.getImgEtrangerOppo2Ent());
		new EtrangerAssistanceParser().parse(xml("<a><urlImagenumoppo2_ENT>" + picture.toURI() + "</urlImagenumoppo2_ENT></a>"));
		assertEquals(7, BitmapFactory.decodeFile(foreign2.getPath()).getWidth());
	}

	@Test
	public void celWithoutObligatoryPaymentNodeCountsAsObligatory() throws Exception {
		Constructor<TauxSingleton> c = TauxSingleton.class.getDeclaredConstructor();
		c.setAccessible(true);
		Field instance = TauxSingleton.class.getDeclaredField("_instance");
		instance.setAccessible(true);
		instance.set(null, c.newInstance());
		Field storage = TauxStorage.class.getDeclaredField("instance");
		storage.setAccessible(true);
		storage.set(null, null);

		new TauxParser().parse(TauxSingleton.TAUX_EPARGNE, xml("<taux><tauxcel>2,5</tauxcel></taux>"));

		boolean obligatory = TauxSingleton.getInstance().getTauxEpargneCEL().isVerstobligatoire();
		storage.set(null, null);
		assertTrue(obligatory);
	}
}
