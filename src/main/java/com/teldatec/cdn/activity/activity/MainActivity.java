package com.teldatec.cdn.activity.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.teldatec.cdn.activity.TeldatecLog;
import com.teldatec.cdn.activity.frais.FonctionsNote;
import com.teldatec.cdn.activity.singleton.TauxSingleton;
import com.teldatec.cdn.activity.singleton.TelephoneAssistanceSingleton;

/**
 * The plug-in's own activity. It records itself as currentContext, which the helpers use to reach
 * resources, inflate views and start the mail chooser. On create it sets the rate and assistance
 * singletons going (the saved copy, or the bundled defaults on a first run) and shows one value of each.
 */
public class MainActivity extends Activity {

	public static MainActivity currentContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentContext = this;
		TextView text = new TextView(this);
		text.setText(FonctionsNote.getAfficheDevise(0)
				+ "\n" + TauxSingleton.getInstance().getNumeroOpposition1()
				+ "\n" + TelephoneAssistanceSingleton.getInstance().getNumoppo1());
		setContentView(text);
	}

	public Context getContext() {
		return this;
	}

	public static void addToLogs(String line) {
		TeldatecLog.d("CDN", line);
	}
}
