// Stand-in for Kawa 1.x's gnu.expr.ModuleInfo: the registry of module instances that
// kawa.standard.require consults.
package gnu.expr;

import java.util.HashMap;
import java.util.Map;

public class ModuleInfo {
	static final Map<String, Object> instances = new HashMap<>();

	/** Records the module instance as the one of its class. */
	public static void register(Object instance) {
		instances.put(instance.getClass().getName(), instance);
	}

	/** The registered instance of that class, or null. */
	public static Object find(String className) {
		return instances.get(className);
	}
}
