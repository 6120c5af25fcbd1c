// Stand-in for Kawa 1.x's gnu.lists.Consumer: what a module body writes its values to.
package gnu.lists;

public interface Consumer {
	void writeObject(Object value);
}
