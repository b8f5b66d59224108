/*
 * Forwards clicks to the bottom layout's bottomClickListener, reading it at click time and doing
 * nothing while it is null.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

class BottomClickForwarder implements View.OnClickListener {
    final BottomRelativeLayout layout;

    BottomClickForwarder(BottomRelativeLayout bottomRelativeLayout) {
        this.layout = bottomRelativeLayout;
    }

    @Override
    public void onClick(View v) {
        if (this.layout.bottomClickListener != null) {
            this.layout.bottomClickListener.onBottomClick(v);
        }
    }
}
