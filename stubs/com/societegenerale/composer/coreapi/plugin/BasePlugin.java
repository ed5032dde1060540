// Stand-in for the host application's plug-in base class (outside code, not part of this project).
// Only the members the plug-in calls are present.
package com.societegenerale.composer.coreapi.plugin;

import android.app.ActivityThread;
import android.app.Application;

public class BasePlugin {

	private static final PluginContext PLUGIN_CONTEXT = new PluginContext();

	public static PluginContext getPluginContext() {
		return PLUGIN_CONTEXT;
	}

	/** The host's context as seen by a plug-in: here just the running application. */
	public static class PluginContext {
		public Application getApplication() {
			return ActivityThread.currentApplication();
		}
	}
}
