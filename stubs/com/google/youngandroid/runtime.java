// Stand-in for the YAIL runtime module that compiled screens call: the members that Screen1 uses.
// Companion (live-development) mode is off here, as no companion is.
package com.google.youngandroid;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.expr.ModuleBody;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import kawa.standard.Scheme;

public class runtime extends ModuleBody implements Runnable {
	public static Object $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;

	/** The form that the blocks run on: component names are looked up in its environment. */
	public static Object $Stthis$Mnform$St;

	@Override
	public void run() {
		// The module's definitions are made when its class loads: nothing is left to run.
	}

	/** Called once a screen has queued its components, before it creates them. */
	public static void initRuntime() {
		setThisForm();
	}

	public static void setThisForm() {
		$Stthis$Mnform$St = Form.getActiveForm();
	}

	/** Calls the component's setter of that name with the value coerced to the type. */
	public static Object setAndCoerceProperty$Ex(Object component, Object property, Object value, Object type) throws Throwable {
		return callNamed(lookupComponent(component), property, coerce(value, type.toString()));
	}

	/** Calls the component's getter of that name. */
	public static Object getProperty$1(Object component, Object property) throws Throwable {
		return callNamed(lookupComponent(component), property);
	}

	/** A component's event data as the blocks take it: text as a plain string. */
	public static Object sanitizeComponentData(Object data) {
		return data instanceof CharSequence ? data.toString() : data;
	}

	public static Object signalRuntimeError(Object message, Object errorType) {
		throw new YailRuntimeError(String.valueOf(message), String.valueOf(errorType));
	}

	public static Object getDisplayRepresentation(Object value) {
		return String.valueOf(value);
	}

	/** In companion mode: creates, binds, sets up and initializes the component at once. */
	public static Object addComponentWithinRepl(Object containerName, Object componentType, Object componentName, Object initThunk) throws Throwable {
		Object component = Invoke.make.apply2(componentType, lookupComponent(containerName));
		SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
		addToCurrentFormEnvironment(componentName, component);
		if (initThunk != Boolean.FALSE) {
			Scheme.applyToArgs.apply1(initThunk);
		}
		((Form) $Stthis$Mnform$St).callInitialize(component);
		return Values.empty;
	}

	public static Object addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
		return callNamed($Stthis$Mnform$St, "addToFormEnvironment", name, value);
	}

	// A component's name stands for the component bound to it in the current form's environment.
	private static Object lookupComponent(Object component) throws Throwable {
		return component instanceof Symbol ? callNamed($Stthis$Mnform$St, "lookupInFormEnvironment", component) : component;
	}

	private static Object callNamed(Object target, Object name, Object... args) throws Throwable {
		return ((Procedure) GetNamedPart.getNamedPart.apply2(target, name)).applyN(args);
	}

	private static Object coerce(Object value, String type) {
		switch (type) {
			case "text":
				if (value != null) {
					return value.toString();
				}
				break;
			case "number":
				if (value instanceof Number) {
					return value;
				}
				try {
					return Double.valueOf(String.valueOf(value));
				} catch (NumberFormatException e) {
					break;
				}
			case "boolean":
				if (value instanceof Boolean) {
					return value;
				}
				break;
		}
		// Only text, number and boolean are coerced here, and a null text fails; the YAIL runtime
		// also coerces types such as any and component.
		throw new YailRuntimeError("The value " + value + " is not of the type " + type, "Property Setter Error");
	}
}
