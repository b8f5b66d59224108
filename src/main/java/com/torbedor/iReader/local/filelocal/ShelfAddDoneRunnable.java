/*
 * Finishes an add-to-shelf run on the UI handler. It closes the secondary progress dialog opened
 * by ShelfAddTipRunnable, toasts the count, refreshes both list adapters, may show the rating
 * prompt, and reports event mu0104.
 */
package com.torbedor.iReader.local.filelocal;

import android.text.Html;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 添加到书架完成后的处理。
 *
 * @see ShelfAddCallback
 */
class ShelfAddDoneRunnable implements Runnable {
    final ShelfAddCallback parent;
    final int count;

    ShelfAddDoneRunnable(ShelfAddCallback owner, int count) {
        this.parent = owner;
        this.count = count;
    }

    @Override
    public void run() {
        parent.activity.dismissSecondaryProgressDialog();
        // 显示文件添加处理结果。
        APP.showToastSpanned(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), count)));
        // 更新显示。
        if (parent.activity.indexBookAdapter != null) {
            parent.activity.indexBookAdapter.refresh();
        }
        if (parent.activity.localBookAdapter != null) {
            parent.activity.localBookAdapter.refresh();
        }
        // 导入完成后提示评分
        if (parent.activity.initialFlag) {
            // The rating check works as in ScanDoneRunnable: it needs initialFlag and a
            // "RatingLocalImport" preference that is true or unset, and it clears initialFlag
            // afterwards.
            boolean isFirstTime = SPHelper.getInstance().getBoolean("RatingLocalImport", true);
            if (isFirstTime) {
                RatingPromptHelper.showRatingPrompt(RatingPromptHelper.RatingSource.LOCAL_IMPORT);
            }
            parent.activity.initialFlag = false;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("set", String.valueOf(count));
        // tg is 0 here and 1 in ScanDoneRunnable, which tells the two completion paths apart in
        // the reported event.
        map.put("tg", String.valueOf(0));
        BEvent.event("mu0104", map);
    }

}
