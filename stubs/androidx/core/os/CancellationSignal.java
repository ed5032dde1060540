/*
 * Stand-in for androidx.core.os.CancellationSignal (androidx is not on Maven Central).
 * Only the called member: cancel() marks the signal cancelled.
 */
package androidx.core.os;

public final class CancellationSignal {
    private volatile boolean canceled;

    /** Cancels the operation this signal belongs to. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
