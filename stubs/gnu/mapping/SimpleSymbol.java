// Stand-in for Kawa 1.x's gnu.mapping.SimpleSymbol: readResolve gives the one symbol of a name.
package gnu.mapping;

import java.util.concurrent.ConcurrentHashMap;

public class SimpleSymbol extends Symbol {
	private static final ConcurrentHashMap<String, SimpleSymbol> interned = new ConcurrentHashMap<>();

	public SimpleSymbol(String name) {
		super(name);
	}

	/** The interned symbol of this name: this one, unless one was interned before. */
	public Object readResolve() {
		SimpleSymbol earlier = interned.putIfAbsent(name, this);
		return earlier == null ? this : earlier;
	}
}
