/*
 * Hides the soft keyboard attached to listView whenever the list's scrolling goes idle, using the
 * application context.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.UiUtil;

class KeyboardHideLoadMoreListener implements ViewLoadMore.ScrollIdleListener {
        final ActivityDetailEdit activity;
        
        KeyboardHideLoadMoreListener(ActivityDetailEdit activity) {
            super();
            this.activity = activity;
        }
    
        @Override
        public void onScrollIdle() {
            UiUtil.hideVirtualKeyboard(APP.getAppContext(), activity.listView);
        }
    }
