package com.teldatec.cdn.activity.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Example start of the plug-in (run by the command in README.md): does the host's part, building
 * MainActivity, and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {

	@Test
	public void run() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getText());
	}
}
