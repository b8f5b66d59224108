/*
 * Creates the last-login popup and places it under an anchor in the other-login layout once the
 * anchor is laid out, storing the window in the helper for later dismissal.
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

class OtherLoginPopupListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LoginRecordHelper owner;
    final View anchorView;
    final Activity activity;
    final int popupWidth;
    final View parentView;

    OtherLoginPopupListener(LoginRecordHelper helper, View anchor, Activity activity, int popupWidth, View parent) {
        this.owner = helper;
        this.anchorView = anchor;
        this.activity = activity;
        this.popupWidth = popupWidth;
        parentView = parent;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself makes this run once; otherwise each relayout would create and show
        // another popup.
        anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.login_recoder_layout, null);
        owner.recordPopup = new BasePopupWindow(view, popupWidth, Util.dipToPixel(APP.getAppContext(), 30));
        owner.recordPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        Rect rect = new Rect();
        // These screen bounds set the placement below; e.g. anchor left 200, anchor width 80 and
        // popup width 120 give x = 200 - (120 - 80) / 2 = 180, with y at the anchor's bottom.
        anchorView.getGlobalVisibleRect(rect);
        // 弹窗水平居中于锚点视图下方
        owner.recordPopup.showAtLocation(parentView, Gravity.NO_GRAVITY, rect.left - (popupWidth - anchorView.getWidth()) / 2, rect.bottom);
    }
}
