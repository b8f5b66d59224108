/*
 * Runnable that, when run, calls startScroll on the given CartoonListView with 0 and the stored
 * position.
 */
package com.torbedor.iReader.cartoon.view;

class ListScrollTask implements Runnable {
    final CartoonListView listView;
    final int position;

    ListScrollTask(CartoonListView listView, int position) {
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        listView.startScroll(0, position);
    }
}
