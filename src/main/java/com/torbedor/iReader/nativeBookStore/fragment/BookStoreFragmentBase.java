/*
 * Base for book-store fragments that routes the back key through BookStoreFragmentManager and
 * tells whether this fragment is the manager's current page by comparing pageTitle with the
 * manager's current tag.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.view.KeyEvent;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.tools.Util;

public abstract class BookStoreFragmentBase extends CommonFragmentBase {
    public static final String NAV_DATA_KEY = "NAV_DATA";

    public static final int STORE_TYPE = 2;

    public boolean isVisibleToUser;// 上次处理 onUserVisibleChanged 时的可见状态

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // When Util.doubleClickFilter reports true, the back key is consumed without
            // navigating; otherwise it is consumed only if the manager went back, and false is
            // returned.
            if (!Util.doubleClickFilter(0L)) {
                if (BookStoreFragmentManager.getInstance().goBack()) {
                    return true;
                }
            } else
                return true;
        }
        return false;
    }

    public boolean isCurrentFragment() {
        // A null pageTitle never matches, so such a fragment is never the current one.
        return pageTitle != null && pageTitle.equals(BookStoreFragmentManager.getInstance().getCurrentTag());
    }

    /**
     * Hides or shows the host activity's system status bar; a page that hid it calls this with
     * false when it goes away.
     */
    public void hideBarView(boolean hide) {
        Activity activity = getActivity();
        if (activity instanceof FragmentActivityBase) {
            if (hide) {
                ((FragmentActivityBase) activity).hideSystemStatusBar();
            } else {
                ((FragmentActivityBase) activity).showSystemStatusBar();
            }
        }
    }
}
