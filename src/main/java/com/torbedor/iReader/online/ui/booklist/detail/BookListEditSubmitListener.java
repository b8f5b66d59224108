/*
 * Receives the result of the book list edit window. When the window's current type is 1 the info
 * is cast to BookListDetail, a name that is blank after trimming is rejected with a toast, and
 * otherwise the name and description go to activity.modifyInfo. Cancel hides the edit window.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.read.R;

    // 书单修改回调
    class BookListEditSubmitListener implements WindowBookListEdit.BookListClickListener {
        final ActivityDetailEdit activity;
        final WindowBookListEdit window;
        
        BookListEditSubmitListener(ActivityDetailEdit activity, WindowBookListEdit window) {
            super();
            this.activity = activity;
            this.window = window;
        }
    
        @Override
        public void onComplete(WindowBookListEdit.BookListInfo bookListInfo) {
            // Other window types are ignored; the cast below relies on type 1 delivering a
            // BookListDetail.
            if (window.getCurrentType() == 1) {
                WindowBookListEdit.BookListDetail listDetail = (WindowBookListEdit.BookListDetail) bookListInfo;
                // Trimming makes a name of only spaces count as empty.
                if (TextUtils.isEmpty(listDetail.name.trim())) {
                    APP.showToast(APP.getString(R.string.booklist_detail_name_is_empty));
                    return;
                }
                activity.modifyInfo(listDetail.name,listDetail.description);
            }
        }
    
        @Override
        public void onCancel() {
            activity.hideEditWindow();
        }
    }
