/*
 * Opens search on the add-book screen. It records a bookSearch event, shows the search frame in
 * place of the cloud view, and requests the soft keyboard for the search frame's input view.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.UiUtil;

class SearchClickListener implements View.OnClickListener {

    final ActivityBookListAddBook activity;

    SearchClickListener(ActivityBookListAddBook activity){
        this.activity = activity;
    }

    @Override public void onClick(View v) {

        BEvent.event("bookSearch");
        activity.searchFrame.setVisibility(View.VISIBLE);
        activity.cloudView.setVisibility(View.GONE);
        UiUtil.requestVirtualKeyboard(activity, activity.searchFrame.getInputView());
    }
}
