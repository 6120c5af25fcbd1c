// Stand-in for the component runtime's EventDispatcher: carries events from components to the
// screens that registered for them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class EventDispatcher {
	private record Delegation(HandlesEventDispatching form, String componentName, String eventName) {
	}

	private static final Set<Delegation> delegations = new LinkedHashSet<>();

	public static void registerEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
		delegations.add(new Delegation(form, componentName, eventName));
	}

	public static void unregisterEventForDelegation(HandlesEventDispatching form, String componentName, String eventName) {
		delegations.remove(new Delegation(form, componentName, eventName));
	}

	/** The name that a screen binds the handler under, such as btn_write$Click. */
	public static String makeFullEventName(String componentName, String eventName) {
		return componentName + "$" + eventName;
	}

	/**
	 * Hands the event to every screen that registered this event name, with the component name
	 * it registered: the screen checks that name against the component. True if one handled it.
	 */
	public static boolean dispatchEvent(Component component, String eventName, Object... args) {
		boolean handled = false;
		// A copy, as a screen may unregister while it is handed the event.
		for (Delegation delegation : new ArrayList<>(delegations)) {
			if (eventName.equals(delegation.eventName)) {
				handled |= delegation.form.dispatchEvent(component, delegation.componentName, eventName, args);
			}
		}
		return handled;
	}
}
