/*
 * Removes the issue panel from its parent when MagazineView reports a dismiss. Nulling
 * magazineView makes the next showMagazine inflate and wire a fresh view, and clearSelections
 * drops the new badges and hasMoreIssues.
 */
package com.torbedor.iReader.read.ui;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.torbedor.iReader.ui.extension.view.MagazineView;

class MagazineTouchCallback implements MagazineView.TouchCallback {
    final MagazineIssuePanel host;

    MagazineTouchCallback(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void onDismiss() {
        if (host.magazineView == null) {
            return;
        }
        ViewParent parent = host.magazineView.getParent();
        // A view that is already detached is left untouched.
        if (parent != null){
            ViewGroup activityRoot = ((ViewGroup) parent);
            activityRoot.removeView(host.magazineView);
            host.magazineView = null;
            host.clearSelections();
        }
    }
}
