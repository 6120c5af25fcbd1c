// Stand-in for the component runtime's Label: an Android text view.
package com.google.appinventor.components.runtime;

import android.widget.TextView;

public class Label extends ViewComponent {
	public Label(Form form) {
		super(form, new TextView(form));
	}
}
