/*
 * Forwards every click it receives, unchanged, to AbsActivityDetail.bindClick along with the
 * clicked view.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
    final AbsActivityDetail detail;

    DetailClickListener(AbsActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.bindClick(v);
    }
}
