// Stand-in for the component runtime's Form: the Activity that a compiled screen extends. Its
// components' views stand in a vertical layout; the blocks set its properties below.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import java.lang.reflect.Method;

public abstract class Form extends Activity implements Component, HandlesEventDispatching {
	private static Form activeForm;

	LinearLayout layout;

	/** Takes the tags presented to this screen, once the screen has one. */
	NearField nearField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		setContentView(layout);
		activeForm = this;
		$define();
	}

	/** A tag held to the device reaches the running screen as a new intent. */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (nearField != null) {
			nearField.tagPresented(intent);
		}
	}

	/** The screen that was created last: the one the blocks run on. */
	public static Form getActiveForm() {
		return activeForm;
	}

	/** Creates the screen's components and registers its events. */
	public abstract void $define();

	/** Runs the component's Initialize, if it has one. */
	public void callInitialize(Object component) throws Throwable {
		for (Method method : component.getClass().getMethods()) {
			if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
				method.invoke(component);
			}
		}
	}

	public void AppName(String appName) {
		// The app's name shows in the launcher, which takes it from the manifest: nothing to change here.
	}

	public void Title(String title) {
		setTitle(title);
	}

	public void BackgroundColor(int argb) {
		layout.setBackgroundColor(argb);
	}
}
