/*
 * Stand-in for androidx.fragment.app.FragmentActivity (androidx is not on Maven Central).
 * A plain android.app.Activity; the project only passes it around and calls Activity members on it.
 */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
