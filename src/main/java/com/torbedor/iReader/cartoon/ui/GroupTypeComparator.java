/*
 * Orders download groups by albumId, returning 1 when left is larger and -1 otherwise. With
 * Collections.sort this places the downloading group (1) ahead of the downloaded group (2).
 */
package com.torbedor.iReader.cartoon.ui;

import java.util.Comparator;

class GroupTypeComparator implements Comparator {
    final CartoonDownloadDeleteView.DownloadGroupAdapter adapter;

    GroupTypeComparator(CartoonDownloadDeleteView.DownloadGroupAdapter apt){
        adapter = apt;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareByType((ChapterPager) o1, (ChapterPager) o2);
    }

    public int compareByType(ChapterPager left, ChapterPager right) {
        return left.albumId > right.albumId ? 1 : -1;
    }
}
