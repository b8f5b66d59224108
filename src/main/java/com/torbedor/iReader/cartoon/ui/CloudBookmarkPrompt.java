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
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;

import cloud.CartoonDataEvent;
import util.StringUtils;

/**
 * Shows a dialog offering to jump to a cloud-synced bookmark position, unless something else is
 * already in front.
 */
class CloudBookmarkPrompt implements Runnable {
    final CartoonDataEvent bookmark;
    final ActivityCartoon activity;

    CloudBookmarkPrompt(final ActivityCartoon activity_, CartoonDataEvent bookmark_) {
        activity = activity_;
        bookmark = bookmark_;
    }

    @Override
    public void run() {
        // An existing tip dialog that is showing takes priority, so the dialog is never shown
        // twice.
        if (activity.tipDialog != null && activity.tipDialog.isShowing()) {
            return;
        }
        // 内容区域显示在最前，禁止显示弹出框
        final ViewParent rootVp = activity.rootLayout.getParent();
        View root = (View) rootVp;
        final View AFV = activity.getWindow().getDecorView();
        int childNum = 0;
        if (AFV != null && AFV instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) AFV;
            childNum = vg.getChildCount();
        }
        // The default of 1 lets the prompt continue when the root layout's parent is not a
        // ViewGroup.
        int childNum2 = 1;
        if (root != null && root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            childNum2 = vg.getChildCount();

        }
        // Any extra child over the content, or any open menu window, suppresses the prompt.
        if (childNum2 > 1
                || activity.mControl != null && activity.mControl.hasShowWindow()) {
            return;
        }
        if (bookmark == null) return;

        String strFormat = activity.getString(R.string.cloud_load_book_sys);
        String date = activity.getString(R.string.today);
        // Bookmarks from today show the "today" text; older ones show the yyyy-MM-dd date.
        if (!Util.compareToday(bookmark.time, System.currentTimeMillis())) {
            date = Util.getyyyy_MM_dd(bookmark.time);
        }
        if (StringUtils.isEmpty(bookmark.position))
            return;
        // ids[0] is a 1-based chapter and ids[1] is a page, so chapter 3 looks up chapter name key
        // 2.
        final int[] ids = CartoonUtil.parseOpenPosition(bookmark.position);
        String chapName = "";
        if (activity.reader.isPositionValid(bookmark.position)) {
            String tmp = String.format(activity.getString(R.string.cartoon_read_bookmark_page), ids[1]);
            int key = ids[0] - 1;
            // Chapter 0 or lower is clamped to key 0.
            if (key < 0) {
                key = 0;
            }
            chapName = activity.reader.getChapterName(key);
            chapName = chapName + tmp;
            // chapName already includes the page text at this point, so this fallback only applies
            // if that text is also empty.
            if (StringUtils.isEmpty(chapName)) {
                chapName = APP.getString(R.string.chap_name_none);
            }
        } else {
            return;
        }
        strFormat = String.format(strFormat, date,
                Util.getHH_mm(bookmark.time), StringUtils.isEmpty(bookmark.deviceName) ? activity.getString(R.string.device_none) : bookmark.deviceName, chapName);
        // The format string is parsed as HTML, so the device and chapter names are inserted as
        // markup.
        Spanned sp = Html.fromHtml(strFormat);
        activity.tipDialog = new ButtonDialog(activity);
        ViewGroup vg = (ViewGroup) LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.alert_delete_base, null);
        activity.tipDialog.setCenterView(vg);

        activity.tipDialog.setTitle(R.string.tanks_tip);
        activity.tipDialog.setCanceledOnTouchOutside(false);
        TextView deleteInfo = (TextView) vg.findViewById(R.id.delete_source_show);
        deleteInfo.setText(sp);
        deleteInfo.setGravity(Gravity.CENTER);

        View cb = vg.findViewById(R.id.delete_source_checkbox);
        cb.setVisibility(View.GONE);
        Boolean[] isCheck = new Boolean[2];
        isCheck[0] = false;
        isCheck[1] = true;
        // The dialog cannot be dismissed by back or an outside touch, so the user must choose a
        // button.
        activity.tipDialog.setCancelable(false);
        int normalTextColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
        int defaultTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        int selectedTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
        activity.tipDialog.setButtonTexts(R.array.alert_btn_d, isCheck, normalTextColor, defaultTextColor, selectedTextColor);
        activity.tipDialog.setCompoundChangeListener(new CloudBookmarkPromptListener(this, ids));

        if (!activity.tipDialog.isShowing()) {
            activity.tipDialog.show();
        }

    }
}
