/*
 * Runnable that attaches a new GridItemClickListener to the gift grid, so taps work again after a
 * lucky-gift request fails.
 */
package com.torbedor.iReader.nativeBookStore.activity;

class SetItemClickRunnable implements Runnable {
    final SignHttpListener listener;

    SetItemClickRunnable(SignHttpListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.gridView.setItemClickListener(new GridItemClickListener(this));
    }
}
