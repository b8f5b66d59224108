/*
 * Hands a new book list to a GuessLikeView and starts loading its covers.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import java.util.ArrayList;

class GuessLikeSetRunnable implements Runnable {
    final ArrayList items;
    final GuessLikeView guessLikeView;

    GuessLikeSetRunnable(GuessLikeView view, ArrayList arrayList) {
        this.guessLikeView = view;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The list is assigned before loadCovers, so loading reads the new books.
        this.guessLikeView.books = this.items;
        this.guessLikeView.loadCovers();
    }
}
