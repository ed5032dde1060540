// Stand-in for the host application's file-URI helper (outside code, not part of this project).
// The host shares files through a content provider; this stand-in returns a file URI.
package com.societegenerale.composer.coreapi.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class AndroidNougatUtil {

	public static Uri getUriFromFile(Context context, File file) {
		return Uri.fromFile(file);
	}
}
