// Stand-in for Kawa 1.x's kawa.lib.lists: the list procedures that Screen1 calls.
package kawa.lib;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.CallContext;

public class lists extends ModuleBody {
	static final lists $instance = new lists();

	// Selector 0 is cdr; selector n gives the n-th item, so car is 1 and cadddr is 4.
	public static final ModuleMethod cdr = new ModuleMethod($instance, 0, "cdr", 4097);

	public static final ModuleMethod car = new ModuleMethod($instance, 1, "car", 4097);

	public static final ModuleMethod cadr = new ModuleMethod($instance, 2, "cadr", 4097);

	public static final ModuleMethod caddr = new ModuleMethod($instance, 3, "caddr", 4097);

	public static final ModuleMethod cadddr = new ModuleMethod($instance, 4, "cadddr", 4097);

	public static Pair cons(Object car, Object cdr) {
		return Pair.make(car, cdr);
	}

	/** A new list of the items in reverse order; the given list is left as it is. */
	public static LList reverse(LList list) {
		LList reversed = LList.Empty;
		for (Object rest = list; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
			reversed = Pair.make(((Pair) rest).getCar(), reversed);
		}
		return reversed;
	}

	@Override
	public Object apply1(ModuleMethod proc, Object list) {
		Pair pair = (Pair) list;
		if (proc.selector == 0) {
			return pair.getCdr();
		}
		for (int i = 1; i < proc.selector; i++) {
			pair = (Pair) pair.getCdr();
		}
		return pair.getCar();
	}

	@Override
	public int match1(ModuleMethod proc, Object list, CallContext ctx) {
		ctx.value1 = list;
		ctx.proc = proc;
		ctx.pc = 1;
		return 0;
	}
}
