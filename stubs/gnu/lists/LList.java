// Stand-in for Kawa 1.x's gnu.lists.LList: a Scheme list, either Empty or a chain of Pairs.
package gnu.lists;

import java.util.ArrayList;
import java.util.List;

public class LList {
	public static final LList Empty = new LList();

	LList() {
	}

	/** The list of args[start..]. */
	public static LList makeList(Object[] args, int start) {
		LList list = Empty;
		for (int i = args.length; --i >= start; ) {
			list = new Pair(args[i], list);
		}
		return list;
	}

	public static Pair list2(Object first, Object second) {
		return new Pair(first, new Pair(second, Empty));
	}

	public static Pair list4(Object first, Object second, Object third, Object fourth) {
		return new Pair(first, new Pair(second, list2(third, fourth)));
	}

	/** Reverses the list by relinking its pairs, and returns the new head. */
	public static LList reverseInPlace(Object list) {
		LList reversed = Empty;
		while (list != Empty) {
			Pair pair = (Pair) list;
			list = pair.cdr;
			pair.cdr = reversed;
			reversed = pair;
		}
		return reversed;
	}

	/** The items of a proper list. */
	public static Object[] toArray(Object list) {
		List<Object> items = new ArrayList<>();
		for (; list != Empty; list = ((Pair) list).cdr) {
			items.add(((Pair) list).car);
		}
		return items.toArray();
	}
}
