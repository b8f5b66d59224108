/*
 * Routes clicks on the add-book screen. The reconnect view reloads the cloud books. The finish
 * button logs a submit event with the selection size and which page is showing, then hands the
 * selection to the activity for submission.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class BookListAddBookClickListener implements View.OnClickListener {
    final ActivityBookListAddBook activity;

    BookListAddBookClickListener(ActivityBookListAddBook activity){
        this.activity = activity;
    }



    @Override
    public void onClick(View v) {
        if(v == activity.reConnectView){
            // 重新加载数据
            activity.loadCloudBooks();
        }else if(v == activity.finishButton){
            // 点击完成按钮, 提交选择的书籍
            HashMap<String, String> params = new HashMap<>();
            params.put("num", activity.selectedBookNames.size() + "");
            // The page is reported from the search frame's visibility. For example, submitting 3
            // books while the frame is visible logs num=3, page=1.
            if(activity.searchFrame.getVisibility() == View.VISIBLE)
                params.put("page","1");
            else params.put("page", "2");

            BEvent.event("bookPlus_submit",params);

            // Captured before submission starts and passed to the callback along with this
            // listener.
            final boolean hasSelected = activity.hasSelectedBooks();
            activity.submitSelectedBooks(new BookListAddBookCallback(this, hasSelected));
        }
    }

}
