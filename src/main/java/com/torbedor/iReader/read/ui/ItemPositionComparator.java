package com.torbedor.iReader.read.ui;

import java.util.Comparator;

/**
 * Orders pager items by ascending position; the subtraction assumes positions are small enough not
 * to overflow.
 */
final class ItemPositionComparator implements Comparator {
    public int compareItemPosition(GalleryViewPager.ItemInfo itemInfo, GalleryViewPager.ItemInfo actVal) {
        return itemInfo.position - actVal.position;
    }

    @Override
    public int compare(Object obj0, Object obj1) {
        return compareItemPosition((GalleryViewPager.ItemInfo) obj0, (GalleryViewPager.ItemInfo) obj1);
    }
}
