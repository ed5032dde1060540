/*
 * Stand-in for androidx.core.content.ContextCompat (androidx is not on Maven Central).
 * Only the called member: checkSelfPermission asks the context for this process.
 */
package androidx.core.content;

import android.content.Context;
import android.os.Process;

public final class ContextCompat {

    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
