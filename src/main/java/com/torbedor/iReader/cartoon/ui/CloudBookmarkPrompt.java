/*
 * Asks the user whether to jump to a reading position that was saved to the cloud. run() gives up
 * if a prompt is already showing, if another view sits over the content, or if a control window is
 * open. It prompts only when the saved position is behind the current one. The message fills a
 * format resource with the save date, time, device name, chapter and page. It is shown in a
 * two-button dialog stored in activity.alertDialog, and CloudBookmarkPromptListener acts on the
 * choice using the parsed position.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import cloud.NoteData;
import re.GroupButtonDialog;
import util.StringUtils;

class CloudBookmarkPrompt implements Runnable {
    final NoteData bookmark;
    final ActivityCartoon activity;

    CloudBookmarkPrompt(final ActivityCartoon activity_, NoteData bookmark_) {
        activity = activity_;
        bookmark = bookmark_;
    }

    @Override
    public void run() {
        // Because the dialog is stored on the activity, this check keeps a second prompt from
        // stacking on top of the first.
        if (activity.alertDialog != null && activity.alertDialog.isShowing()) {
            return;
        }
        // 内容区域显示在最前，禁止显示弹出框
        final ViewParent rootVp = (ViewParent) activity.findViewById(android.R.id.content);
        View root = (View) rootVp;
        final View AFV = activity.getWindow().getDecorView();
        int childNum = 0;
        if (AFV != null && AFV instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) AFV;
            childNum = vg.getChildCount();
        }
        // Defaults to 1 so that a missing or non-group content view counts as nothing covering the
        // reader. More than one child under the content view means something is drawn over the
        // reader, so no prompt is shown.
        int childNum2 = 1;
        if (root != null && root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            childNum2 = vg.getChildCount();

        }
        if (childNum2 > 1
                || activity.mControl != null && activity.mControl.hasShowWindow()) {
            return;
        }
        if (bookmark == null) return;

        String strFormat = activity.getString(R.string.cloud_load_book_sys);
        String date = activity.getString(R.string.today);
        // A save made on the same day shows the "today" string instead of a date.
        if (!Util.compareToday(bookmark.updateTime, System.currentTimeMillis())) {
            date = Util.getyyyy_MM_dd(bookmark.updateTime);
        }
        if (StringUtils.isEmpty(bookmark.readPosition))
            return;
        // ids[0] is used as a 1-based chapter number (the chapter name is looked up at ids[0] -
        // 1). ids[1] is used as the page within that chapter.
        final int[] ids = CartoonUtil.parseOpenPosition(bookmark.readPosition);
        String chapName = "";
        if (activity.readState.isBehindCurrent(bookmark.readPosition)) {
            String tmp = String.format(activity.getString(R.string.cartoon_read_bookmark_page), ids[1]);
            // Converts the chapter number to a zero-based index, clamped so that chapter 0 maps to
            // index 0 rather than -1. For example, ids {3, 5} looks up the name at index 2 and
            // appends the text for page 5.
            int key = ids[0] - 1;
            if (key < 0) {
                key = 0;
            }
            chapName = activity.readState.getChapterName(key);
            chapName = chapName + tmp;
            // The page text has already been appended, so this fallback applies only when both the
            // name and the page text are empty.
            if (StringUtils.isEmpty(chapName)) {
                chapName = APP.getString(R.string.chap_name_none);
            }
        } else {
            return;
        }
        strFormat = String.format(strFormat, date,
                Util.getHH_mm(bookmark.updateTime), StringUtils.isEmpty(bookmark.deviceName) ? activity.getString(R.string.device_none) : bookmark.deviceName, chapName);
        Spanned sp = Html.fromHtml(strFormat);
        activity.alertDialog = new GroupButtonDialog(activity);
        ViewGroup vg = (ViewGroup) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.alert_delete_base, null);
        activity.alertDialog.setCenterContent(vg);

        activity.alertDialog.setTitle(R.string.tanks_tip);
        activity.alertDialog.setCanceledOnTouchOutside(false);
        TextView deleteInfo = (TextView) vg.findViewById(R.id.delete_source_show);
        deleteInfo.setText(sp);
        deleteInfo.setGravity(Gravity.CENTER);

        View cb = vg.findViewById(R.id.delete_source_checkbox);
        cb.setVisibility(View.GONE);
        // One flag per button from R.array.alert_btn_d. The listener treats a true data value as
        // the choice to jump.
        Boolean[] isCheck = new Boolean[2];
        isCheck[0] = false;
        isCheck[1] = true;
        activity.alertDialog.setCancelable(false);
        int normalTextColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int defaultTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int selectedTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        activity.alertDialog.setButtonsFromArray(R.array.alert_btn_d, isCheck, normalTextColor, defaultTextColor, selectedTextColor);
        activity.alertDialog.setCompoundListener(new CloudBookmarkPromptListener(this, ids));

        if (!activity.alertDialog.isShowing()) {
            activity.alertDialog.show();
        }

    }
}
