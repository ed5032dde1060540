/*
 * Stand-in for androidx.core.os.CancellationSignal (androidx is not on Maven Central).
 * Only the called member: a() (the shrunk name of cancel()) marks the signal cancelled.
 */
package androidx.core.os;

public final class CancellationSignal {
    private volatile boolean canceled;

    /** Cancels the operation this signal belongs to. */
    public void a() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
