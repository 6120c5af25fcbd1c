// Stand-in for the component runtime's TextBox: an Android text field.
package com.google.appinventor.components.runtime;

import android.widget.EditText;

public class TextBox extends ViewComponent {
	public TextBox(Form form) {
		super(form, new EditText(form));
	}

	public String Text() {
		return view.getText().toString();
	}

	public void Hint(String hint) {
		view.setHint(hint);
	}
}
