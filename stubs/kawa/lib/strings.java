// Stand-in for Kawa 1.x's kawa.lib.strings: string-append, as a method and as a procedure.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.FString;

public class strings extends ModuleBody {
	static final strings $instance = new strings();

	/** Takes any number of arguments: its numArgs has a negative max. */
	public static final ModuleMethod string$Mnappend = new ModuleMethod($instance, 1, "string-append", -4096);

	public static FString stringAppend(Object... parts) {
		StringBuilder text = new StringBuilder();
		for (Object part : parts) {
			text.append((CharSequence) part);
		}
		return new FString(text.toString());
	}

	@Override
	public Object applyN(ModuleMethod proc, Object[] args) {
		return stringAppend(args);
	}
}
