package com.teldatec.cdn.activity.frais;

import android.content.Context;

import java.io.File;

/**
 * Where the expense-note attachments live: full images and their miniatures, each in its own
 * folder of the application's files directory.
 */
public class ConfigFrais {

	private static final String DIR_IMG = "pieces_jointes";
	private static final String DIR_MINIATURE = "pieces_jointes_miniatures";

	public static File getCheminPiecesJointsImg(Context context, String fileName) {
		return new File(dir(context, DIR_IMG), fileName);
	}

	public static File getCheminPiecesJointsMiniature(Context context, String fileName) {
		return new File(dir(context, DIR_MINIATURE), fileName);
	}

	private static File dir(Context context, String name) {
		File dir = new File(context.getFilesDir(), name);
		if (!dir.exists()) dir.mkdirs();
		return dir;
	}
}
