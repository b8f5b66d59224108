/*
 * Handles the reply to a booklist update sent from ActivityDetailEdit and carries the bookId and
 * bookName to pass on after success. A zero code posts BookListUpdateRunnable, which calls
 * onEditSuccess and clears edit.saving. A nonzero code clears saving and posts
 * FilterPromptRunnable with the edit window. A null body, a parse error or msgType 0 clears saving
 * and shows the update-fail toast.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.window.WindowBookListEdit;
import com.torbedor.net.OnHttpsEventListener;
import com.torbedor.read.R;

import org.json.JSONObject;

class BookListUpdateListener implements OnHttpsEventListener {
    final ActivityDetailEdit edit;
    final String bookId;
    final String bookName;

    BookListUpdateListener(ActivityDetailEdit edit, String bookId, String bookName) {
        this.edit = edit;
        this.bookId = bookId;
        this.bookName = bookName;
    }

    @Override
    public void onHttpEvent(int msgType, Object retObj) {
        if (msgType == 0) {
            edit.saving = false;
            APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
        } else if (msgType == 5) {
            try {
                if (retObj != null) {
                    String json = (String) retObj;
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        // saving stays true until BookListUpdateRunnable runs on the UI thread.
                        edit.runOnUiThread(new BookListUpdateRunnable(this));
                    } else {
                        String msg = object.getString("msg");
                        edit.saving = false;
                        WindowBookListEdit window = (WindowBookListEdit) edit.mControl.getWindow(900000010);
                        edit.runOnUiThread(new FilterPromptRunnable(this, code, window, msg));
                        // Returning here skips the final dismissEditWindowOnUi call, so the edit
                        // window stays open to show the prompt.
                        return;
                    }
                } else {
                    edit.saving = false;
                    APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
                }
            } catch (Exception e) {
                edit.dismissEditWindowOnUi();
                edit.saving = false;
                APP.showToast(APP.getString(R.string.booklist_detail_update_fail));
            }
        }
        // Reached on every path except the nonzero-code return, including msgType values other
        // than 0 and 5.
        edit.dismissEditWindowOnUi();
    }
}
