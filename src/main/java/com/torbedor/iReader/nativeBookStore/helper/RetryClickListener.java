/*
 * Handles a tap on the error message: hides the error panel first, then runs the retry listener if
 * one was given.
 */
package com.torbedor.iReader.nativeBookStore.helper;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final private LoadingErrorHelper owner;

    RetryClickListener(final LoadingErrorHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.errorView.setVisibility(View.GONE);
        if (owner.retryListener != null) owner.retryListener.onClick(v);
    }

}
