// Stand-in for Kawa 1.x's kawa.standard.require: finds a module's one instance by class name.
package kawa.standard;

import gnu.expr.ModuleInfo;

public class require {
	/** The registered instance of the module, made and registered at its first use. */
	public static Object find(String className) throws Exception {
		Object module = ModuleInfo.find(className);
		if (module == null) {
			module = Class.forName(className).getDeclaredConstructor().newInstance();
			ModuleInfo.register(module);
		}
		return module;
	}
}
