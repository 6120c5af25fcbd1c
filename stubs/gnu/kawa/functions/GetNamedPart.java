// Stand-in for Kawa 1.x's gnu.kawa.functions.GetNamedPart: object:name, here a method by name.
package gnu.kawa.functions;

import gnu.mapping.Procedure;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class GetNamedPart {
	/** apply2(object, name) gives a procedure that calls the object's public method of that name. */
	public static final Procedure getNamedPart = new Procedure() {
		@Override
		public Object applyN(Object[] args) {
			return new NamedMethod(args[0], args[1].toString());
		}
	};

	static class NamedMethod extends Procedure {
		private final Object target;

		private final String name;

		NamedMethod(Object target, String name) {
			this.target = target;
			this.name = name;
		}

		/** Calls the method of this name that takes as many arguments; a number fits a primitive parameter. */
		@Override
		public Object applyN(Object[] args) throws Throwable {
			for (Method method : target.getClass().getMethods()) {
				if (method.getName().equals(name) && method.getParameterCount() == args.length) {
					Class<?>[] types = method.getParameterTypes();
					for (int i = 0; i < args.length; i++) {
						if (args[i] instanceof Number && types[i] == int.class) {
							args[i] = ((Number) args[i]).intValue();
						}
					}
					try {
						return method.invoke(target, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			}
			throw new NoSuchMethodException(target.getClass().getName() + "." + name);
		}
	}
}
