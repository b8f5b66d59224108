/*
 * Orders Integer keys from largest to smallest; TypeSortTask uses it so its group map iterates
 * from the highest group constant downward.
 */
package app.shelf.sort;

import java.util.Comparator;

class IntegerDescComparator implements Comparator {
	final TypeSortTask owner;

	IntegerDescComparator(TypeSortTask owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDescending((Integer) lhs, (Integer) rhs);
	}

	public int compareDescending(Integer lhs, Integer rhs) {
		if (lhs.intValue() < rhs.intValue()) {
			return 1;
		} else if (lhs.intValue() > rhs.intValue()) {
			return -1;
		}
		return 0;
	}
}
