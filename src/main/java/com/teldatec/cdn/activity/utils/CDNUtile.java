package com.teldatec.cdn.activity.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.frais.ImportExportData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/** Amount formatting and the cached pictures that show phone numbers. */
public class CDNUtile {

	/**
	 * French amount with the given number of decimals, thousands grouped by a space and the euro
	 * sign: formatMontant(1234.5, 2) gives "1 234,50 €".
	 */
	public static String formatMontant(double montant, int decimales) {
		StringBuilder pattern = new StringBuilder("###,##0");
		if (decimales > 0) pattern.append('.');
		for (int i = 0; i < decimales; i++) pattern.append('0');
		DecimalFormat format = new DecimalFormat(pattern.toString());
		DecimalFormatSymbols dfs = new DecimalFormatSymbols();
		dfs.setDecimalSeparator(',');
		dfs.setGroupingSeparator(' ');
		format.setDecimalFormatSymbols(dfs);
		return format.format(montant) + " \u20AC";
	}

	/** Writes the bitmap as PNG under fileName in the current profile's files directory. */
	public static void createFileCacheImgNum(String fileName, Bitmap bitmap) {
		if (bitmap == null || fileName == null) return;
		File file = new File(ImportExportData.getCurrentProfileFilesDir(), fileName);
		try (FileOutputStream out = new FileOutputStream(file, false)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			TeldatecLog.w(e);
		}
	}

	/**
	 * Fetches the picture at the given URL and caches it under fileName; when it can't be fetched,
	 * the bundled drawable is cached there instead.
	 */
	public static void saveImageNum(String url, String fileName, Resources resources, int drawableId) {
		Bitmap bitmap = null;
		try (InputStream in = new URL(url).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			TeldatecLog.w(e);
		}
		if (bitmap == null) bitmap = BitmapFactory.decodeResource(resources, drawableId);
		createFileCacheImgNum(fileName, bitmap);
	}
}
