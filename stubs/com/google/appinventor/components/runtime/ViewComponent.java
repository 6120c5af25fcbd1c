// Part of the component runtime's stand-in: what Button, TextBox and Label share, a text view
// in the screen's layout.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewComponent implements Component {
	final TextView view;

	ViewComponent(Form form, TextView view) {
		this.view = view;
		form.layout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** In pixels, or -2 to fill the parent, or -1 for the size of the content. */
	public void Width(int width) {
		view.getLayoutParams().width = layoutLength(width);
		view.requestLayout();
	}

	public void Height(int height) {
		view.getLayoutParams().height = layoutLength(height);
		view.requestLayout();
	}

	public void Text(String text) {
		view.setText(text);
	}

	// Android's own constants are the other way round: MATCH_PARENT is -1, WRAP_CONTENT -2.
	private static int layoutLength(int length) {
		// Other lengths stay as pixels here; App Inventor reads -1000 and below as a percent of
		// the screen.
		return length == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : length == -1 ? ViewGroup.LayoutParams.WRAP_CONTENT : length;
	}
}
