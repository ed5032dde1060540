package com.teldatec.cdn.activity.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.frais.ImportExportData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
	 * Draws the number over the background drawable and caches the picture under fileName, so a
	 * changed number shows even though the bundled art holds the old one.
	 */
	public static void saveImageNum(String numero, String fileName, Resources resources, int drawableId) {
		Drawable background = resources.getDrawable(drawableId, null);
		int width = Math.max(background.getIntrinsicWidth(), 1);
		int height = Math.max(background.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		background.setBounds(0, 0, width, height);
		background.draw(canvas);
		if (numero != null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.WHITE);
			paint.setTextSize(height / 2f);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(numero, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint);
		}
		createFileCacheImgNum(fileName, bitmap);
	}
}
