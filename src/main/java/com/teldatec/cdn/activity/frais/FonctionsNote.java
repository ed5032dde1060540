/*
 * Static helpers for expense notes: they filter open notes, copy, move and delete receipt images
 * with their encrypted miniatures, build thumbnail views, and parse and format amounts with a
 * comma decimal separator. They also downscale bitmaps and export expenses by mail, either as one
 * PDF per note or as a single CSV with copies of the receipts. Most methods depend on
 * MainActivity.currentContext being set, and the file helpers also use the plugin context from
 * BasePlugin. Deleting an image also rewrites the encrypted note list stored under
 * FILE_JUSTIFICATIFS. Both exports write under the public Documents directory and then open a
 * chooser with an ACTION_SEND_MULTIPLE intent.
 */
package com.teldatec.cdn.activity.frais;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.R;
import com.teldatec.cdn.activity.activity.MainActivity;
import com.teldatec.cdn.activity.frais.bean.Categorie;
import com.teldatec.cdn.activity.frais.bean.Depense;
import com.teldatec.cdn.activity.frais.bean.InfoUser;
import com.teldatec.cdn.activity.frais.bean.Note;
import com.teldatec.cdn.activity.statiq.Utile;
import com.teldatec.cdn.activity.utils.CDNUtile;
import com.societegenerale.composer.coreapi.plugin.BasePlugin;
import com.societegenerale.composer.coreapi.utils.AndroidNougatUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FonctionsNote {

	/**
	 * Builds a new list with only the non-null notes in state EN_COURS, so the caller's list is
	 * never reordered. A null input gives null, and an empty input gives an empty list.
	 */
	public static List<Note> SortByName(List<Note> list) {
		if (list == null)
		{
			return null;
		}
		List<Note> openNotes = new ArrayList<Note>();
		for (Note note : list) {
			if(note != null && note.getEtat() == Note.ETAT.EN_COURS) openNotes.add(note);
		}
		// The order is whatever Note's compareTo defines, so Note must be Comparable or this call
		// fails.
		Collections.sort(openNotes);
		return openNotes;
	}

	/**
	 * Copies the source into the destination 1024 bytes at a time, truncating the destination
	 * first because append is false. Returns false when the source is missing, when a read or
	 * write fails, or when closing fails; otherwise returns true.
	 */
	public static boolean copyFile(File currentFile, File newFile) {
		 BufferedInputStream bufferedRead = null; 
		 BufferedOutputStream bufferedWrite = null; 
		 try { 
			 bufferedRead = new BufferedInputStream(new FileInputStream(currentFile)); 
			 bufferedWrite = new BufferedOutputStream(new FileOutputStream(newFile, 
					 false)); 
			 
			 byte buffer[] = new byte[1024]; 
			 int count;
			 // read returns -1 at end of file, and only count bytes are written for each chunk.
			 // For example, a 2500-byte file is copied as chunks of 1024, 1024 and 452.
			 while((count = bufferedRead.read(buffer)) != -1) { 
				 bufferedWrite.write(buffer, 0, count); 
				 } 
			 
			 }
			 catch(FileNotFoundException efne) { 
			 return false; 
			 } 
			 catch(IOException e){ 
			 return false; 
			 }
			 finally { 
			 // A failure while closing makes the method return false even if every byte was
			 // already copied.
			 try { 
				 if(bufferedRead != null) bufferedRead.close(); 
				 if(bufferedWrite != null) bufferedWrite.close(); 
			 	} 
			 	catch (IOException e){
				 return false; 
				 } 
			 } 
			 return true; 
			 }

	/**
	 * Deletes the full-size image and the miniature that ConfigFrais resolves for this name,
	 * skipping any file that does not exist. It then loads the encrypted note list, drops each
	 * note whose title equals the name, and stores the list again. A null or empty name returns
	 * before anything happens. A missing store stops the method before the rewrite.
	 */
	public static void deleteImage(String fileName) {
		if (fileName == null || fileName.length() == 0) return;
		File fileImg = ConfigFrais.getCheminPiecesJointsImg(BasePlugin.getPluginContext().getApplication(), fileName);
		File fileImgData = ConfigFrais.getCheminPiecesJointsMiniature(BasePlugin.getPluginContext().getApplication(), fileName);
		if (fileImg.exists())
			fileImg.delete();
		if (fileImgData.exists())
			fileImgData.delete();


		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		Object storedNotes = importExportData.importEncryptedDataSerialisable("FILE_JUSTIFICATIFS");
		if (storedNotes == null) { 
			return; 
		}
		// The stored object must be a List of Note; any other type fails with ClassCastException
		// at this cast.
		@SuppressWarnings("unchecked")
		List<Note> listNotes = (List<Note>)storedNotes;

		// An empty stored list is left as it is and is not written back.
		if (listNotes.size() > 0) {
			List<Note> newListNotes = new ArrayList<Note>();
			for (Note note : listNotes) {
				// The match is exact and case-sensitive, unlike the case-insensitive count in
				// deleteImageDepense.
				if (!fileName.equals(note.getTitre())) {
					newListNotes.add(note);
				}
			}
			importExportData.exportEncryptedDataSerialisable(newListNotes, "FILE_JUSTIFICATIFS");
		}
	}

	/**
	 * Deletes a receipt image only when at most one expense still references it. For example, two
	 * expenses that both link to "img1" give cpt = 2, so nothing is deleted. A single reference,
	 * or none, calls deleteImage.
	 */
	public static void deleteImageDepense(String imgDepense) {
		if (imgDepense == null || imgDepense.length() == 0) {
			return;
		}


		ManagerDepense managerDepense= ManagerDepense.getInstance();
		// The list is reloaded before counting so that the decision uses current data rather than
		// a cached list.
		managerDepense.actualiseListDepense();

		List<Depense> listDep=managerDepense.getListDepense();
		int cpt=0;
		for (Depense depense : listDep) {
			if(depense.getLienImage()!= null && imgDepense.equalsIgnoreCase(depense.getLienImage())){
				cpt++;
			}
		}
		if(cpt>1){
			return;
		}else{
			deleteImage(imgDepense);
		}


	}

	/**
	 * Converts density-independent pixels using the current screen density, and the cast
	 * truncates. For example, 10 dp at density 1.5 gives 15, and at density 1.33 gives 13 (13.3
	 * truncated).
	 */
	public static int dpToPx(int dp)
	{
	    DisplayMetrics displayMetrics = MainActivity.currentContext.getResources().getDisplayMetrics();
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}

	public static boolean isSDMounted() {
		// Only the exact state MEDIA_MOUNTED counts, so storage mounted read-only returns false.
		return Environment.getExternalStorageState().equals( Environment.MEDIA_MOUNTED );
	}

	public static View getAffMiniature(String fileName, int largeurCadre, int hauteurCadre){
		// Delegates to the four-argument overload with 0 as the last argument.
		return getAffMiniature(fileName, largeurCadre, hauteurCadre, 0);
	}

	/**
	 * Frame height comes from hauteurCadre and width from largeurCadre. The miniature is
	 * stored encrypted. When it is missing or cannot be decoded, the frame is returned without a
	 * picture.
	 */
	public static View getAffMiniature(String fileName, int largeurCadre, int hauteurCadre, int widthImageViewCadre){

		// The layout is inflated without a parent, so the caller has to add the returned view to a
		// container. The frame's layout params exist because the frame is a child inside the
		// inflated tree.
		View view =  LayoutInflater.from(MainActivity.currentContext.getContext()).inflate(R.layout.image_border_item, null);

		ImageView imgView =  (ImageView) view.findViewById(R.id.imgView);
		ImageView imgViewCadre =  (ImageView) view.findViewById(R.id.imgViewCadreJust);
		RelativeLayout layoutParent =  (RelativeLayout) view.findViewById(R.id.layoutParent);
		// LayoutParams sizes are in pixels, so values measured in dp need dpToPx first.
		imgViewCadre.getLayoutParams()
		.height=hauteurCadre;
		imgViewCadre.getLayoutParams().width=largeurCadre;

		byte[] miniatureBytes;
		if (fileName != null &&  fileName.length() > 0) {
			File fileImgData = ConfigFrais.getCheminPiecesJointsMiniature(BasePlugin.getPluginContext().getApplication(), fileName);
			if (fileImgData.exists()) {	
				ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
				// If decryptData returns null, the .length call inside the try throws and is
				// caught, which leaves the image empty. Bytes that cannot be decoded make
				// decodeByteArray return null, which also shows no picture.
				miniatureBytes = (byte[])importExportData.decryptData(fileImgData);
				Bitmap bitmap = null;
				try { 
					bitmap = BitmapFactory.decodeByteArray(miniatureBytes, 0, miniatureBytes.length);
					imgView.setImageBitmap(bitmap);
				} 
				catch (Exception e) { 
					TeldatecLog.e("CDN","Error Reading The File." + e.getMessage());
					TeldatecLog.w(e);
				} 
			}
		}
		return view;
	}



	/**
	 * Uses the same layout and frame sizing as getAffMiniature, but shows a bitmap the caller
	 * already holds, with no file access or decryption.
	 */
	public static View getAffMiniatureEtranger(Bitmap bitmap, int largeurCadre, int hauteurCadre){
		View view =  LayoutInflater.from(MainActivity.currentContext.getContext()).inflate(R.layout.image_border_item, null);
		ImageView imgView =  (ImageView) view.findViewById(R.id.imgView);
		ImageView imgViewCadre =  (ImageView) view.findViewById(R.id.imgViewCadreJust);

		RelativeLayout layoutParent =  (RelativeLayout) view.findViewById(R.id.layoutParent);
		imgViewCadre.getLayoutParams()
		.height=hauteurCadre;
		imgViewCadre.getLayoutParams()
		.width=largeurCadre;

		imgView.setImageBitmap(bitmap);
		return view;
	}

	/**
	 * Decrypts the file at an absolute path and decodes it into a bitmap. Returns null when the
	 * path is null or empty, when the file is missing, when the decrypted data fails to decode, or
	 * when decryption yields null (caught as an exception).
	 */
	public static Bitmap getAffMiniatureEtrangerByBitmap( String path) { 
		if(path == null || path.length() <= 0)
			return null;

		File file = new File(path);
		if(!file.exists()) 
			return null; 
		byte[] imageBytes =null;

		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		imageBytes = (byte[])importExportData.decryptData(file); 

		Bitmap bitmap = null;
		try { 
			bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
		} 
		catch (Exception e) { 
			TeldatecLog.e("CDN","Error Reading The File." + e.getMessage());
			TeldatecLog.w(e);
		} 
		return bitmap; 	
	}


	/**
	 * Matches titles ignoring case, so "Paris" matches "PARIS". A null or empty list or title
	 * gives false, and null notes or null titles are skipped.
	 */
	public static boolean isTitreExisteByList(List<Note> listnote, String title)
	{
		if(listnote == null || listnote.size() == 0) return false;
		if(title == null || title.length() == 0) return false;

		for (Note note : listnote) 
		{
			if(note != null && note.getTitre() != null && title.equalsIgnoreCase(note.getTitre())) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same case-insensitive match as isTitreExisteByList, applied to category titles.
	 */
	public static boolean isTitreExisteByListcategorie(List<Categorie> listCategorie, String title)
	{
		if(listCategorie == null || listCategorie.size() == 0) return false;
		if(title == null || title.length() == 0) return false;

		for (Categorie categorie : listCategorie) 
		{
			if(categorie != null && categorie.getTitre() != null && title.equalsIgnoreCase(categorie.getTitre())) 
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Accepts comma decimals and spaces used as grouping. For example, "1 234,56" becomes
	 * "1234.56", which gives 1234.56. Null, empty or unparsable input gives 0; "1.234,56" becomes
	 * "1.234.56", fails to parse and gives 0.
	 */
	public static double getDoubleValue(String doubleValue) {
		double  value = 0;
		if (doubleValue == null || doubleValue.length() == 0) {
			return 0;
		}

		try{
			doubleValue = doubleValue.replace(",",".");
			doubleValue = doubleValue.replace(" ", "");

			value = Double.valueOf(doubleValue);
		} catch (Exception e) {
			value = 0;
		}

		return value;
	}

	/**
	 * Converts to a display form with a comma and does no rounding: "12.5" gives "12,5", "12"
	 * gives "12,00" and ".5" gives "0,5". Only the position of the first comma is checked. Null or
	 * empty input gives "".
	 */
	public static String getDecimalToString(String doubleValue) {
		if (doubleValue == null || doubleValue.length() == 0) {
			return "";
		}

		try {
			doubleValue = doubleValue.replace(".",",");
			doubleValue = doubleValue.replace(" ", "");
			if(doubleValue.indexOf(",") == -1){
				doubleValue += ",00";
			}else if(doubleValue.indexOf(",") == 0){
				doubleValue = "0"+doubleValue;
			}
		} catch (Exception e) {
			TeldatecLog.w(e);
		}

		return doubleValue;
	}

	/**
	 * Turns a displayed amount back into an editable one, so "1 234,5" gives "1234.5". A null
	 * argument throws NullPointerException because there is no guard.
	 */
	public static String getEditableDecimal(String doubleValue) {
		doubleValue = doubleValue.replace(",",".");
		doubleValue = doubleValue.replace(" ", "");
		return doubleValue;
	}

	/**
	 * Parses the value after turning commas into dots, then formats it with two decimals, a comma
	 * separator and space grouping, so "1234.5" gives "1 234,50". Input that already contains
	 * spaces, such as "1 234,5", fails to parse and is returned unchanged.
	 */
	public static String getAfficheDecimal(String doubleValue) {
		if (doubleValue == null || doubleValue.length() == 0) {
			return "";
		}
		try {
			// The pattern groups by three and always prints exactly two fraction digits, using
			// DecimalFormat's default HALF_EVEN rounding.
			DecimalFormat newFormat = new DecimalFormat("###,##0.00");
			DecimalFormatSymbols dfs=new DecimalFormatSymbols();
			dfs.setDecimalSeparator(',');
			dfs.setGroupingSeparator(' ');
			newFormat.setDecimalFormatSymbols(dfs);
			return newFormat.format(Double.valueOf(doubleValue.replace(",",".")));
		} catch (Exception e) {
			return doubleValue;
		}

	}

	/**
	 * Uses the same format as the String overload, so 0.5 gives "0,50". It falls back to "0,00" if
	 * formatting throws.
	 */
	public static String getAfficheDecimal(double doubleValue) {
		try{
			DecimalFormat newFormat = new DecimalFormat("###,##0.00");
			DecimalFormatSymbols dfs=new DecimalFormatSymbols();
			dfs.setDecimalSeparator(',');
			dfs.setGroupingSeparator(' ');
			newFormat.setDecimalFormatSymbols(dfs);
			return newFormat.format(doubleValue);
		} catch (Exception e) {
			return "0,00";
		}


	}

	/**
	 * With a locale that uses a comma for grouping and a dot for decimals, 1234.5 formats as
	 * "1,234.50" and becomes "1,234,50 €". If formatting throws, the raw double is used, as in
	 * "1234.5 €".
	 */
	public static String getAfficheDevise(double doubleValue){
		String nvLabel = null;
		try{
			// The grouping separator comes from the default locale, not forced to a space as in
			// getAfficheDecimal; a dot decimal separator becomes a comma.
			DecimalFormat newFormat = new DecimalFormat("##,##0.00");
			nvLabel = newFormat.format(doubleValue);
			if(nvLabel != null && nvLabel.indexOf(".")  != -1)
			{ 
				nvLabel = nvLabel.replace(".", ",");
			}
			nvLabel += " €";
		} catch (Exception e) {
			nvLabel = doubleValue+" €";
		}
		return nvLabel;

	}

	/**
	 * Writes the content in the given charset to a file with this name at the root of external
	 * storage, creating or truncating it. IOException is swallowed, so the caller never learns of
	 * a failure.
	 */
	private static void outputToFile(String filename, String content, String encoding) {
		File file = new File(Environment.getExternalStorageDirectory() + "/" + filename);
		try{
			file.createNewFile();
			//we have to bind the new file with a FileOutputStream
			FileOutputStream out = new FileOutputStream(file);
			out.write(content.getBytes(encoding));
			out.close();
		}catch(IOException e){
		}
	}

	/**
	 * Decodes in two passes so that the result holds about maxSize pixels at most, keeping the
	 * aspect ratio. For example, a 4000×3000 image with maxSize 1,000,000 gets scale 4 and decodes
	 * at 1000×750. It is then resized to about 1154×866. maxSize must be positive, or the scale
	 * loop cannot end.
	 */
	public static Bitmap getBitmap(String path, int maxSize) {

		InputStream in = null;
		try {
			in = new FileInputStream(path);

			// decode image size
			// 1 decode with inJustDecodeBounds=true to check dimensions
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
			// are kept. The stream is still consumed, which is why the file is opened again before
			// the second decode.
			Bitmap b = BitmapFactory.decodeStream(in, null, options);
			if (b != null) b.recycle();
			in.close();

			int scale = 1;
			// The division is done in double, so nothing is truncated. For 12,000,000 pixels,
			// scale 3 gives about 1,333,333, which is over 1,000,000, and scale 4 gives 750,000,
			// which stops the loop.
			while ((options.outWidth * options.outHeight * (1 / Math.pow(scale, 2))) > maxSize) {
				scale++;
			}

			TeldatecLog.d("CDN" , "scale = " + scale + ", orig-width: " + options.outWidth + ", orig-height: " + options.outHeight);

			in = new FileInputStream(path);
			// At scale 1 the image already fits and is decoded at full size without resizing.
			if (scale > 1) {
				// scaledown 
				final BitmapFactory.Options options2 = new BitmapFactory.Options();
				// resize to desired dimensions
				options2.inSampleSize = scale;
				b = BitmapFactory.decodeStream(in, null, options2);
				if (b == null) return null;

				// resize to exact size
				final int height = b.getHeight();
				final int width = b.getWidth();
				TeldatecLog.d("CDN", "1th scale operation dimenions - width: " + width + ", height: " + height);

				// x is the target height and y the target width, chosen so that x·y ≈ maxSize and
				// y/x keeps the original ratio. For example, sqrt(1,000,000 / (1000/750)) ≈ 866
				// and 866/750·1000 ≈ 1154.
				final double x = Math.sqrt((double) maxSize / ((double) width / height));
				final double y = (x / height) * width;
				final Bitmap scaledBitmap = Bitmap.createScaledBitmap(b, (int) y, (int) x, true);
				b.recycle();
				b = scaledBitmap;
			} else {
				b = BitmapFactory.decodeStream(in);
			}
			in.close();

			if (b != null) {
				TeldatecLog.d("CDN", "bitmap size - width: " + b.getWidth() + ", height: " + b.getHeight());
			}

			return b;
		} catch (IOException e) {
			TeldatecLog.e("CDN", e.getMessage(),e);
			return null;
		} finally {
			try { if (in != null) in.close(); } catch (IOException e) { }
		}
	}


	/**
	 * Renders the view into an ARGB_8888 bitmap sized from its layout params. Those params must be
	 * positive pixel sizes, because MATCH_PARENT and WRAP_CONTENT are negative and make
	 * createBitmap throw. The view is laid out at the origin first so that draw uses that size.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap( v.getLayoutParams().width, v.getLayoutParams().height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
		v.draw(c);
		return b;
	}

	/**
	 * Returns false and keeps the source when the copy fails. When the copy succeeds, the result
	 * is whether the source was deleted, so false can also mean the destination was written and
	 * the source is still there.
	 */
	public static boolean moveFile(File source, File destination){
		boolean ok = copyFile(source, destination);
		//appel copyFile                                
		if (ok){
			return source.delete();
		} else {
			return false;
		}

	}

	/**
	 * Groups the expenses by title, writes one PDF per note into Documents/Export_notes_de_frais,
	 * and fills the uris, titres and totaux lists in matching order. It then builds the body and
	 * subject from the stored user info and opens a mail chooser. If the directory cannot be
	 * created, the mail still opens, with no attachments and no per-note lines.
	 */
	public static void sendMailPdf(List<Depense> depenceList,Context context){



		ArrayList<Uri> uris =new ArrayList<Uri>();
		ArrayList<String> titres =new ArrayList<String>();
		ArrayList<Double> totaux =new ArrayList<Double>();

		File dir =  new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_DOCUMENTS).toString()+ "/" + "Export_notes_de_frais");
		boolean success = true;
		if (!dir.exists()) {
			success = dir.mkdir();
		}
		if (success) {
			PdfGenerator pdfGen = new PdfGenerator();

			// titres holds distinct titles in the order they are first seen. Index j links titres,
			// uris and totaux, so each body line at the loop below pairs a note with its own
			// total.
			for(int i=0;i<depenceList.size();i++){
				if(!titres.contains(depenceList.get(i).getTitre())){
					titres.add(depenceList.get(i).getTitre());
				}
			}
			for(int j=0;j<titres.size();j++){

				List<Depense> depensesNote=new ArrayList<Depense>();
				double total=0;
				for(int i=0;i<depenceList.size();i++){
					// The title is compared with equals on the expense's own title, so every
					// expense needs a non-null title here.
					if(depenceList.get(i).getTitre().equals(titres.get(j))){
						depensesNote.add(depenceList.get(i));
						// The total adds up getRembourse values, so two expenses of 12.5 and 7.5
						// give 20.0. CDNUtile formats that later with two decimals.
						total+=depenceList.get(i).getRembourse();
					}
				}
				pdfGen.generatePDF(depensesNote,Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOCUMENTS).toString() + "/" + "Export_notes_de_frais"+ File.separator + "export_"+titres.get(j)+".pdf",context);

				// The Uri is built from the same path the PDF was just written to, and the grant
				// flags set later let the receiving app read it.
				uris.add(AndroidNougatUtil.getUriFromFile(context, new File(Environment.getExternalStoragePublicDirectory(
						Environment.DIRECTORY_DOCUMENTS).toString() + "/" + "Export_notes_de_frais"+ File.separator + "export_"+titres.get(j)+".pdf")));

				totaux.add(total);
			}

		}

		//Recuperer Les info user + mise en form
		ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
		String corpsMail="Bonjour,\n"+
				"Vous trouverez ci-joint le d\u00E9tail de ma (mes) note(s) de frais.\n";

		// The user info is read with the unencrypted import, unlike the receipt list. When nothing
		// is stored, a default InfoUser stands in, and the personal recap is appended only when it
		// is non-empty.
		Object storedInfoUser = importExportData.importDataSerialisable("FILE_INFOS_USER");
		InfoUser infoUser = new InfoUser();
		if (storedInfoUser != null)
		{
			infoUser = ((InfoUser)storedInfoUser);
			// getRecapUser must not return null here, or length() throws.
			if(infoUser.getRecapUser().length()!=0){
				corpsMail="Bonjour,\n"+
						"Vous trouverez ci-joint le d\u00E9tail de ma (mes) note(s) de frais.\n"+"\n"+
						"Pour rappel, voici mes informations personnelles :\n"+
						infoUser.getRecapUser();
			}
		}

		// Each note gets its own paragraph, and a blank line separates one paragraph from the
		// next.
		for(int i=0;i<titres.size();i++){
			if(i!=0){
				corpsMail+="\n";
			}
			corpsMail+="\nPour la note "+titres.get(i)+", le total "+
					"\u00E0 rembourser s\u2019\u00E9l\u00E8ve \u00E0 "+CDNUtile.formatMontant(totaux.get(i),2)+". Vous trouverez en "+
					"pi\u00E8ce jointe dans le fichier PDF le d\u00E9tail des d\u00E9penses et les "+
					"justificatifs associ\u00E9s.";
		}
		corpsMail+="\n"+"\n"+"Cordialement,"+"\n";
		// The signature adds the first name and then " " plus the last name, each only when it is
		// non-null.
		if (infoUser.getPrenom() != null)
		{
			corpsMail += infoUser.getPrenom();
		}
		if (infoUser.getNom() != null)
		{
			corpsMail +=" " + infoUser.getNom();
		}

		//Intent envoi
		Intent envoieMail = new Intent(Intent.ACTION_SEND_MULTIPLE);

		envoieMail.setType("application/pdf");
		//Destinalaire
		envoieMail.putExtra(Intent.EXTRA_EMAIL, new String[]{(infoUser.getEmailDestinataire()!=null)?infoUser.getEmailDestinataire():""});
		//Objet
		StringBuilder objetName = new StringBuilder();

		// infoUser is never null at this point, since it starts as a new InfoUser. The subject
		// becomes "Note(s) de frais de <prénom> <nom>", because each part brings its own leading
		// space; with neither name it stays "Note(s) de frais".
		if(infoUser != null)
		{	
			StringBuilder nom =new StringBuilder();
			if (infoUser.getPrenom() != null)
			{
				nom.append(" ");
				nom.append(infoUser.getPrenom());
			}
			if (infoUser.getNom() != null){
				nom.append(" ");
				nom.append(infoUser.getNom());
			}
			if(nom.toString().length() != 0)
			{
				objetName.append(" de");
				objetName.append(nom);
			}
		}


		envoieMail.putExtra(Intent.EXTRA_SUBJECT, "Note(s) de frais"+objetName.toString());
		//Message
		envoieMail.putExtra(Intent.EXTRA_TEXT, corpsMail);

		//Piéce Jointe
		envoieMail.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

		envoieMail.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		envoieMail.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		// A failure to open the chooser is swallowed and nothing reports it.
		try {
			MainActivity.currentContext.startActivity(Intent.createChooser(envoieMail, "Exporter par mail"));
		} catch (Exception e) {

		}



	}

	/**
	 * Writes one ISO-8859-15 CSV line per expense to Documents/Export_notes_de_frais/export.csv,
	 * after a header taken from a string resource. It copies each existing receipt to
	 * Documents/.CDN_FILES as <title>_<n>.jpg and then mails the CSV with those copies and
	 * per-note totals. It returns without mailing when the export directory cannot be created.
	 */
	public static void sendMailWithCSV(List<Depense> depenceList,Context context) {
		OutputStreamWriter out = null;
		try {

			File dir =  new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOCUMENTS).toString()+ "/" + "Export_notes_de_frais");
			boolean success = true;
			if (!dir.exists()) {
				success = dir.mkdir();
			}
			if (success) {
			} else {
				return;
			}

			//---export CSV---
			ImportExportData importExportData = new ImportExportData(MainActivity.currentContext.getContext());
			File csvFile = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_DOCUMENTS).toString()+ "/" + "Export_notes_de_frais" + File.separator + "export.csv");
			// createNewFile does not empty an existing file, but the FileOutputStream opened next
			// (without append) truncates it.
			csvFile.createNewFile();

			FileOutputStream csvStream = new FileOutputStream(csvFile);

			// ISO-8859-15 stores each accented letter and the euro sign in a single byte.
			out = new OutputStreamWriter(csvStream,"iso-8859-15");
			out.write(MainActivity.currentContext.getResources().getString(R.string.entente_csv_envoi));
			// Formats the per-note totals in the body with two decimals, a comma and no grouping,
			// so 20.5 gives "20,50".
			DecimalFormat df = new DecimalFormat("#0.00");
			DecimalFormatSymbols dfs=new DecimalFormatSymbols();
			dfs.setDecimalSeparator(',');
			df.setDecimalFormatSymbols(dfs);

			//Recuperer Les info user + mise en form
			String corpsMail = "Bonjour,\n"+
					"Vous trouverez ci-joint le d\u00E9tail de ma (mes) note(s) de frais.\n";
			// listByNote groups expenses by title for the body and mapNbrTitre numbers each
			// title's receipts. Because listByNote is a HashMap, the notes in the body need not
			// follow the order of the CSV.
			Map<String, List<Depense>> listByNote = new HashMap<String, List<Depense>>();
			Map<String, Integer> mapNbrTitre = new HashMap<String, Integer>();


			Object storedInfoUser = importExportData.importDataSerialisable("FILE_INFOS_USER");
			InfoUser infoUser = new InfoUser();
			if (storedInfoUser != null)
			{
				infoUser = ((InfoUser)storedInfoUser);
				if(infoUser.getRecapUser().length()!=0){
					corpsMail="Bonjour,\n"+
							"Vous trouverez ci-joint le d\u00E9tail de ma (mes) note(s) de frais.\n"+"\n"+
							"Pour rappel, voici mes informations personnelles :\n"+
							infoUser.getRecapUser();
				}
			}

			for (Depense depense : depenceList) {

				// Each line starts with CRLF, so the header needs no line break and the file ends
				// without one. Each bare ";" placeholder keeps later values under the right header
				// columns.
				String line = "\r\n"+Utile.encapsulateCSVField(infoUser.getNom());
				line += Utile.encapsulateCSVField(infoUser.getPrenom());
				line += Utile.encapsulateCSVField(infoUser.getMatricule());
				// The title is wrapped in single quotes before being encapsulated as a field.
				line += Utile.encapsulateCSVField("'"+depense.getTitre()+"'");

				// A link of five characters or fewer counts as no image, and that column stays
				// empty.
				if(depense.getLienImage() != null && depense.getLienImage().length() > 5) {
					File fileImg = ConfigFrais.getCheminPiecesJointsImg(BasePlugin.getPluginContext().getApplication(), depense.getLienImage());

					if(fileImg.exists()){
						// number the receipts of each note: <titre>_1, <titre>_2...
						int nbr = 1;
						// The first receipt of a title gets 1 and each later one gets the stored
						// count plus 1, so note A with three images gives A_1, A_2 and A_3.
						if(mapNbrTitre.get(depense.getTitre()) == null) {
							mapNbrTitre.put(depense.getTitre(),nbr);
						} else {
							nbr = mapNbrTitre.get(depense.getTitre())+1;
						}

						line += Utile.encapsulateCSVField(depense.getTitre()+"_"+nbr);
						// This changes the caller's Depense. The name set here is reused further
						// down to name the copied .jpg and list it in the body.
						depense.setData(depense.getTitre()+"_"+nbr);
						mapNbrTitre.put(depense.getTitre(), nbr);
					}else{
						line += ";";//getLienImage()
					}

				} else {
					line += ";";//getLienImage()
				}

				if(depense.getDateDepense() != null) {
					// The date uses Android's DateFormat with the pattern dd/MM/yyyy, so an empty
					// date leaves the column blank.
					line+=Utile.encapsulateCSVField(DateFormat.format("dd/MM/yyyy", depense.getDateDepense()).toString());
				} else {
					line+=";";//getDateDepens
				}
				if(depense.getCategorie() != null) {
					line+=Utile.encapsulateCSVField(depense.getCategorie().getTitre());
				} else {

					line+=";";//getCategorie
				}
				// Only a TRANSPORT category fills departure, arrival and "oui" or "non" for a
				// round trip; any other category leaves three empty columns.
				if(depense.getCategorie() != null && depense.getCategorie().getOptions()!=null && depense.getCategorie().getOptions() == Categorie.OPTIONS.TRANSPORT)
				{
					line += Utile.encapsulateCSVField(depense.getCategorie().getTransportDepart());
					line += Utile.encapsulateCSVField(depense.getCategorie().getTransportArrivee());
					line += (depense.getCategorie()!=null?depense.getCategorie().isAllerRetour()?"oui":"non":"") + ";";
				}
				else
				{
					line += ";";//getTransportDepart
					line += ";";//getTransportArrivee
					line += ";";//getCategorie().isAllerRetour()?"oui":"non"
				}
				// Only a KILOMETRAGE category fills distance and allowance, each passed both as a
				// raw value and as a comma-formatted string.
				if(depense.getCategorie() != null &&depense.getCategorie().getOptions()!=null &&  depense.getCategorie().getOptions() == Categorie.OPTIONS.KILOMETRAGE)
				{
					line += Utile.encapsulateCSVField(depense.getCategorie().getKilometrage(), getAfficheDecimal(""+depense.getCategorie().getKilometrage()));
					line += Utile.encapsulateCSVField(depense.getCategorie().getKilometrageIndemnites(), getAfficheDecimal(""+depense.getCategorie().getKilometrageIndemnites()));
				}
				else
				{
					line += ";";//getCategorie().getKilometrage()
					line += ";";//getCategorie().getKilometrageIndemnites()
				}
				// These columns are the total, a fixed currency column "euro", the reimbursed
				// amount and the charged amount, in that order.
				line += Utile.encapsulateCSVField(depense.getTotal(), getAfficheDecimal(""+depense.getTotal()));
				line += "euro;";
				line += Utile.encapsulateCSVField(depense.getRembourse(), getAfficheDecimal(""+depense.getRembourse()));
				line += Utile.encapsulateCSVField(depense.getCharge(), getAfficheDecimal(""+depense.getCharge()));
				// Up to four VAT entries are exported, each as a rate column and an amount column,
				// so there are always eight columns. Missing entries or a null list leave them
				// empty, and any entry past the fourth is dropped.
				if(depense.getTvaList()!=null){
					if(depense.getTvaList().size()>0){
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(0).taux));
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(0).montantTva));
					}else{
						line += ";";
						line += ";";
					}
					if(depense.getTvaList().size()>1){
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(1).taux));
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(1).montantTva));
					}else{
						line += ";";
						line += ";";
					}
					if(depense.getTvaList().size()>2){
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(2).taux));
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(2).montantTva));
					}else{
						line += ";";
						line += ";";
					}
					if(depense.getTvaList().size()>3){
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(3).taux));
						line += Utile.encapsulateCSVField(getAfficheDecimal(""+depense.getTvaList().get(3).montantTva));
					}else{
						line += ";";
						line += ";";
					}
				}else{
					line += ";";
					line += ";";
					line += ";";
					line += ";";
					line += ";";
					line += ";";
					line += ";";
					line += ";";
				}
				line += Utile.encapsulateCSVField(depense.getClient());
				line += Utile.encapsulateCSVField(depense.getProjet());
				// The rebilling column is "oui" or "non" only when a client or project is set;
				// otherwise it is empty. The ";" after it closes the column in every case.
				if(depense.isRefacturationClient() && (depense.getClient()!= null || depense.getProjet()!= null))
				{
					line += "oui";
				}
				else if(!depense.isRefacturationClient() && (depense.getClient()!= null || depense.getProjet()!= null))
				{
					line += "non";
				}
				else
				{
					line += "";//getRefacturationClient
				}
				line += ";";
				line += Utile.encapsulateCSVField(depense.getCommentaire());
				// Each CSV line is also added to the app logs.
				MainActivity.addToLogs("[Note de Frais csv] (depuis FraisNote.java) <" + line+">");
				out.write(line);



				// Expenses with the same title share one list, which later feeds that note's total
				// and attachments.
				List<Depense> listDepen =listByNote.get(depense.getTitre());

				if(listDepen==null){
					listDepen=new ArrayList<Depense>();
				}
				listDepen.add(depense);
				listByNote.put(depense.getTitre(),listDepen);
			}


			ManagerDepense managerDepense= ManagerDepense.getInstance();
			// This staging directory holds the receipt copies attached to the mail. mkdirs creates
			// any missing parents, and its result is not checked.
			File dirTmpFile =  new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()+ "/" + ".CDN_FILES"+"/");

			if (!dirTmpFile.exists()) {
				dirTmpFile.mkdirs();
			}
			ArrayList<Uri> uris =new ArrayList<Uri>();
			uris.add(AndroidNougatUtil.getUriFromFile(context, csvFile));


			for(Map.Entry<String, List<Depense>> entry:listByNote.entrySet()){
				// The manager computes the note's reimbursed sum, and the body shows it with df
				// followed by " Euro .".
				double somme= managerDepense.getListDepenseSommeRembourser(entry.getValue());

				corpsMail+="\n\nPour la note "+entry.getKey()+", le total "+
						"\u00E0 rembourser s\u2019\u00E9l\u00E8ve \u00E0 "+df.format(somme)+" Euro ."+
						"\nVous trouverez en pi\u00E8ce jointe le d\u00E9tail des d\u00E9penses dans le fichier CSV. ";

				String justificatifs="";



				for(Depense depense:entry.getValue()){

					// Only expenses that have a link and a name set during CSV writing get a copy.
					// Any old copy is deleted first, and the Uri is added whatever copyFile
					// returns.
					if(depense.getLienImage()!=null && depense.getLienImage().length()!=0){
						if(depense.getData()!=null){

							if(justificatifs.length()==0){
								justificatifs+="\nVous trouverez \u00E9galement les justificatifs de d\u00E9penses relatives \u00E0 cette note de frais :";

							}

							justificatifs+="\n" + depense.getData()+".jpg";

							File copieJustificatif=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()+ "/" + ".CDN_FILES"+"/"+depense.getData()+".jpg");
							if(copieJustificatif.exists())copieJustificatif.delete();

							copyFile(ConfigFrais.getCheminPiecesJointsImg(BasePlugin.getPluginContext().getApplication(), depense.getLienImage()), copieJustificatif);
							uris.add(AndroidNougatUtil.getUriFromFile(context, copieJustificatif));
						}
					}
				}

				corpsMail+=justificatifs;
			}

			corpsMail+="\n\nCordialement,";

			// The writer is flushed and closed before the chooser starts, so the shared CSV is
			// complete.
			out.flush();
			out.close();

			Intent sendMultipleIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			// The MIME type is text/plain even though JPEG copies may be attached as well.
			sendMultipleIntent.setType("text/plain");
			
			// The recipient is read from the stored user info in the same way as in sendMailPdf.
			sendMultipleIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{(infoUser.getEmailDestinataire()!=null)?infoUser.getEmailDestinataire():""});

			StringBuilder objetName = new StringBuilder();
			// The subject is built in the same way as in sendMailPdf.
			StringBuilder nom =new StringBuilder();
			if (infoUser.getPrenom() != null)
			{
				nom.append(" ");			
				nom.append(infoUser.getPrenom());				
			}
			if (infoUser.getNom() != null)
			{
				nom.append(" ");			
				nom.append(infoUser.getNom());			
			}

			if(nom.toString().length() != 0)
			{
				objetName.append(" de");			
				objetName.append(nom);			
			}		

			sendMultipleIntent.putExtra(Intent.EXTRA_SUBJECT, "Note(s) de frais"+objetName.toString());

			//Message
			sendMultipleIntent.putExtra(Intent.EXTRA_TEXT, corpsMail);

			
			sendMultipleIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
			sendMultipleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendMultipleIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			try {
				MainActivity.currentContext.startActivity(Intent.createChooser(sendMultipleIntent,"Exporter par mail"));
			} catch (Exception e) {

			}
		} catch (IOException e) {
			// An IOException while creating or writing the CSV is logged and stops the export
			// before any mail is sent.
			TeldatecLog.w(e);
		} finally {
			try { if (out != null) out.close(); } catch (IOException e) { }
		}

	}


}
