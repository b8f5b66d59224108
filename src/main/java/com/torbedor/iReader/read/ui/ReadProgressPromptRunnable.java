/*
 * Shows a dialog offering to jump to a synced reading position held in ratingHelper. It returns
 * early in several cases: while text-to-speech is playing, while the reader container's parent has
 * more than one child, or while another window is shown. It also returns early when there is no
 * record or the record has no position. Otherwise it builds the message from the sync date, time,
 * device and chapter, and hands the buttons to ProgressPromptCompoundListener.
 */
package com.torbedor.iReader.read.ui;

import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.read.R;
import util.StringUtils;

class ReadProgressPromptRunnable implements Runnable {
    final Activity_BookBrowser_TXT activity;

    ReadProgressPromptRunnable(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null reader controller counts as not playing.
        if (this.activity.readerController == null || this.activity.readerController.getTTSStatus() != TTSStatus.Play) {
            View parent = (View) this.activity.browserContainer.getParent();
            View view = this.activity.getWindow().getDecorView();
            int curentCount = 0;
            if (view != null && (view instanceof ViewGroup)) {
                curentCount = ((ViewGroup) view).getChildCount();
            }
            // Defaults to 1, so a missing parent, or one that is not a view group, lets the prompt
            // continue; two or more children stop it.
            int realCount = 1;
            if (parent != null && (parent instanceof ViewGroup)) {
                realCount = ((ViewGroup) parent).getChildCount();
            }
            if (realCount > 1) {
                return;
            }
            if (this.activity.mControl == null || !this.activity.mControl.hasShowWindow()) {
                if (this.activity.ratingHelper != null) {
                    String text = this.activity.getString(R.string.cloud_load_book_sys);
                    // The date is the "today" string when the update time falls on the current
                    // day; otherwise it is formatted as year, month and day.
                    String date = Util.compareToday(this.activity.ratingHelper.updateTime, System.currentTimeMillis()) ? this.activity.getString(R.string.today) : Util.getyyyy_MM_dd(this.activity.ratingHelper.updateTime);
                    if (!StringUtils.isEmpty(this.activity.ratingHelper.readPosition)) {
                        String chapName = this.activity.layoutCore.getChapterNameByPosition(this.activity.ratingHelper.readPosition);
                        LOG.I("LOG", "rsp.mReadpostion:" + this.activity.ratingHelper.readPosition + " chapName:" + chapName);
                        if (StringUtils.isEmpty(chapName)) {
                            // An empty chapter name falls back to a placeholder string, so the
                            // message never has a blank slot.
                            chapName = APP.getString(R.string.chap_name_none);
                        }
                        // The format arguments are, in order, the date, the hour and minute, the
                        // device name or a placeholder, and the chapter. The filled text is parsed
                        // as HTML before it is shown.
                        Spanned showText = Html.fromHtml(String.format(text, new Object[]{date, Util.getHH_mm(this.activity.ratingHelper.updateTime), StringUtils.isEmpty(this.activity.ratingHelper.deviceName) ? this.activity.getString(R.string.device_none) : this.activity.ratingHelper.deviceName, chapName}));
                        ButtonDialog dlg = new ButtonDialog(this.activity);
                        ViewGroup vGroup = (ViewGroup) LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.alert_delete_base, null);
                        dlg.setCenterView(vGroup);
                        dlg.setTitle(R.string.tanks_tip);
                        dlg.setCanceledOnTouchOutside(false);
                        TextView showView = (TextView) vGroup.findViewById(R.id.delete_source_show);
                        showView.setText(showText);
                        showView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                        // The layout's checkbox is hidden, so only the message shows.
                        vGroup.findViewById(R.id.delete_source_checkbox).setVisibility(View.GONE);
                        Boolean[] boolArr = new Boolean[]{Boolean.valueOf(false), Boolean.valueOf(true)};
                        // With cancel and outside touch both turned off, the dialog can only be
                        // left through a button, which goes through the compound listener.
                        dlg.setCancelable(false);
                        dlg.setButtonTexts(R.array.alert_btn_d, boolArr, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
                        dlg.setCompoundChangeListener(new ProgressPromptCompoundListener(this, dlg));
                        dlg.show();
                    }
                }
            }
        }
    }
}
