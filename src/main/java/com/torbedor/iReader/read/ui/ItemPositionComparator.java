/*
 * Orders pager item records by ascending position using subtraction; the raw compare casts both
 * arguments to GalleryViewPager.ItemInfo.
 */
package com.torbedor.iReader.read.ui;

import java.util.Comparator;

final class ItemPositionComparator implements Comparator {
    public int compareItemPosition(GalleryViewPager.ItemInfo lhs, GalleryViewPager.ItemInfo rhs) {
        return lhs.position - rhs.position;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareItemPosition((GalleryViewPager.ItemInfo) lhs, (GalleryViewPager.ItemInfo) rhs);
    }
}
