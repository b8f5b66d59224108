/*
 * Creates the last-login popup and places it over the mail login anchor once that anchor is laid
 * out, storing the window in the helper so it can be dismissed later.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;

class MailLoginPopupListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginRecordHelper owner;
    final View anchorView;
    final Activity activity;
    final int popupWidth;
    final View parentView;
    final int xOffset;

    MailLoginPopupListener(LoginRecordHelper helper, View anchor, Activity activity, int popupWidth, View parent, int xOffset) {
        owner = helper;
        anchorView = anchor;
        this.activity = activity;
        this.popupWidth = popupWidth;
        parentView = parent;
        this.xOffset = xOffset;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so the popup is built on the first layout pass only, not on every
        // later one.
        anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.login_recoder_layout, null);
        owner.recordPopup = new BasePopupWindow(view, popupWidth, Util.dipToPixel(APP.getAppContext(), 30));
        Rect rect = new Rect();
        anchorView.getGlobalVisibleRect(rect);
        owner.recordPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The popup's right edge sits xOffset left of the anchor's right edge, and its top at 70%
        // of the anchor's height; e.g. right 500, width 120 and offset 20 give x 360, and top 300
        // with height 100 gives y 370.
        owner.recordPopup.showAtLocation(parentView, Gravity.NO_GRAVITY, rect.right - popupWidth - xOffset, rect.top + (int) (rect.height() * 0.7f));
    }
}
