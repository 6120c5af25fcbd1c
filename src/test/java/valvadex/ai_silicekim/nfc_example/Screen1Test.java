/*
 * Starts Screen1 under Robolectric from its launcher intent and checks it from the outside: the
 * views its components put into the form's vertical layout, the names bound in its form
 * environment, and which handlers its events reach. Taps go through the Android views. NFC tags
 * are presented as NDEF_DISCOVERED intents passed to onNewIntent, which the form hands to its
 * NearField component. Each test begins with the screen built in start(). The helpers find views
 * by their position in the layout, which follows the order in which the components were added.
 */
package valvadex.ai_silicekim.nfc_example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Label;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
	/**
	 * The ARGB colour the tests expect after a tap on either button, before any tag is presented.
	 */
	private static final int LIGHT_GREY = 0xFFCCCCCC;

	/**
	 * Drives the activity's lifecycle; newIntent on it is how a tag reaches the running screen.
	 */
	private ActivityController<Screen1> controller;

	private Screen1 screen;

	private LinearLayout layout;

	/** Starts Screen1 as the launcher does, from the package's launcher intent. */
	@Before
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("valvadex.ai_silicekim.nfc_example");
		controller = Robolectric.buildActivity(Screen1.class, launch).setup();
		screen = controller.get();
		// The form's own LinearLayout is the only child of the content view, so every component's
		// view sits under child 0.
		layout = (LinearLayout) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	/**
	 * Indexes 0 to 3 are the text box, the two buttons and the label, in the order their views
	 * were added; NearField adds no view.
	 */
	private TextView view(int index) {
		return (TextView) layout.getChildAt(index);
	}

	/**
	 * Casts to ColorDrawable, so call it only once a handler has set a colour; with no background,
	 * getColor runs on null and throws a NullPointerException.
	 */
	private int background() {
		return ((ColorDrawable) layout.getBackground()).getColor();
	}

	/**
	 * With no messages the intent carries no extra, like a blank tag. In write mode the stub
	 * NearField puts the written message into this same intent, so it is returned for the caller
	 * to read.
	 */
	private Intent presentTag(NdefMessage... content) {
		Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
		if (content.length > 0) {
			tag.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, content);
		}
		controller.newIntent(tag);
		return tag;
	}

	/**
	 * readResolve gives the interned symbol for the name, which the assertSame on symbolAppend's
	 * result relies on.
	 */
	private static SimpleSymbol symbol(String name) {
		return (SimpleSymbol) new SimpleSymbol(name).readResolve();
	}

	@Test
	public void startsWithItsComponentsAndEvents() throws Throwable {
		assertEquals("Screen1", screen.getTitle().toString());
		assertEquals(4, layout.getChildCount());
		EditText box = (EditText) view(0);
		assertEquals("Tag\uc5d0 \uae30\ub85d \ud560 \ubb38\uc790\ub97c \uc785\ub825\ud574\uc8fc\uc138\uc694", box.getHint().toString());
		assertEquals("Write NFC", view(1).getText().toString());
		assertEquals("Read NFC", view(2).getText().toString());
		for (int i = 0; i < 4; i++) {
			assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(i).getLayoutParams().width);
		}
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(3).getLayoutParams().height);
		Object[] components = {screen.txt_write, screen.btn_write, screen.btn_read, screen.lbl_read, screen.NearField1};
		String[] names = {"txt_write", "btn_write", "btn_read", "lbl_read", "NearField1"};
		for (int i = 0; i < names.length; i++) {
			// The message names the component whose binding did not match.
			assertSame(names[i], components[i], screen.lookupInFormEnvironment(symbol(names[i])));
		}
		// Each of the four events reaches this screen's handler.
		assertTrue(EventDispatcher.dispatchEvent(screen.btn_write, "Click"));
		assertTrue(EventDispatcher.dispatchEvent(screen.btn_read, "Click"));
		assertTrue(EventDispatcher.dispatchEvent(screen.NearField1, "TagWritten"));
		// TagRead is given its message argument; here it is a plain string, unlike the Package
		// that makes the handler fail in aFailingHandlerEndsInTheAlert.
		assertTrue(EventDispatcher.dispatchEvent(screen.NearField1, "TagRead", "x"));
		// The Scheme dispatchEvent takes the component, its name, the event and its arguments.
		assertSame(Boolean.TRUE, screen.dispatchEvent.applyN(new Object[]{screen.btn_write, "btn_write", "Click", new Object[0]}));
	}

	@Test
	public void writesTheTypedTextOntoATag() {
		((EditText) view(0)).setText("hello");
		// A written message appears on the tag later, which shows the tap turned read mode off:
		// the stub NearField writes only then.
		view(1).performClick();
		assertEquals(LIGHT_GREY, background());
		// The text was taken at the tap: a later edit waits for the next tap.
		((EditText) view(0)).setText("later");
		Intent tag = presentTag();
		NdefMessage written = (NdefMessage) tag.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)[0];
		// createTextRecord with a null language takes the default locale's language, as the stub's
		// own record does, so the two messages compare equal.
		assertEquals(new NdefMessage(NdefRecord.createTextRecord(null, "hello")), written);
		// The colour changes only once TagWritten has reached the screen's handler.
		assertEquals(0xFFFFFF00, background());
	}

	@Test
	public void readsATagsTextIntoTheLabel() {
		// The label is set first so that the tap's effect shows: the read button empties it.
		screen.lbl_read.Text("earlier");
		view(2).performClick();
		assertEquals("", view(3).getText().toString());
		assertEquals(LIGHT_GREY, background());
		// A text record whose language code is the two letters en: the stub reads the status
		// byte's low six bits as 2 and starts the text at byte 3.
		presentTag(new NdefMessage(NdefRecord.createTextRecord("en", "bonjour")));
		assertEquals("bonjour", view(3).getText().toString());
		assertEquals(0xFFFF0000, background());
	}

	@Test
	public void aFailingHandlerEndsInTheAlert() throws Throwable {
		// The Scheme process-exception takes the exception itself.
		screen.process$Mnexception.apply1(new IllegalStateException("boom"));
		// RuntimeErrorAlert puts the exception's message in the dialog.
		assertEquals("boom", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The TagRead handler signals an unbound variable when its message is a Package.
		assertFalse(EventDispatcher.dispatchEvent(screen.NearField1, "TagRead", Screen1.class.getPackage()));
		// The failed handler opened a new alert, so this one replaces the alert raised by
		// process-exception.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Unbound Variable", shadowOf(alert).getTitle().toString());
		assertEquals("The variable $message is not bound in the current context", shadowOf(alert).getMessage().toString());
		// The neutral button is the alert's only button; its listener calls finish() on the
		// activity.
		alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The dialog delivers the button click through a handler on the main looper, so the looper
		// must run before the activity reports that it is finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void strayEventsAreNotHandled() {
		// A bound component with no handler for the event: the alert, and not handled.
		EventDispatcher.registerEventForDelegation(screen, "lbl_read", "Click");
		assertFalse(EventDispatcher.dispatchEvent(screen.lbl_read, "Click"));
		assertEquals("Runtime Error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A name not bound here loses its delegation; the buttons' names, bound to other
		// components, ignore the stray one.
		Label stray = new Label(screen);
		// ghost is registered while no component is bound to that name.
		EventDispatcher.registerEventForDelegation(screen, "ghost", "Click");
		assertFalse(EventDispatcher.dispatchEvent(stray, "Click"));
		// Binding the name and a handler now comes too late: no delegation for ghost is left to
		// reach them.
		screen.addToFormEnvironment(symbol("ghost"), stray);
		// btn_read's Click handler is reused as ghost's handler, so if it ran, the background
		// would be set.
		screen.addToFormEnvironment(symbol("ghost$Click"), screen.btn_read$Click);
		assertFalse(EventDispatcher.dispatchEvent(stray, "Click"));
		// A null background shows that btn_read's handler never ran for the stray label.
		assertNull(layout.getBackground());
		// The buttons stay registered.
		view(1).performClick();
		assertEquals(LIGHT_GREY, background());
	}

	@Test
	public void symbolAppendJoinsSymbolsInOrder() throws Throwable {
		// The names are joined in argument order, and the result is the interned symbol, hence
		// assertSame.
		assertSame(symbol("foobarbaz"), Screen1.symbolAppend(new Object[]{symbol("foo"), symbol("bar"), symbol("baz")}));
		// A plain string among the arguments is refused with WrongType rather than appended.
		assertThrows(WrongType.class, () -> Screen1.symbolAppend(new Object[]{symbol("foo"), "bar"}));
	}
}
