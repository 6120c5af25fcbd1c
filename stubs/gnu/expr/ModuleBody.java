// Stand-in for Kawa 1.x's gnu.expr.ModuleBody: a module whose procedures are ModuleMethods,
// told apart by their selector. Subclasses override the applyN/matchN pairs of their selectors.
package gnu.expr;

import gnu.lists.Consumer;
import gnu.mapping.CallContext;
import gnu.mapping.WrongType;

public class ModuleBody {
	/** A match answer that refuses the call; the low 16 bits name the failing argument (0: none). */
	public static final int NO_MATCH = 0xfff00000;

	public Object apply0(ModuleMethod proc) throws Throwable {
		return applyN(proc, new Object[0]);
	}

	public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
		return applyN(proc, new Object[]{arg1});
	}

	public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
		return applyN(proc, new Object[]{arg1, arg2});
	}

	public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
		return applyN(proc, new Object[]{arg1, arg2, arg3, arg4});
	}

	/** Calls with any other number of arguments, and those of procedures taking any number. */
	public Object applyN(ModuleMethod proc, Object[] args) throws Throwable {
		// This stub always throws WrongType here. Kawa's version passes an argument count that
		// fits the method on to apply0 through apply4, and signals a wrong count otherwise.
		throw new WrongType(null, String.valueOf(proc.name), 0, null);
	}

	public int match0(ModuleMethod proc, CallContext ctx) {
		return NO_MATCH;
	}

	public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
		return NO_MATCH;
	}

	public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
		return NO_MATCH;
	}

	public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
		return NO_MATCH;
	}

	/** Ends a module body's run: restores the saved consumer, then rethrows what the body threw. */
	public static void runCleanup(CallContext ctx, Throwable thrown, Consumer saved) {
		ctx.consumer = saved;
		if (thrown != null) {
			ModuleBody.<RuntimeException>rethrow(thrown);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
