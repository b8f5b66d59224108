/*
 * Contract for a component that holds a cartoon's chapter list and its selection. The set, add,
 * remove and clear calls change the list. The count, index and selection calls read it, and the
 * notify and refresh calls act on it.
 */
package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonBookInfo;

import java.util.List;

public interface ChapterPageController {
    int MAX_INDEX = Integer.MAX_VALUE;

    int MIN_INDEX = Integer.MIN_VALUE;

    int findChapterIndex(int i, int j);

    CartoonBookInfo.CartoonChapter getChapterAt(int i);

    void addChapters(List<CartoonBookInfo.CartoonChapter> list);

    void clearChapters();

    int getChapterCount();

    List<CartoonBookInfo.CartoonChapter> getChapters();

    int getCurrentIndex();

    int getSelectedCount();

    void notifyChanged();

    void refreshChapters();

    void removeChapters(List<CartoonBookInfo.CartoonChapter> list);

    void selectAll();

    void setChapters(List<CartoonBookInfo.CartoonChapter> list);
}
