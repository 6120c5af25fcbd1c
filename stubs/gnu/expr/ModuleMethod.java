// Stand-in for Kawa 1.x's gnu.expr.ModuleMethod: a procedure whose calls go to its module,
// first to matchN to check the arguments, then to applyN, both keyed by the selector.
package gnu.expr;

import gnu.mapping.CallContext;
import gnu.mapping.Procedure;
import gnu.mapping.WrongType;

public class ModuleMethod extends Procedure {
	public final ModuleBody module;

	public final int selector;

	final Object name;

	/** (max << 12) | min arguments; a negative max means any number. */
	final int numArgs;

	public ModuleMethod(ModuleBody module, int selector, Object name, int numArgs) {
		this.module = module;
		this.selector = selector;
		this.name = name;
		this.numArgs = numArgs;
	}

	@Override
	public Object applyN(Object[] args) throws Throwable {
		if (numArgs < 0) {
			return module.applyN(this, args);
		}
		CallContext ctx = CallContext.getInstance();
		int match;
		switch (args.length) {
			case 0: match = module.match0(this, ctx); break;
			case 1: match = module.match1(this, args[0], ctx); break;
			case 2: match = module.match2(this, args[0], args[1], ctx); break;
			case 4: match = module.match4(this, args[0], args[1], args[2], args[3], ctx); break;
			default: return module.applyN(this, args);
		}
		if (match < 0) {
			int position = match & 0xffff;
			throw new WrongType(null, String.valueOf(name), position, position > 0 ? args[position - 1] : null);
		}
		switch (args.length) {
			case 0: return module.apply0(this);
			case 1: return module.apply1(this, args[0]);
			case 2: return module.apply2(this, args[0], args[1]);
			default: return module.apply4(this, args[0], args[1], args[2], args[3]);
		}
	}
}
