/*
 * Orders CartoonViewPager.PagerItem objects by ascending position; any other object type fails the
 * cast.
 */
package com.torbedor.iReader.cartoon.view;

import java.util.Comparator;

final class PagerItemComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        return compareItems((CartoonViewPager.PagerItem) object1, (CartoonViewPager.PagerItem) object2);
    }

    public int compareItems(CartoonViewPager.PagerItem item1, CartoonViewPager.PagerItem item2) {
        // Subtraction sets the sign, e.g. positions 2 and 5 give -3, so item 2 sorts first.
        return item1.position - item2.position;
    }
}
