/*
 * Handles the reading toolbar's TTS, AUTO and SCREEN buttons, chosen by each view's String tag;
 * other tags do nothing. TTS starts speech and SCREEN toggles orientation. AUTO starts auto-scroll
 * only after three checks, each of which shows its own toast and stops: an HTML fee page is
 * current, two pages are shown, or the layout is vertical.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.AutoScrollTipManager;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.read.R;

import java.util.HashMap;

class ToolbarClickListener implements View.OnClickListener {
    final Activity_BookBrowser_TXT activity;

    ToolbarClickListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT) {
        this.activity = activity_BookBrowser_TXT;
    }

    @Override
    public void onClick(View v) {
        String state = (String) v.getTag();
        // "TTS".equals avoids a throw when the tag is null, but a non-String tag still fails the
        // cast.
        if ("TTS".equals(state)) {
            this.activity.startTts();
        } else if ("AUTO".equals(state)) {
            if (this.activity.layoutCore.isHtmlFeePageCur()) {
                APP.showToast(R.string.fee_page_TTS_toast);
            } else if (this.activity.layoutCore.isTwoPage()) {
                APP.showToast(APP.getString(R.string.double_flip_not_import_autoreading));
            } else if (this.activity.book.isVerticalLayout()) {
                APP.showToast(APP.getString(R.string.vertical_layout_not_import_autoreading));
            } else {
                // Logging failures are swallowed, so analytics can never block auto-scroll.
                try {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("tg", String.valueOf(1));
                    params.put("val", String.valueOf(ConfigMgr.getInstance().getReadConfig().mAutoScrollSpeed));
                    BEvent.event("bkmu08", params);
                } catch (Exception e) {
                }
                // The feature task and the tip come before the start request, so they happen
                // whatever the layout core then does.
                TaskMgr.getInstance().addFeatureTask(11);
                AutoScrollTipManager.getInstance().showAutoScrollTip();
                this.activity.layoutCore.onTryStartAutoScroll();
            }
        } else if ("SCREEN".equals(state)) {
            this.activity.toggleScreenOrientation();
        }
    }
}
