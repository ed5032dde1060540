/*
 * Implements the IPanic callback: onPanic clears the AuthBusiness session, sets its storageCleared
 * flag, and then reports the monitor event as successful. If clearing the session throws, the flag
 * is not set and success is not reported.
 */
package com.alremex.panic;

import com.ta.android.business.AuthBusiness;
import com.ta.android.monitoring.Monitor;
import com.ta.android.monitoring.MonitorEvent;
import com.worldline.fpl.ita.secu.bw.client.IPanic;

public final class PanicHandler implements IPanic {

    private final AuthBusiness manager;

    public PanicHandler(final AuthBusiness manager) {
        this.manager = manager;
    }

    @Override
    public void onPanic() {

        final MonitorEvent monitor = Monitor.createEvent(Monitor.Tags.SDK.getTag(), Monitor.Method.ON_PANIC, false);

        manager.seaSession.clear();
        manager.storageCleared = true;

        // Monitoring
        monitor.success();

    }

}
