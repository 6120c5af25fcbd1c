// Stand-in for the component runtime's Button: an Android button whose tap raises Click.
package com.google.appinventor.components.runtime;

public class Button extends ViewComponent {
	public Button(Form form) {
		super(form, new android.widget.Button(form));
		view.setOnClickListener(tapped -> EventDispatcher.dispatchEvent(this, "Click"));
	}
}
