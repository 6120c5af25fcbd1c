/*
 * Routes calls on the screen's procedure objects to Screen1 methods, using the selector number
 * each ModuleMethod got in the Screen1 constructor. There is one switch pair per argument count.
 * The match method checks argument types and, on success, stores the arguments, the procedure and
 * the count in the CallContext and returns 0. The apply method then casts the arguments and makes
 * the call. A selector not handled at a given count falls through to the ModuleBody default. Calls
 * whose Java method returns void yield Values.empty.
 */
package valvadex.ai_silicekim.nfc_example;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/**
 * One instance serves every procedure of a single Screen1; selectors 1 to 29 each map to one
 * method here, except selector 3, which is handled with one argument and with two.
 */
public class Screen1$frame extends ModuleBody {
    /**
     * Set by the Screen1 constructor right after this frame is created and before any procedure is
     * built on it; selectors that call instance methods dereference it on every call.
     */
    Screen1 owner;

    /**
     * Selectors 15 to 28 take no arguments. The setup selectors (17 to 21, 23, 24, 26, 27) call
     * static methods and ignore owner, while 16, 22, 25 and 28 call instance methods. Selector 15
     * returns null; it is the thunk whose result $define binds as *the-null-value*.
     */
    @Override
    public Object apply0(ModuleMethod proc) throws Throwable {
        switch (proc.selector) {
            case 15:
                return Screen1.nullValue();
            case 16:
                // $define returns void, so the Scheme-level result is the empty value set.
                this.owner.$define();
                return Values.empty;
            case 17:
                return Screen1.setFormProperties();
            case 18:
                return Screen1.setTxtWriteProperties();
            case 19:
                return Screen1.setTxtWriteProperties2();
            case 20:
                return Screen1.setBtnWriteProperties();
            case 21:
                return Screen1.setBtnWriteProperties2();
            case 22:
                return this.owner.btn_write$Click();
            case 23:
                return Screen1.setBtnReadProperties();
            case 24:
                return Screen1.setBtnReadProperties2();
            case 25:
                return this.owner.btn_read$Click();
            case 26:
                return Screen1.setLblReadProperties();
            case 27:
                return Screen1.setLblReadProperties2();
            case 28:
                return this.owner.NearField1$TagWritten();
            default:
                return super.apply0(proc);
        }
    }

    /**
     * With no arguments there is nothing to check, so every handled selector matches, records only
     * the procedure and sets pc to 0, the number of stored argument slots.
     */
    @Override
    public int match0(ModuleMethod proc, CallContext ctx) {
        switch (proc.selector) {
            case 15:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 16:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 17:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 18:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 19:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 20:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 21:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 22:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 23:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 24:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 25:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 26:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 27:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            case 28:
                ctx.proc = proc;
                ctx.pc = 0;
                return 0;
            default:
                return super.match0(proc, ctx);
        }
    }

    /**
     * One-argument selectors; 3 and 5 need a Symbol because the form environment is keyed by
     * symbols, while the others pass the object through untouched.
     */
    @Override
    public Object apply1(ModuleMethod proc, Object obj) throws Throwable {
        switch (proc.selector) {
            case 1:
                this.owner.androidLogForm(obj);
                return Values.empty;
            // This is the one-argument lookup, which defaults to #f; the two-argument form with an
            // explicit default is in apply2.
            case 3:
                {
                    Symbol symbol;
                    // The cast is guarded so a wrong argument surfaces as a WrongType naming the
                    // Scheme procedure and argument position 1 instead of a bare
                    // ClassCastException.
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                    }
                    return this.owner.lookupInFormEnvironment(symbol);
                }
            case 5:
                {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "is-bound-in-form-environment", 1, obj);
                    }
                    // The Java boolean is boxed to the canonical Boolean constants, which are the
                    // values Scheme code tests for truth.
                    return this.owner.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
                }
            case 10:
                this.owner.addToFormDoAfterCreation(obj);
                return Values.empty;
            case 11:
                this.owner.sendError(obj);
                return Values.empty;
            case 12:
                this.owner.processException(obj);
                return Values.empty;
            // TagRead is the only event handler here that takes an argument, the message read from
            // the tag.
            case 29:
                return this.owner.NearField1$TagRead(obj);
            default:
                return super.apply1(proc, obj);
        }
    }

    /**
     * Only selectors 3 and 5 constrain their argument; every other handled selector accepts any
     * object and stores it in value1 with pc set to 1.
     */
    @Override
    public int match1(ModuleMethod proc, Object obj, CallContext ctx) {
        switch (proc.selector) {
            case 1:
                ctx.value1 = obj;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 3:
                if (obj instanceof Symbol) {
                    ctx.value1 = obj;
                    ctx.proc = proc;
                    ctx.pc = 1;
                    return 0;
                }
                // A non-zero result reports a failed match. These codes rise by one per argument
                // position, as match4 shows with -786431 for the first argument through -786428
                // for the fourth.
                return -786431;
            case 5:
                if (obj instanceof Symbol) {
                    ctx.value1 = obj;
                    ctx.proc = proc;
                    ctx.pc = 1;
                    return 0;
                }
                return -786431;
            case 10:
                ctx.value1 = obj;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 11:
                ctx.value1 = obj;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 12:
                ctx.value1 = obj;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            case 29:
                ctx.value1 = obj;
                ctx.proc = proc;
                ctx.pc = 1;
                return 0;
            default:
                return super.match1(proc, obj, ctx);
        }
    }

    /**
     * Two-argument selectors; 2, 3 and 6 need a Symbol first argument for the environment they
     * touch, while 7, 9 and 14 accept any pair of values.
     */
    @Override
    public Object apply2(ModuleMethod proc, Object obj, Object obj2) throws Throwable {
        switch (proc.selector) {
            case 2:
                {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-form-environment", 1, obj);
                    }
                    this.owner.addToFormEnvironment(symbol, obj2);
                    return Values.empty;
                }
            // The two-argument lookup returns obj2 when the symbol is unbound or the form
            // environment has not been created yet.
            case 3:
                {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "lookup-in-form-environment", 1, obj);
                    }
                    return this.owner.lookupInFormEnvironment(symbol, obj2);
                }
            case 6:
                {
                    Symbol symbol;
                    try {
                        symbol = (Symbol) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "add-to-global-var-environment", 1, obj);
                    }
                    this.owner.addToGlobalVarEnvironment(symbol, obj2);
                    return Values.empty;
                }
            case 7:
                this.owner.addToEvents(obj, obj2);
                return Values.empty;
            case 9:
                this.owner.addToGlobalVars(obj, obj2);
                return Values.empty;
            case 14:
                // Returns whatever is bound under the combined component and event name, or #f
                // when nothing is.
                return this.owner.lookupHandler(obj, obj2);
            default:
                return super.apply2(proc, obj, obj2);
        }
    }

    /**
     * Mirrors apply2. Selectors 2, 3 and 6 fail with the first-position code for a non-symbol
     * first argument, while the second argument is never checked.
     */
    @Override
    public int match2(ModuleMethod proc, Object obj, Object obj2, CallContext ctx) {
        switch (proc.selector) {
            case 2:
                if (obj instanceof Symbol) {
                    ctx.value1 = obj;
                    ctx.value2 = obj2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            case 3:
                if (obj instanceof Symbol) {
                    ctx.value1 = obj;
                    ctx.value2 = obj2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            case 6:
                if (obj instanceof Symbol) {
                    ctx.value1 = obj;
                    ctx.value2 = obj2;
                    ctx.proc = proc;
                    ctx.pc = 2;
                    return 0;
                }
                return -786431;
            case 7:
                ctx.value1 = obj;
                ctx.value2 = obj2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 9:
                ctx.value1 = obj;
                ctx.value2 = obj2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            case 14:
                ctx.value1 = obj;
                ctx.value2 = obj2;
                ctx.proc = proc;
                ctx.pc = 2;
                return 0;
            default:
                return super.match2(proc, obj, obj2, ctx);
        }
    }

    /**
     * Selector 8 queues its four values unchecked. Selector 13 converts each argument to the type
     * dispatchEvent declares, and a wrong one reports its 1-based position.
     */
    @Override
    public Object apply4(ModuleMethod proc, Object obj, Object obj2, Object obj3, Object obj4) throws Throwable {
        switch (proc.selector) {
            case 8:
                this.owner.addToComponents(obj, obj2, obj3, obj4);
                return Values.empty;
            case 13:
                {
                    Component component;
                    try {
                        component = (Component) obj;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 1, obj);
                    }
                    String componentName;
                    try {
                        componentName = (String) obj2;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 2, obj2);
                    }
                    String eventName;
                    try {
                        eventName = (String) obj3;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 3, obj3);
                    }
                    Object[] args;
                    try {
                        args = (Object[]) obj4;
                    } catch (ClassCastException e) {
                        throw new WrongType(e, "dispatchEvent", 4, obj4);
                    }
                    return this.owner.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
                }
            default:
                return super.apply4(proc, obj, obj2, obj3, obj4);
        }
    }

    /**
     * The nested checks stop at the first argument of the wrong type, so the returned code names
     * the failing position. Context slots for earlier positions are already written when a later
     * check fails.
     */
    @Override
    public int match4(ModuleMethod proc, Object obj, Object obj2, Object obj3, Object obj4, CallContext ctx) {
        switch (proc.selector) {
            case 8:
                ctx.value1 = obj;
                ctx.value2 = obj2;
                ctx.value3 = obj3;
                ctx.value4 = obj4;
                ctx.proc = proc;
                ctx.pc = 4;
                return 0;
            case 13:
                if (obj instanceof Component) {
                    ctx.value1 = obj;
                    if (obj2 instanceof String) {
                        ctx.value2 = obj2;
                        if (obj3 instanceof String) {
                            ctx.value3 = obj3;
                            if (obj4 instanceof Object[]) {
                                ctx.value4 = obj4;
                                ctx.proc = proc;
                                ctx.pc = 4;
                                return 0;
                            }
                            return -786428;
                        }
                        return -786429;
                    }
                    return -786430;
                }
                return -786431;
            default:
                return super.match4(proc, obj, obj2, obj3, obj4, ctx);
        }
    }
}
