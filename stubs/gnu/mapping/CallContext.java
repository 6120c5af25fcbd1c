// Stand-in for Kawa 1.x's gnu.mapping.CallContext: the per-thread state of a call.
package gnu.mapping;

import gnu.lists.Consumer;

public class CallContext {
	private static final ThreadLocal<CallContext> instances = ThreadLocal.withInitial(CallContext::new);

	/** Where a module body writes its values. */
	public Consumer consumer;

	/** Set by a module's matchN when it accepts a call: the procedure, its argument count and arguments. */
	public Procedure proc;

	public int pc;

	public Object value1;

	public Object value2;

	public Object value3;

	public Object value4;

	public static CallContext getInstance() {
		return instances.get();
	}
}
