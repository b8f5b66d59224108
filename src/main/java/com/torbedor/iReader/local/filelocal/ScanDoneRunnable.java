/*
 * Posted by ScanResultCallback when an import finishes. It closes the primary progress dialog,
 * toasts the result with the given count, refreshes both list adapters, may show the rating
 * prompt, and reports event mu0104 with tg set to 1.
 */
package com.torbedor.iReader.local.filelocal;

import android.text.Html;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.RatingPromptHelper;
import com.torbedor.read.R;

import java.util.HashMap;

class ScanDoneRunnable implements Runnable {
    final ScanResultCallback parent;
    final int                count;

    ScanDoneRunnable(ScanResultCallback owner, int num) {
        this.parent = owner;
        this.count = num;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        // 显示文件添加处理结果。
        APP.showToastSpanned(Html.fromHtml(String.format(APP.getString(R.string.file_tip_add2shelf), count)));
        // 更新显示。
        if (parent.activity.localBookAdapter != null) {
            parent.activity.localBookAdapter.refresh();
        }
        if (parent.activity.indexBookAdapter != null) {
            parent.activity.indexBookAdapter.refresh();
        }
        // 导入完成后提示评分
        if (parent.activity.initialFlag) {
            // The rating prompt is considered only while initialFlag is set, and it is shown only
            // if the "RatingLocalImport" preference is true or unset. The flag is cleared either
            // way, so later completions skip this check.
            boolean isFirstTime = SPHelper.getInstance().getBoolean("RatingLocalImport", true);
            if (isFirstTime) {
                RatingPromptHelper.showRatingPrompt(RatingPromptHelper.RatingSource.LOCAL_IMPORT);
            }
            parent.activity.initialFlag = false;
        }
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("set", String.valueOf(count));
        map.put("tg", String.valueOf(1));
        BEvent.event("mu0104", map);
    }
}
