package com.ta.android.business.sync;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Represents a blocking gate.
 */
public final class BlockingGate {

    /**
     * The lock.
     */
    private Lock lock = new ReentrantLock();

    /**
     * The not full condition.
     */
    private Condition notFull = lock.newCondition();

    /**
     * The not empty condition.
     */
    private Condition notEmpty = lock.newCondition();

    /**
     * The available value.
     */
    private boolean available = false;

    /**
     * The interrupted value.
     */
    private volatile boolean interrupted = false;

    /**
     * Waits until the gate is available, then consumes it.
     *
     * @throws InterruptedException if interrupted while waiting
     */
    public final void take() throws InterruptedException {
        lock.lock();
        try {
            // The flag describes only the latest take() or give() call: it is cleared on entry and
            // set only when that call's wait is interrupted.
            interrupted = false;
            // A loop rather than a single check re-tests the flag after every wakeup, because
            // await can return spuriously or after another taker has already consumed the gate.
            while (!available) {
                notEmpty.await();
            }
            available = false;
            // Consuming the gate wakes one give() blocked on the full gate.
            notFull.signal();
        } catch (InterruptedException e) {
            interrupted = true;
            throw e;
        } finally {
            lock.unlock();
        }
    }

    /**
     * isInterrupted method.
     *
     * @return interrupted
     */
    public final boolean isInterrupted() {
        return interrupted;
    }

    /**
     * Marks the gate as available without waiting.
     */
    public final void release() {
        lock.lock();
        try {
            // Unlike give(), this never blocks: if the gate is already available it stays
            // available, and there is still only one pending value for take().
            available = true;
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Waits until the gate is consumed, then marks it as available.
     *
     * @throws InterruptedException if interrupted while waiting
     */
    public final void give() throws InterruptedException {
        lock.lock();
        try {
            interrupted = false;
            // At most one value is pending between takes; a second give() waits until take()
            // consumes the first.
            while (available) {
                notFull.await();
            }
            available = true;
            notEmpty.signal();
        } catch (InterruptedException e) {
            interrupted = true;
            throw e;
        } finally {
            lock.unlock();
        }
    }
}
