// Stand-in for the component runtime's util.RuntimeErrorAlert: the alert that ends a failed screen.
package com.google.appinventor.components.runtime.util;

import android.app.Activity;
import android.app.AlertDialog;

public class RuntimeErrorAlert {
	/** Shows the error on the screen; its one button ends the screen. */
	public static void alert(Object context, String message, String title, String buttonText) {
		Activity activity = (Activity) context;
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setNeutralButton(buttonText, (dialog, which) -> activity.finish())
				.show();
	}
}
