// Stand-in for the component runtime's HandlesEventDispatching: a screen that takes events.
package com.google.appinventor.components.runtime;

public interface HandlesEventDispatching {
	/** Runs the handler of componentName's eventName if component is the one bound to that name. */
	boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args);
}
