package com.teldatec.cdn.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.frais.FonctionsNote;

/**
 * The plug-in's own activity. It records itself as currentContext, which the helpers use to reach
 * resources, inflate views and start the mail chooser.
 */
public class MainActivity extends Activity {

	public static MainActivity currentContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentContext = this;
		TextView text = new TextView(this);
		text.setText(FonctionsNote.getAfficheDevise(0));
		setContentView(text);
	}

	public Context getContext() {
		return this;
	}

	public static void addToLogs(String line) {
		TeldatecLog.d("CDN", line);
	}
}
