// Stand-in for Kawa 1.x's gnu.kawa.reflect.Invoke: make, a new instance of a class.
package gnu.kawa.reflect;

import gnu.mapping.Procedure;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public class Invoke {
	/** (make class arg ...): the class, or its name, with the public constructor that takes those arguments. */
	public static final Procedure make = new Procedure() {
		@Override
		public Object applyN(Object[] args) throws Throwable {
			Class<?> type = args[0] instanceof Class ? (Class<?>) args[0] : Class.forName(args[0].toString());
			constructors:
			for (Constructor<?> constructor : type.getConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length != args.length - 1) {
					continue;
				}
				for (int i = 0; i < types.length; i++) {
					if (!types[i].isInstance(args[i + 1])) {
						continue constructors;
					}
				}
				try {
					return constructor.newInstance(Arrays.copyOfRange(args, 1, args.length));
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
			throw new NoSuchMethodException(type.getName() + " has no constructor for those arguments");
		}
	};
}
