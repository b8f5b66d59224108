/*
 * Handles a tap on one of five language buttons. It clears every checkmark image, shows the one
 * beside the tapped button, stores that button's locale code in activity.language, then moves the
 * pager on. It writes the activity's fields directly, so those views must exist before any click
 * arrives.
 */
package com.torbedor.read.ui.activity.SelectBook;

import android.view.View;

class Item0ClickListener implements View.OnClickListener {
    final SelectBookActivity activity;

    Item0ClickListener(SelectBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //重置
        activity.thImage.setVisibility(View.INVISIBLE);
        activity.idImage.setVisibility(View.INVISIBLE);
        activity.enImage.setVisibility(View.INVISIBLE);
        activity.krImage.setVisibility(View.INVISIBLE);
        activity.zhImage.setVisibility(View.INVISIBLE);
        //點了哪個，對應的imageviwe就顯示
        if (v == activity.thButton) {
            activity.thImage.setVisibility(View.VISIBLE);
            activity.language = "th-th";
        } else if (v == activity.idButton) {
            activity.idImage.setVisibility(View.VISIBLE);
            activity.language = "in-id";
        } else if (v == activity.enButton) {
            activity.enImage.setVisibility(View.VISIBLE);
            activity.language = "en-us";
        } else if (v == activity.krButton) {
            activity.krImage.setVisibility(View.VISIBLE);
            activity.language = "ko-kr";
        } else if (v == activity.zhButton) {
            activity.zhImage.setVisibility(View.VISIBLE);
            activity.language = "zh-cn";
        }

        // Advancing runs after every branch, so picking a language is also what moves to the next
        // page.
        activity.goNextPage();
    }
}
