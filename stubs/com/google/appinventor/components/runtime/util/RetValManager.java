// Plain stand-in for the component runtime's util.RetValManager, the link to the live-development
// companion, which is not here: it logs the error instead of sending it.
package com.google.appinventor.components.runtime.util;

import android.util.Log;

public class RetValManager {
	private static final String LOG_TAG = "RetValManager";

	public static void sendError(String error) {
		Log.e(LOG_TAG, "Error for the companion: " + error);
	}
}
