package com.teldatec.cdn.activity.frais;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.teldatec.cdn.activity.R;
import com.teldatec.cdn.activity.activity.MainActivity;
import com.teldatec.cdn.activity.frais.bean.Depense;
import com.teldatec.cdn.activity.frais.bean.InfoUser;
import com.teldatec.cdn.activity.frais.bean.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FonctionsNoteTest {

	private MainActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static Note note(String titre, Note.ETAT etat) {
		Note n = new Note();
		n.setTitre(titre);
		n.setEtat(etat);
		return n;
	}

	private static Depense depense(String titre, double rembourse, String image) {
		Depense d = new Depense();
		d.setTitre(titre);
		d.setRembourse(rembourse);
		d.setTotal(rembourse);
		d.setLienImage(image);
		return d;
	}

	private static File write(File file, String content) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(content.getBytes("UTF-8"));
		}
		return file;
	}

	@Test
	public void sortByNameKeepsOpenNotesInTitleOrder() {
		List<Note> in = Arrays.asList(note("b", Note.ETAT.EN_COURS), null,
				note("A", Note.ETAT.EN_COURS), note("c", Note.ETAT.ENVOYEE));
		List<Note> out = FonctionsNote.SortByName(in);
		assertEquals(2, out.size());
		assertEquals("A", out.get(0).getTitre());
		assertEquals("b", out.get(1).getTitre());
		assertEquals(4, in.size());
	}

	@Test
	public void numberFormatting() {
		assertEquals(1234.5, FonctionsNote.getDoubleValue("1 234,50"), 0.0001);
		assertEquals(0, FonctionsNote.getDoubleValue("abc"), 0);
		assertEquals("12,00", FonctionsNote.getDecimalToString("12"));
		assertEquals("0,5", FonctionsNote.getDecimalToString(".5"));
		assertEquals("1 234,50", FonctionsNote.getAfficheDecimal("1234.5"));
		assertEquals("1 234,50", FonctionsNote.getAfficheDecimal("1 234,50"));
		assertEquals("1 234,50", FonctionsNote.getAfficheDecimal(1234.5));
	}

	@Test
	public void moveFileCopiesThenDeletesSource() throws Exception {
		File src = write(new File(activity.getFilesDir(), "src.txt"), "contenu");
		File dst = write(new File(activity.getFilesDir(), "dst.txt"), "ancien contenu plus long");
		assertTrue(FonctionsNote.moveFile(src, dst));
		assertFalse(src.exists());
		assertEquals("contenu", new String(Files.readAllBytes(dst.toPath()), "UTF-8"));
		assertFalse(FonctionsNote.copyFile(src, dst));
	}

	@Test
	public void deleteImageRemovesFilesAndNote() throws Exception {
		File img = write(ConfigFrais.getCheminPiecesJointsImg(activity, "recu1"), "img");
		File mini = write(ConfigFrais.getCheminPiecesJointsMiniature(activity, "recu1"), "mini");
		ImportExportData data = new ImportExportData(activity);
		data.exportEncryptedDataSerialisable(new ArrayList<Note>(Arrays.asList(
				note("recu1", Note.ETAT.EN_COURS), note("recu2", Note.ETAT.EN_COURS))), "FILE_JUSTIFICATIFS");

		FonctionsNote.deleteImage("recu1");

		assertFalse(img.exists());
		assertFalse(mini.exists());
		@SuppressWarnings("unchecked")
		List<Note> left = (List<Note>) data.importEncryptedDataSerialisable("FILE_JUSTIFICATIFS");
		assertEquals(1, left.size());
		assertEquals("recu2", left.get(0).getTitre());
	}

	@Test
	public void deleteImageDepenseKeepsSharedImage() throws Exception {
		File img = write(ConfigFrais.getCheminPiecesJointsImg(activity, "partage"), "img");
		new ImportExportData(activity).exportEncryptedDataSerialisable(new ArrayList<Depense>(Arrays.asList(
				depense("n1", 1, "partage"), depense("n2", 2, "PARTAGE"))), "FILE_DEPENSES");

		FonctionsNote.deleteImageDepense("partage");

		assertTrue(img.exists());
	}

	@Test
	public void miniatureWithoutFileGivesEmptyFrame() {
		View view = FonctionsNote.getAffMiniature("absent", 40, 50);
		assertEquals(50, view.findViewById(R.id.imgViewCadreJust).getLayoutParams().height);
		assertEquals(40, view.findViewById(R.id.imgViewCadreJust).getLayoutParams().width);
	}

	@Test
	public void sendMailWithCsvWritesRowsAndOpensChooser() throws Exception {
		InfoUser user = new InfoUser();
		user.setNom("Martin");
		user.setPrenom("Alice");
		user.setEmailDestinataire("compta@example.com");
		new ImportExportData(activity).exportDataSerialisable(user, "FILE_INFOS_USER");
		Depense d = depense("Lyon", 1234.5, null);

		FonctionsNote.sendMailWithCSV(Arrays.asList(d), activity);

		File csv = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
				"Export_notes_de_frais/export.csv");
		String content = new String(Files.readAllBytes(csv.toPath()), Charset.forName("ISO-8859-15"));
		assertTrue(content.startsWith(activity.getString(R.string.entente_csv_envoi)));
		assertTrue(content.contains("\r\n\"Martin\";\"Alice\";;\"'Lyon'\";"));
		assertTrue(content.contains("\"1 234,50\";euro;\"1 234,50\";"));
		Intent chooser = Shadows.shadowOf(activity).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Note(s) de frais de Alice Martin", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Pour la note Lyon, le total"));
	}

	@Test
	public void sendMailPdfWritesOnePdfPerNote() {
		FonctionsNote.sendMailPdf(Arrays.asList(depense("A", 10, null), depense("B", 5, null), depense("A", 2.5, null)), activity);

		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "Export_notes_de_frais");
		assertTrue(new File(dir, "export_A.pdf").exists());
		assertTrue(new File(dir, "export_B.pdf").exists());
		Intent mail = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(2, mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Pour la note A, le total \u00E0 rembourser s\u2019\u00E9l\u00E8ve \u00E0 12,50 \u20AC."));
	}
}
