/*
 * Handles a click on a recommendation image by logging an analytics event and opening a store item
 * built from the held RecommendInfo. The item type decides whether the book's id and book type, or
 * the activity's value, text and value type, fill the StoreImageBean passed to the launcher.
 */
package com.torbedor.iReader.PullToRefresh;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;

import dialog.RecommendInfo;

import app.bookstore.util.BookBrowserLauncher;

class SectionImageClickListener implements View.OnClickListener {

        final RecommendInfo item;
        final BookShelfPullLayout.PullItem pullLayout;

        SectionImageClickListener(BookShelfPullLayout.PullItem pullLayout, RecommendInfo item) {
            this.pullLayout = pullLayout;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The event is logged before the type check, so it fires on every click whichever
            // branch runs.
            BEvent.gaEvent("activity", "activity_enter", null, null);
            StoreImageBean storeImageBean = new StoreImageBean();
            storeImageBean.mStyle = "SECTION_STYLE_CUSTOM_IMAGE";
            // type 1 is a book recommendation, anything else is a section
            if (item.getType() == 1) {
                storeImageBean.setValue(item.getBook().getId());
                storeImageBean.setValueType(item.getBook().getBookType());
                BookBrowserLauncher.openStoreItem("bookshelf", "book", storeImageBean, null);
            } else {
                storeImageBean.setValue(item.getActivity().getValue());
                storeImageBean.setText(item.getActivity().getText());
                // Unlike the book branch, the launcher's category comes from the activity's value
                // type rather than the fixed "book".
                BookBrowserLauncher.openStoreItem("bookshelf", item.getActivity().getValueType(), storeImageBean, null);
            }
        }
    }
