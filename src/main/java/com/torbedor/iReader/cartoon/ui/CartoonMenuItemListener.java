/*
 * Reacts to the cartoon reader's menu by item id, driving the ActivityCartoon to show the chapter
 * list, the setting window, the page-style window or a SettingsOpenTask, with an analytics event
 * for each. All handling sits in onItemLongClick; onItemClick does nothing.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;
import com.torbedor.iReader.ui.window.BookShelfMenuCallback;

class CartoonMenuItemListener implements BookShelfMenuCallback {
    final ActivityCartoon cartoonActivity;

    CartoonMenuItemListener(ActivityCartoon activity) {
        cartoonActivity = activity;
    }

    @Override
    public void onItemClick(MenuItem menuItem, View view) {

    }

    @Override
    public void onItemLongClick(MenuItem item, View view) {
        // A null item is ignored rather than dispatched.
        if (item == null) {
            return;
        }
        switch (item.mId) {
            case 1:
                // The chapter list and settings openings are posted to the activity's handler with
                // delays of 300 ms and 200 ms instead of running at once.
                cartoonActivity.mHandler.postDelayed(new ShowChapterListRunnable(CartoonMenuItemListener.this), 300L);
                // When the activity has no cartoon id, the literal string "null" is sent as
                // book_id, so the parameter is never empty.
                BEvent.umEvent("book_reading_operation", UmengParams.buildParams("operation", "cartoon_chapter", "book_id", TextUtils.isEmpty(cartoonActivity.cartoonId) ? "null" : cartoonActivity.cartoonId));
                return;
            case 2:
                cartoonActivity.showSettingWindow();
                BEvent.event("lumi_click");
                BEvent.umEvent("book_reading_operation", UmengParams.buildParams("operation", "cartoon_setting", "book_id", TextUtils.isEmpty(cartoonActivity.cartoonId) ? "null" : cartoonActivity.cartoonId));
                return;
            case 3:
                cartoonActivity.showPageStyleWindow();
                BEvent.event("pageTurn_click");
                return;
            case 4:
                // Case 4 falls into default, which only returns, so no further work follows.
                cartoonActivity.mHandler.postDelayed(new SettingsOpenTask(CartoonMenuItemListener.this), 200L);
                BEvent.umEvent("book_reading_operation", UmengParams.buildParams("operation", "cartoon_more_setting", "book_id", TextUtils.isEmpty(cartoonActivity.cartoonId) ? "null" : cartoonActivity.cartoonId));
            default:
                return;
        }
    }
}
