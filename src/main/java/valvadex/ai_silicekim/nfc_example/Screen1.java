/*
 * Defines an App Inventor screen with a text box, write and read buttons, a label and an NFC
 * component, plus the Scheme-style runtime that builds and wires them. The constructor only
 * creates procedure objects, and $define then runs the body. The body either applies settings at
 * once when the runtime's REPL flag is set, or queues components, event registrations and setup
 * thunks in cons lists. $define drains those lists in a fixed order: event delegation, global
 * variables, deferred form setup, component creation, setup thunks, then callInitialize. Events
 * return through dispatchEvent, which checks the component against the form environment and calls
 * the handler bound there. The handlers switch the NFC component between reading and writing and
 * report through the label and background color.
 */
package valvadex.ai_silicekim.nfc_example;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.NearField;
import com.google.appinventor.components.runtime.TextBox;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Form subclass that is also its own Runnable module body; the instance queues and environments
 * below are reset by run(ctx).
 */
public class Screen1 extends Form implements Runnable {
	/**
	 * Static procedure fields are reassigned by every constructor call, so they always refer to
	 * the frame of the most recently constructed Screen1.
	 */
	static ModuleMethod formSetupThunk;

	/**
	 * Null while the body runs; $define sets it to this instance only after run() returns.
	 */
	public static Screen1 Screen1;

	static ModuleMethod nullValueThunk;

	static final SimpleSymbol SCREEN1;

	static ModuleMethod btnReadSetupThunk;

	static ModuleMethod btnReadSetupThunk2;

	static ModuleMethod txtWriteSetupThunk;

	static ModuleMethod txtWriteSetupThunk2;

	static ModuleMethod btnWriteSetupThunk;

	static ModuleMethod btnWriteSetupThunk2;

	static final SimpleSymbol ANDROID_LOG_FORM;

	public final ModuleMethod btn_write$Click;

	public final ModuleMethod btn_read$Click;

	static ModuleMethod lblReadSetupThunk;

	static final SimpleSymbol SEND_ERROR;

	public final ModuleMethod NearField1$TagRead;

	static final SimpleSymbol NULL_VALUE;

	/**
	 * Promises to force once global variables exist; kept newest-first and reversed when $define
	 * drains it.
	 */
	public LList form$Mndo$Mnafter$Mncreation;

	static final SimpleSymbol ADD_TO_FORM_DO_AFTER_CREATION;

	public Button btn_read;

	public Button btn_write;

	static final SimpleSymbol LBL_READ;

	static ModuleMethod lblReadSetupThunk2;

	public final ModuleMethod NearField1$TagWritten;

	static final SimpleSymbol LOOKUP_HANDLER;

	static final SimpleSymbol IS_BOUND_IN_FORM_ENVIRONMENT;

	public TextBox txt_write;

	static final SimpleSymbol NEARFIELD1;

	public Label lbl_read;

	static final SimpleSymbol NEARFIELD1_TAG_READ;

	static final SimpleSymbol MESSAGE;

	public final ModuleMethod lookup$Mnhandler;

	static final SimpleSymbol ADD_TO_GLOBAL_VAR_ENVIRONMENT;

	public final ModuleMethod process$Mnexception;

	/**
	 * Each entry is a four-element list of container symbol, class name, field name symbol, and
	 * setup thunk or #f, newest first.
	 */
	public LList components$Mnto$Mncreate;

	static final SimpleSymbol ADD_TO_EVENTS;

	static final SimpleSymbol NEARFIELD1_TAG_WRITTEN;

	public final ModuleMethod dispatchEvent;

	/**
	 * Entries are two-element lists of a variable symbol and a thunk whose result becomes the
	 * variable's value.
	 */
	public LList global$Mnvars$Mnto$Mncreate;

	public NearField NearField1;

	static final SimpleSymbol GET_MESSAGE;

	public final ModuleMethod send$Mnerror;

	public Boolean $Stdebug$Mnform$St;

	static final SimpleSymbol LOOKUP_IN_FORM_ENVIRONMENT;

	public final ModuleMethod add$Mnto$Mnglobal$Mnvar$Mnenvironment;

	public final ModuleMethod android$Mnlog$Mnform;

	public final ModuleMethod add$Mnto$Mnform$Mnenvironment;

	public final ModuleMethod lookup$Mnin$Mnform$Mnenvironment;

	static final SimpleSymbol ADD_TO_COMPONENTS;

	static final SimpleSymbol ADD_TO_GLOBAL_VARS;

	public final ModuleMethod is$Mnbound$Mnin$Mnform$Mnenvironment;

	/**
	 * Dotted pairs of component name and event name waiting to be registered for delegation,
	 * newest first.
	 */
	public LList events$Mnto$Mnregister;

	public final ModuleMethod add$Mnto$Mnevents;

	public final ModuleMethod add$Mnto$Mnglobal$Mnvars;

	static final IntNum COLOR_LIGHT_GRAY_2;

	public final ModuleMethod add$Mnto$Mncomponents;

	static final SimpleSymbol ADD_TO_FORM_ENVIRONMENT;

	/**
	 * Binds the screen name, component names and handler names to their objects; created in
	 * run(ctx), so anything reading it earlier depends on the null guard in
	 * lookupInFormEnvironment.
	 */
	public Environment form$Mnenvironment;

	static final SimpleSymbol TEXT_TO_WRITE;

	public Symbol form$Mnname$Mnsymbol;

	static final SimpleSymbol APP_NAME;

	public Environment global$Mnvar$Mnenvironment;

	public final ModuleMethod add$Mnto$Mnform$Mndo$Mnafter$Mncreation;

	static final FString BUTTON_CLASS;

	static final SimpleSymbol TITLE;

	public final ModuleMethod $define;

	static final SimpleSymbol TAG_READ;

	static final SimpleSymbol TAG_WRITTEN;

	static final FString TEXTBOX_CLASS_2;

	static final SimpleSymbol TXT_WRITE;

	static final FString BUTTON_CLASS_3;

	static final FString BUTTON_CLASS_4;

	static final SimpleSymbol BTN_READ;

	static final FString LABEL_CLASS;

	static final SimpleSymbol HEIGHT;

	static final FString LABEL_CLASS_2;

	static final FString NEARFIELD_CLASS;

	static final SimpleSymbol BTN_WRITE;

	static final FString NEARFIELD_CLASS_2;

	static final SimpleSymbol WIDTH;

	static final SimpleSymbol TEXT_PROPERTY;

	static final SimpleSymbol TEXT_TYPE;

	static final IntNum FILL_PARENT;

	static final SimpleSymbol READ_MODE;

	static final IntNum COLOR_RED;

	static final IntNum COLOR_LIGHT_GRAY;

	static final SimpleSymbol BACKGROUND_COLOR;

	static final SimpleSymbol HINT;

	static final FString TEXTBOX_CLASS;

	static final SimpleSymbol BOOLEAN_TYPE;

	static final SimpleSymbol NUMBER_TYPE;

	static final IntNum COLOR_YELLOW;

	static final SimpleSymbol CLICK;

	static final FString BUTTON_CLASS_2;

	static final SimpleSymbol BTN_WRITE_CLICK;

	static final SimpleSymbol BTN_READ_CLICK;

	static final SimpleSymbol DISPATCH_EVENT;

	/**
	 * Each ModuleMethod pairs a selector number with the shared frame. These numbers must stay in
	 * step with the switch cases in Screen1$frame, or calls reach the wrong method or the
	 * ModuleBody default.
	 */
	public Screen1() {
		ModuleInfo.register(this);
		Screen1$frame frame = new Screen1$frame();
		// Must be set before any procedure is called, because the frame forwards instance
		// selectors to owner.
		frame.owner = this;
		this.android$Mnlog$Mnform = new ModuleMethod(frame, 1, ANDROID_LOG_FORM, 4097);
		this.add$Mnto$Mnform$Mnenvironment = new ModuleMethod(frame, 2, ADD_TO_FORM_ENVIRONMENT, 8194);
		this.lookup$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 3, LOOKUP_IN_FORM_ENVIRONMENT, 8193);
		this.is$Mnbound$Mnin$Mnform$Mnenvironment = new ModuleMethod(frame, 5, IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
		this.add$Mnto$Mnglobal$Mnvar$Mnenvironment = new ModuleMethod(frame, 6, ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
		this.add$Mnto$Mnevents = new ModuleMethod(frame, 7, ADD_TO_EVENTS, 8194);
		this.add$Mnto$Mncomponents = new ModuleMethod(frame, 8, ADD_TO_COMPONENTS, 16388);
		this.add$Mnto$Mnglobal$Mnvars = new ModuleMethod(frame, 9, ADD_TO_GLOBAL_VARS, 8194);
		this.add$Mnto$Mnform$Mndo$Mnafter$Mncreation = new ModuleMethod(frame, 10, ADD_TO_FORM_DO_AFTER_CREATION, 4097);
		this.send$Mnerror = new ModuleMethod(frame, 11, SEND_ERROR, 4097);
		this.process$Mnexception = new ModuleMethod(frame, 12, "process-exception", 4097);
		this.dispatchEvent = new ModuleMethod(frame, 13, DISPATCH_EVENT, 16388);
		this.lookup$Mnhandler = new ModuleMethod(frame, 14, LOOKUP_HANDLER, 8194);
		// The null-value thunk is kept in a static field so $define can queue it as the value of
		// *the-null-value*.
		ModuleMethod it = new ModuleMethod(frame, 15, null, 0);
		it.setProperty("source-location", "/tmp/runtime3525211049577486441.scm:552");
		nullValueThunk = it;
		this.$define = new ModuleMethod(frame, 16, "$define", 0);
		formSetupThunk = new ModuleMethod(frame, 17, null, 0);
		txtWriteSetupThunk = new ModuleMethod(frame, 18, null, 0);
		txtWriteSetupThunk2 = new ModuleMethod(frame, 19, null, 0);
		btnWriteSetupThunk = new ModuleMethod(frame, 20, null, 0);
		btnWriteSetupThunk2 = new ModuleMethod(frame, 21, null, 0);
		this.btn_write$Click = new ModuleMethod(frame, 22, BTN_WRITE_CLICK, 0);
		btnReadSetupThunk = new ModuleMethod(frame, 23, null, 0);
		btnReadSetupThunk2 = new ModuleMethod(frame, 24, null, 0);
		this.btn_read$Click = new ModuleMethod(frame, 25, BTN_READ_CLICK, 0);
		lblReadSetupThunk = new ModuleMethod(frame, 26, null, 0);
		lblReadSetupThunk2 = new ModuleMethod(frame, 27, null, 0);
		this.NearField1$TagWritten = new ModuleMethod(frame, 28, NEARFIELD1_TAG_WRITTEN, 0);
		this.NearField1$TagRead = new ModuleMethod(frame, 29, NEARFIELD1_TAG_READ, 4097);
	}

	/**
	 * An unbound symbol yields Boolean.FALSE, the Scheme false value, rather than null.
	 */
	public Object lookupInFormEnvironment(Symbol symbol) {
		return lookupInFormEnvironment(symbol, Boolean.FALSE);
	}

	public void androidLogForm(Object object) {
	}

	/**
	 * Logs the binding and then stores it; form$Mnenvironment must already have been created by
	 * run(ctx), since this method reads it without a null check.
	 */
	public void addToFormEnvironment(Symbol symbol, Object object) {
		androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.form$Mnenvironment, object}));
		this.form$Mnenvironment.put(symbol, object);
	}

	public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
		// The environment is only consulted when it exists
		if (this.form$Mnenvironment != null) {
			// isBound is tested rather than the value, so a symbol bound to null returns null
			// instead of the default.
			return this.form$Mnenvironment.isBound(symbol) ? this.form$Mnenvironment.get(symbol) : defaultValue;
		}
		return defaultValue;
	}

	/**
	 * Requires form$Mnenvironment to have been created by run(ctx).
	 */
	public boolean isBoundInFormEnvironment(Symbol key) {
		return this.form$Mnenvironment.isBound(key);
	}

	public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
		androidLogForm(Format.formatToString(0, new Object[]{"Adding ~A to env ~A with value ~A", symbol, this.global$Mnvar$Mnenvironment, object}));
		this.global$Mnvar$Mnenvironment.put(symbol, object);
	}

	/**
	 * Builds the screen description. The runtime module is run once before and once after the
	 * environments and queues are reset. Then, for each component, the REPL branch creates it and
	 * writes the result to the consumer, while the other branch queues it, with its handlers and
	 * events, for $define.
	 */
	public final void run(CallContext $ctx) throws Throwable {
		Object va;
		Consumer $result = $ctx.consumer;
		// require.find must return a Runnable; running it executes the runtime module's body
		// before anything below reads its globals.
		Object runtimeModule = require.find("com.google.youngandroid.runtime");
		Runnable runtimeRunnable;
		try {
			runtimeRunnable = (Runnable)runtimeModule;
		} catch (ClassCastException e) {
			throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
		}
		runtimeRunnable.run();
		this.$Stdebug$Mnform$St = Boolean.FALSE;
		String screenName = misc.symbol$To$String(SCREEN1);
		// Both environments are named from the screen symbol: Screen1 for the form environment and
		// Screen1-global-vars for the global variable environment.
		this.form$Mnenvironment = Environment.make(screenName);
		FString stringAppend = strings.stringAppend(misc.symbol$To$String(SCREEN1), "-global-vars");
		this.global$Mnvar$Mnenvironment = Environment.make((stringAppend == null ? null : stringAppend.toString()));
		// Cleared so the static field does not expose this instance as the screen until $define
		// finishes run().
		Screen1 = null;
		this.form$Mnname$Mnsymbol = SCREEN1;
		// All four queues start empty, so entries from an earlier run are not carried over.
		this.events$Mnto$Mnregister = LList.Empty;
		this.components$Mnto$Mncreate = LList.Empty;
		this.global$Mnvars$Mnto$Mncreate = LList.Empty;
		this.form$Mndo$Mnafter$Mncreation = LList.Empty;
		Object runtimeModule2 = require.find("com.google.youngandroid.runtime");
		Runnable runtimeRunnable2;
		try {
			runtimeRunnable2 = (Runnable)runtimeModule2;
		} catch (ClassCastException e) {
			throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule2);
		}
		runtimeRunnable2.run();
		// Any value other than Boolean.FALSE selects the REPL branch, including null, following
		// Scheme truthiness.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.setAndCoerceProperty$Ex(SCREEN1, APP_NAME, "nfc_example", TEXT_TYPE);
			va = runtime.setAndCoerceProperty$Ex(SCREEN1, TITLE, "Screen1", TEXT_TYPE);
			Values.writeValues(va, $result);
		} else {
			// Outside the REPL the AppName and Title settings are wrapped in a Promise, so they
			// run only when $define forces it, after global variables are bound.
			Promise promise = new Promise(formSetupThunk);
			addToFormDoAfterCreation(promise);
		}
		this.txt_write = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// In the REPL the component is created now with the first setup thunk; otherwise a
			// descriptor carrying the second, identical thunk is queued.
			va = runtime.addComponentWithinRepl(SCREEN1, TEXTBOX_CLASS, TXT_WRITE, txtWriteSetupThunk);
			Values.writeValues(va, $result);
		} else {
			addToComponents(SCREEN1, TEXTBOX_CLASS_2, TXT_WRITE, txtWriteSetupThunk2);
		}
		this.btn_write = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			va = runtime.addComponentWithinRepl(SCREEN1, BUTTON_CLASS, BTN_WRITE, btnWriteSetupThunk);
			Values.writeValues(va, $result);
		} else {
			addToComponents(SCREEN1, BUTTON_CLASS_2, BTN_WRITE, btnWriteSetupThunk2);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// The handler is bound under btn_write$Click; dispatchEvent finds it only when
			// makeFullEventName builds that same name from btn_write and Click.
			runtime.addToCurrentFormEnvironment(BTN_WRITE_CLICK, btn_write$Click);
		} else {
			addToFormEnvironment(BTN_WRITE_CLICK, btn_write$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// In the REPL delegation is registered against the runtime's current form; otherwise
			// the pair is queued and $define registers it against this instance.
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "btn_write", "Click");
		} else {
			addToEvents(BTN_WRITE, CLICK);
		}
		this.btn_read = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			va = runtime.addComponentWithinRepl(SCREEN1, BUTTON_CLASS_3, BTN_READ, btnReadSetupThunk);
			Values.writeValues(va, $result);
		} else {
			addToComponents(SCREEN1, BUTTON_CLASS_4, BTN_READ, btnReadSetupThunk2);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(BTN_READ_CLICK, btn_read$Click);
		} else {
			addToFormEnvironment(BTN_READ_CLICK, btn_read$Click);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "btn_read", "Click");
		} else {
			addToEvents(BTN_READ, CLICK);
		}
		this.lbl_read = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			va = runtime.addComponentWithinRepl(SCREEN1, LABEL_CLASS, LBL_READ, lblReadSetupThunk);
			Values.writeValues(va, $result);
		} else {
			addToComponents(SCREEN1, LABEL_CLASS_2, LBL_READ, lblReadSetupThunk2);
		}
		this.NearField1 = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// NearField1 has no property setup, so #f is passed in place of a thunk and $define
			// skips that step for it.
			va = runtime.addComponentWithinRepl(SCREEN1, NEARFIELD_CLASS, NEARFIELD1, Boolean.FALSE);
			Values.writeValues(va, $result);
		} else {
			addToComponents(SCREEN1, NEARFIELD_CLASS_2, NEARFIELD1, Boolean.FALSE);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(NEARFIELD1_TAG_WRITTEN, NearField1$TagWritten);
		} else {
			addToFormEnvironment(NEARFIELD1_TAG_WRITTEN, NearField1$TagWritten);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "NearField1", "TagWritten");
		} else {
			addToEvents(NEARFIELD1, TAG_WRITTEN);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(NEARFIELD1_TAG_READ, NearField1$TagRead);
		} else {
			addToFormEnvironment(NEARFIELD1_TAG_READ, NearField1$TagRead);
		}
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher.registerEventForDelegation((HandlesEventDispatching)runtime.$Stthis$Mnform$St, "NearField1", "TagRead");
		} else {
			addToEvents(NEARFIELD1, TAG_READ);
		}
		runtime.initRuntime();
	}

	/**
	 * Runs when formSetupThunk's promise is forced; the result is that of the last property set.
	 */
	static Object setFormProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(SCREEN1, APP_NAME, "nfc_example", TEXT_TYPE);
		return runtime.setAndCoerceProperty$Ex(SCREEN1, TITLE, "Screen1", TEXT_TYPE);
	}

	/**
	 * Sets the text box to full width and gives it a hint text.
	 */
	static Object setTxtWriteProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(TXT_WRITE, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(TXT_WRITE, HINT,
				"Tag\uc5d0 \uae30\ub85d \ud560 \ubb38\uc790\ub97c \uc785\ub825\ud574\uc8fc\uc138\uc694", TEXT_TYPE);
	}

	/**
	 * Same settings as setTxtWriteProperties; this copy is the thunk queued for $define outside
	 * the REPL, and the same pairing holds for the other numbered setup methods.
	 */
	static Object setTxtWriteProperties2() throws Throwable {
		runtime.setAndCoerceProperty$Ex(TXT_WRITE, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(TXT_WRITE, HINT,
				"Tag\uc5d0 \uae30\ub85d \ud560 \ubb38\uc790\ub97c \uc785\ub825\ud574\uc8fc\uc138\uc694", TEXT_TYPE);
	}

	static Object setBtnWriteProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(BTN_WRITE, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(BTN_WRITE, TEXT_PROPERTY, "Write NFC", TEXT_TYPE);
	}

	static Object setBtnWriteProperties2() throws Throwable {
		runtime.setAndCoerceProperty$Ex(BTN_WRITE, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(BTN_WRITE, TEXT_PROPERTY, "Write NFC", TEXT_TYPE);
	}

	/**
	 * Prepares a write. setThisForm is called before any property access, as in each event handler
	 * here. The background turns light gray, ReadMode is switched off, and TextToWrite takes the
	 * text box's Text as it is at click time.
	 */
	public Object btn_write$Click() throws Throwable {
		runtime.setThisForm();
		runtime.setAndCoerceProperty$Ex(SCREEN1, BACKGROUND_COLOR, COLOR_LIGHT_GRAY, NUMBER_TYPE);
		runtime.setAndCoerceProperty$Ex(NEARFIELD1, READ_MODE, Boolean.FALSE, BOOLEAN_TYPE);
		return runtime.setAndCoerceProperty$Ex(NEARFIELD1, TEXT_TO_WRITE, runtime.getProperty$1(TXT_WRITE, TEXT_PROPERTY), TEXT_TYPE);
	}

	static Object setBtnReadProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(BTN_READ, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(BTN_READ, TEXT_PROPERTY, "Read NFC", TEXT_TYPE);
	}

	static Object setBtnReadProperties2() throws Throwable {
		runtime.setAndCoerceProperty$Ex(BTN_READ, WIDTH, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(BTN_READ, TEXT_PROPERTY, "Read NFC", TEXT_TYPE);
	}

	/**
	 * Clears the label before switching to read mode so that an earlier message is not left
	 * showing; the gray used equals the write click's.
	 */
	public Object btn_read$Click() throws Throwable {
		runtime.setThisForm();
		runtime.setAndCoerceProperty$Ex(LBL_READ, TEXT_PROPERTY, "", TEXT_TYPE);
		runtime.setAndCoerceProperty$Ex(SCREEN1, BACKGROUND_COLOR, COLOR_LIGHT_GRAY_2, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(NEARFIELD1, READ_MODE, Boolean.TRUE, BOOLEAN_TYPE);
	}

	/**
	 * Makes the label fill its container in both height and width.
	 */
	static Object setLblReadProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(LBL_READ, HEIGHT, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(LBL_READ, WIDTH, FILL_PARENT, NUMBER_TYPE);
	}

	static Object setLblReadProperties2() throws Throwable {
		runtime.setAndCoerceProperty$Ex(LBL_READ, HEIGHT, FILL_PARENT, NUMBER_TYPE);
		return runtime.setAndCoerceProperty$Ex(LBL_READ, WIDTH, FILL_PARENT, NUMBER_TYPE);
	}

	/**
	 * Marks a finished write by turning the background yellow.
	 */
	public Object NearField1$TagWritten() throws Throwable {
		runtime.setThisForm();
		return runtime.setAndCoerceProperty$Ex(SCREEN1, BACKGROUND_COLOR, COLOR_YELLOW, NUMBER_TYPE);
	}

	/**
	 * The raw message is sanitized before use. The label then shows it and the background turns
	 * red, marking a completed read.
	 */
	public Object NearField1$TagRead(Object $message) throws Throwable {
		Object message = runtime.sanitizeComponentData($message);
		runtime.setThisForm();
		// A Package value marks a variable that is not bound
		runtime.setAndCoerceProperty$Ex(LBL_READ, TEXT_PROPERTY,
				message instanceof Package
				? runtime.signalRuntimeError(strings.stringAppend("The variable ",
				runtime.getDisplayRepresentation(MESSAGE), " is not bound in the current context"), "Unbound Variable")
				: message, TEXT_TYPE);
		return runtime.setAndCoerceProperty$Ex(SCREEN1, BACKGROUND_COLOR, COLOR_RED, NUMBER_TYPE);
	}

	/**
	 * Prepends, so the list is newest-first. $define reverses it, creating txt_write, btn_write,
	 * btn_read, lbl_read and NearField1 in the order run(ctx) queued them.
	 */
	public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
		this.components$Mnto$Mncreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.components$Mnto$Mncreate);
	}

	/**
	 * Prepends like addToComponents; $define reverses this list before binding, so variables are
	 * bound in queue order.
	 */
	public void addToGlobalVars(Object var, Object valThunk) {
		this.global$Mnvars$Mnto$Mncreate = lists.cons(LList.list2(var, valThunk), this.global$Mnvars$Mnto$Mncreate);
	}

	/**
	 * Accepts any object; $define forces each one, so it is expected to be a promise or a value
	 * that force passes through.
	 */
	public void addToFormDoAfterCreation(Object object) {
		this.form$Mndo$Mnafter$Mncreation = lists.cons(object, this.form$Mndo$Mnafter$Mncreation);
	}

	/**
	 * A null argument is passed on as a null string rather than the text "null"; anything else is
	 * sent as its toString.
	 */
	public void sendError(Object object) {
		String text;
		if (object == null) {
			text = null;
		}
		else {
			text = object.toString();
		}
		RetValManager.sendError(text);
	}

	/**
	 * Calls getMessage by name, so it works on any object that has that method. The title is the
	 * error type for a YailRuntimeError and "Runtime Error" otherwise, and "End Application" is
	 * passed as the last alert argument.
	 */
	public void processException(Object object) {
		try {
			Object getMessage = GetNamedPart.getNamedPart.apply2(object, GET_MESSAGE);
			Object message = Scheme.applyToArgs.apply1(getMessage);
			String messageText;
			if (message == null) {
				messageText = null;
			}
			else {
				messageText = message.toString();
			}
			String title;
			if (object instanceof YailRuntimeError) {
				title = ((YailRuntimeError) object).getErrorType();
			}
			else {
				title = "Runtime Error";
			}
			RuntimeErrorAlert.alert(this, messageText, title, "End Application");
		} catch (Throwable undeclared) {
			// Any failure, including from the alert itself, propagates unchanged.
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
		boolean handled;
		SimpleSymbol componentNameSymbol = misc.string$To$Symbol(componentName);
		if (!(isBoundInFormEnvironment(componentNameSymbol))) {
			EventDispatcher.unregisterEventForDelegation(this, componentName, eventName);
			return false;
		}
		// Compares by identity, so only the exact instance bound when $define created the
		// component passes.
		if (lookupInFormEnvironment(componentNameSymbol) != component) {
			return false;
		}
		Object lookupHandler = lookupHandler(componentName, eventName);
		try {
			// args becomes a Scheme list from index 0 and is spread as the handler's parameters,
			// so TagRead receives the message and the click handlers receive none.
			Scheme.apply.apply2(lookupHandler, LList.makeList(args, 0));
			handled = true;
		} catch (Throwable thrown) {
			androidLogForm(thrown.getMessage());
			thrown.printStackTrace();
			processException(thrown);
			handled = false;
		}
		return handled;
	}

	/**
	 * Null names stay null rather than becoming the text "null". The combined name is turned into
	 * a symbol and looked up with #f as the default, so a missing handler yields Boolean.FALSE.
	 */
	public Object lookupHandler(Object componentName, Object eventName) {
		String eventNameText = null;
		String componentNameText;
		if (componentName == null) {
			componentNameText = null;
		}
		else {
			componentNameText = componentName.toString();
		}
		if (eventName != null) {
			eventNameText = eventName.toString();
		}
		String fullName = EventDispatcher.makeFullEventName(componentNameText, eventNameText);
		return lookupInFormEnvironment(misc.string$To$Symbol(fullName));
	}

	/**
	 * Stores component and event as one dotted pair; $define reads its car and cdr back as
	 * strings.
	 */
	public void addToEvents(Object componentName, Object eventName) {
		this.events$Mnto$Mnregister = lists.cons(lists.cons(componentName, eventName), this.events$Mnto$Mnregister);
	}

	@Override
	public void $define() {
		try {
			// Scheme is made the default language before the body runs.
			Language.setDefaults(Scheme.getInstance());
			try {
				run();
			} catch (Exception e) {
				androidLogForm(e.getMessage());
				processException(e);
			}
			Screen1 = this;
			addToFormEnvironment(SCREEN1, this);
			Object obj = this.events$Mnto$Mnregister;
			// This list is walked without reversing, so delegation is registered in reverse queue
			// order, starting with NearField1 TagRead and ending with btn_write Click.
			while (obj != LList.Empty) {
				Pair pair;
				try {
					pair = (Pair)obj;
				} catch (ClassCastException e) {
					throw new WrongType(e, "arg0", -2, obj);
				}
				Object eventInfo = pair.getCar();
				Object car = lists.car.apply1(eventInfo);
				String componentName;
				if (car == null) {
					componentName = null;
				} else {
					componentName = car.toString();
				}
				Object cdr = lists.cdr.apply1(eventInfo);
				String eventName;
				if (cdr == null) {
					eventName = null;
				} else {
					eventName = cdr.toString();
				}
				EventDispatcher.registerEventForDelegation(this, componentName, eventName);
				obj = pair.getCdr();
			}

			try {
				// *the-null-value* is queued last, so after the reversal it is bound after every
				// other global variable; its thunk returns null.
				addToGlobalVars(NULL_VALUE, nullValueThunk);
				obj = lists.reverse(this.global$Mnvars$Mnto$Mncreate);
				while (obj != LList.Empty) {
					Pair pair;
					try {
						pair = (Pair)obj;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, obj);
					}
					Object varVal = pair.getCar();
					Object var = lists.car.apply1(varVal);
					Object valThunk = lists.cadr.apply1(varVal);
					Symbol varSymbol;
					try {
						varSymbol = (Symbol)var;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-global-var-environment", 0, var);
					}
					// The thunk is called here, so the environment holds its result, not the
					// thunk.
					addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
					obj = pair.getCdr();
				}

				// Forces queued promises in queue order; outside the REPL this runs
				// setFormProperties.
				obj = lists.reverse(this.form$Mndo$Mnafter$Mncreation);
				while (obj != LList.Empty) {
					Pair pair;
					try {
						pair = (Pair)obj;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, obj);
					}
					misc.force(pair.getCar());
					obj = pair.getCdr();
				}

				// Reversed once and reused by the next three loops, so each sees components in
				// queue order. Every component is created before any setup thunk runs, and every
				// setup thunk runs before any callInitialize.
				LList componentDescriptors = lists.reverse(this.components$Mnto$Mncreate);
				obj = componentDescriptors;
				while (obj != LList.Empty) {
					Pair pair;
					try {
						pair = (Pair)obj;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, obj);
					}
					Object componentInfo = pair.getCar();
					Object componentName = lists.caddr.apply1(componentInfo);
					lists.cadddr.apply1(componentInfo);
					Object componentType = lists.cadr.apply1(componentInfo);
					// Each descriptor queued by run(ctx) names Screen1 as container, which is
					// bound at the start of $define.
					Object containerName = lists.car.apply1(componentInfo);
					Symbol containerSymbol;
					try {
						containerSymbol = (Symbol)containerName;
					} catch (ClassCastException e) {
						throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
					}
					Object container = lookupInFormEnvironment(containerSymbol);
					// Invoke.make constructs the class named by the string, with the container as
					// the constructor argument.
					Object component = Invoke.make.apply2(componentType, container);
					// The new instance goes into the Java field of the same name, for example
					// btn_read, and is also bound in the form environment for dispatchEvent's
					// identity check.
					SlotSet.set$Mnfield$Ex.apply3(this, componentName, component);
					Symbol componentSymbol;
					try {
						componentSymbol = (Symbol)componentName;
					} catch (ClassCastException e) {
						throw new WrongType(e, "add-to-form-environment", 0, componentName);
					}
					addToFormEnvironment(componentSymbol, component);
					obj = pair.getCdr();
				}

				obj = componentDescriptors;
				while (obj != LList.Empty) {
					Pair pair;
					try {
						pair = (Pair)obj;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, obj);
					}
					Object componentInfo = pair.getCar();
					lists.caddr.apply1(componentInfo);
					Object initThunk = lists.cadddr.apply1(componentInfo);
					// #f marks a component with no setup, as queued for NearField1.
					if (initThunk != Boolean.FALSE) {
						Scheme.applyToArgs.apply1(initThunk);
					}
					obj = pair.getCdr();
				}

				obj = componentDescriptors;
				while (obj != LList.Empty) {
					Pair pair;
					try {
						pair = (Pair)obj;
					} catch (ClassCastException e) {
						throw new WrongType(e, "arg0", -2, obj);
					}
					Object componentInfo = pair.getCar();
					Object componentName = lists.caddr.apply1(componentInfo);
					lists.cadddr.apply1(componentInfo);
					// Reads back the field set during creation, so callInitialize gets the same
					// instance that was bound in the environment.
					Object field = SlotGet.field.apply2(this, componentName);
					callInitialize(field);
					obj = pair.getCdr();
				}
			} catch (YailRuntimeError ye) {
				processException(ye);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Joins the names of its symbol arguments into one symbol; for example, btn_write and $Click
	 * give btn_write$Click. A non-symbol argument throws WrongType.
	 */
	public static SimpleSymbol symbolAppend(Object[] args) throws Throwable {
		LList symbols = LList.makeList(args, 0);
		LList list = LList.Empty;
		Object obj = symbols;
		while (obj != LList.Empty) {
			Pair pair;
			try {
				pair = (Pair)obj;
			} catch (ClassCastException e) {
				throw new WrongType(e, "arg0", -2, obj);
			}
			obj = pair.getCdr();
			Object element = pair.getCar();
			Symbol symbol;
			try {
				symbol = (Symbol)element;
			} catch (ClassCastException e) {
				throw new WrongType(e, "symbol->string", 1, element);
			}
			// Prepending builds the name list backwards; reverseInPlace restores argument order
			// before the strings are appended.
			list = Pair.make(misc.symbol$To$String(symbol), list);
		}

		Object appended = Scheme.apply.apply2(strings.string$Mnappend, LList.reverseInPlace(list));
		CharSequence sequence;
		try {
			sequence = (CharSequence)appended;
		} catch (ClassCastException e) {
			throw new WrongType(e, "string->symbol", 1, appended);
		}
		return misc.string$To$Symbol(sequence);
	}

	static Object nullValue() {
		return null;
	}

	static {
		// Runs once when the class loads, before any constructor or run. Each symbol is passed
		// through readResolve, and the stored constant is the object it returns.
		try {
			LOOKUP_HANDLER = (SimpleSymbol)new SimpleSymbol("lookup-handler").readResolve();
			DISPATCH_EVENT = (SimpleSymbol)new SimpleSymbol("dispatchEvent").readResolve();
			SEND_ERROR = (SimpleSymbol)new SimpleSymbol("send-error").readResolve();
			ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol)new SimpleSymbol("add-to-form-do-after-creation").readResolve();
			ADD_TO_GLOBAL_VARS = (SimpleSymbol)new SimpleSymbol("add-to-global-vars").readResolve();
			ADD_TO_COMPONENTS = (SimpleSymbol)new SimpleSymbol("add-to-components").readResolve();
			ADD_TO_EVENTS = (SimpleSymbol)new SimpleSymbol("add-to-events").readResolve();
			ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-global-var-environment").readResolve();
			IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("is-bound-in-form-environment").readResolve();
			LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("lookup-in-form-environment").readResolve();
			ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol)new SimpleSymbol("add-to-form-environment").readResolve();
			ANDROID_LOG_FORM = (SimpleSymbol)new SimpleSymbol("android-log-form").readResolve();
			TAG_READ = (SimpleSymbol)new SimpleSymbol("TagRead").readResolve();
			NEARFIELD1_TAG_READ = (SimpleSymbol)new SimpleSymbol("NearField1$TagRead").readResolve();
			COLOR_RED = IntNum.make(-65536);
			MESSAGE = (SimpleSymbol)new SimpleSymbol("$message").readResolve();
			TAG_WRITTEN = (SimpleSymbol)new SimpleSymbol("TagWritten").readResolve();
			NEARFIELD1_TAG_WRITTEN = (SimpleSymbol)new SimpleSymbol("NearField1$TagWritten").readResolve();
			COLOR_YELLOW = IntNum.make(-256);
			NEARFIELD_CLASS_2 = new FString("com.google.appinventor.components.runtime.NearField");
			NEARFIELD_CLASS = new FString("com.google.appinventor.components.runtime.NearField");
			LABEL_CLASS_2 = new FString("com.google.appinventor.components.runtime.Label");
			HEIGHT = (SimpleSymbol)new SimpleSymbol("Height").readResolve();
			LABEL_CLASS = new FString("com.google.appinventor.components.runtime.Label");
			BTN_READ_CLICK = (SimpleSymbol)new SimpleSymbol("btn_read$Click").readResolve();
			COLOR_LIGHT_GRAY_2 = IntNum.make(-3355444);
			LBL_READ = (SimpleSymbol)new SimpleSymbol("lbl_read").readResolve();
			BUTTON_CLASS_4 = new FString("com.google.appinventor.components.runtime.Button");
			BTN_READ = (SimpleSymbol)new SimpleSymbol("btn_read").readResolve();
			BUTTON_CLASS_3 = new FString("com.google.appinventor.components.runtime.Button");
			CLICK = (SimpleSymbol)new SimpleSymbol("Click").readResolve();
			BTN_WRITE_CLICK = (SimpleSymbol)new SimpleSymbol("btn_write$Click").readResolve();
			TEXT_TO_WRITE = (SimpleSymbol)new SimpleSymbol("TextToWrite").readResolve();
			BOOLEAN_TYPE = (SimpleSymbol)new SimpleSymbol("boolean").readResolve();
			READ_MODE = (SimpleSymbol)new SimpleSymbol("ReadMode").readResolve();
			NEARFIELD1 = (SimpleSymbol)new SimpleSymbol("NearField1").readResolve();
			COLOR_LIGHT_GRAY = IntNum.make(-3355444);
			BACKGROUND_COLOR = (SimpleSymbol)new SimpleSymbol("BackgroundColor").readResolve();
			BUTTON_CLASS_2 = new FString("com.google.appinventor.components.runtime.Button");
			TEXT_PROPERTY = (SimpleSymbol)new SimpleSymbol("Text").readResolve();
			BTN_WRITE = (SimpleSymbol)new SimpleSymbol("btn_write").readResolve();
			BUTTON_CLASS = new FString("com.google.appinventor.components.runtime.Button");
			TEXTBOX_CLASS_2 = new FString("com.google.appinventor.components.runtime.TextBox");
			HINT = (SimpleSymbol)new SimpleSymbol("Hint").readResolve();
			NUMBER_TYPE = (SimpleSymbol)new SimpleSymbol("number").readResolve();
			FILL_PARENT = IntNum.make(-2);
			WIDTH = (SimpleSymbol)new SimpleSymbol("Width").readResolve();
			TXT_WRITE = (SimpleSymbol)new SimpleSymbol("txt_write").readResolve();
			TEXTBOX_CLASS = new FString("com.google.appinventor.components.runtime.TextBox");
			TITLE = (SimpleSymbol)new SimpleSymbol("Title").readResolve();
			TEXT_TYPE = (SimpleSymbol)new SimpleSymbol("text").readResolve();
			APP_NAME = (SimpleSymbol)new SimpleSymbol("AppName").readResolve();
			NULL_VALUE = (SimpleSymbol)new SimpleSymbol("*the-null-value*").readResolve();
			GET_MESSAGE = (SimpleSymbol)new SimpleSymbol("getMessage").readResolve();
			SCREEN1 = (SimpleSymbol)new SimpleSymbol("Screen1").readResolve();
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public void run() {
		// Swaps the context's consumer for VoidConsumer while the body runs, so values written to
		// it by run(ctx) are discarded. The saved consumer goes to runCleanup whether or not the
		// body threw.
		CallContext ctx = CallContext.getInstance();
		Consumer consumer = ctx.consumer;
		ctx.consumer = VoidConsumer.instance;
		try {
			run(ctx);
		} catch (Throwable th) {
			ModuleBody.runCleanup(ctx, th, consumer);
			return;
		}
		ModuleBody.runCleanup(ctx, null, consumer);
	}

	// Throws any throwable unchanged, without declaring or wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Declared to return RuntimeException only so callers can write throw rethrow(x); it never
		// returns normally.
		throw (T) thrown;
	}
}
