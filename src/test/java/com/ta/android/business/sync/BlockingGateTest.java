package com.ta.android.business.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BlockingGateTest {

    @Test(timeout = 5000)
    public void takeWaitsForGiveAndInterruptIsFlagged() throws Exception {
        BlockingGate gate = new BlockingGate();
        Thread giver = new Thread(() -> {
            try {
                gate.give();
            } catch (InterruptedException ignored) {
            }
        });
        giver.start();
        gate.take();
        giver.join();
        assertFalse(gate.isInterrupted());

        Thread taker = new Thread(() -> {
            try {
                gate.take();
            } catch (InterruptedException ignored) {
            }
        });
        taker.start();
        taker.interrupt();
        taker.join();
        assertTrue(gate.isInterrupted());
    }
}
