// Stand-in for Kawa 1.x's gnu.expr.Language (no registry serves a Kawa that runs this code):
// only what Screen1 calls.
package gnu.expr;

public class Language {
	static Language defaultLanguage;

	/** Makes the given language the one that the running code is evaluated in. */
	public static void setDefaults(Language language) {
		defaultLanguage = language;
	}
}
