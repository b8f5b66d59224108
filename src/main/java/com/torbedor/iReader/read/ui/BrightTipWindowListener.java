/*
 * Reacts to a watched window closing by hiding the navigation bar. On the first close recorded in
 * preferences, it also shows a one-time dialog about brightness, with the menu's light icon drawn
 * inline in the text. The activity's settingView.closeCallbackEnabled flag lets other code
 * suppress a single close. Opening the window does nothing.
 */
package com.torbedor.iReader.read.ui;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.SystemBarUtil;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.CenteredImageSpan;
import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.read.R;

class BrightTipWindowListener implements ListenerWindowStatus {
    final Activity_BookBrowser_TXT activity;

    BrightTipWindowListener(Activity_BookBrowser_TXT activity_BookBrowser_TXT) {
        this.activity = activity_BookBrowser_TXT;
    }

    @Override
    public void onOpened(int window) {
    }

    @Override
    public void onClosed(int window) {
        // A cleared flag swallows this close once and is then re-armed
        if (!this.activity.settingView.closeCallbackEnabled) {
            this.activity.settingView.closeCallbackEnabled = true;
            return;
        }
        SystemBarUtil.closeNavigationBar(this.activity);
        // The flag is cleared before the dialog is built, so a failure while building still never
        // retries the tip.
        if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
            SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
            ButtonDialog alert = new ButtonDialog(this.activity);
            View contentView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.alert_bright_tip, null);
            alert.setTitle(R.string.bright_tip_title);
            String preStr = APP.getString(R.string.bright_tip_pre);
            String nextStr = APP.getString(R.string.bright_tip_next);
            // The "[image]" placeholder sits between the two strings and is then covered by the
            // icon span. For example, with a 10-character prefix the span covers indexes 10 to 17.
            SpannableString styleStr = new SpannableString(preStr + "[image]" + nextStr);
            Drawable d = this.activity.getResources().getDrawable(R.drawable.menu_light_icon1);
            // Bounds must be set; otherwise the span would draw the drawable at zero size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            // 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not
            // absorbed into the icon span.
            styleStr.setSpan(new CenteredImageSpan(d), preStr.length(), "[image]".length() + preStr.length(), 33);
            ((TextView) contentView.findViewById(R.id.bright_tip_text)).setText(styleStr);
            alert.setCenterView(contentView);
            // Outside taps do not close it; the OK button closes it through
            // BrightTipDismissListener.
            alert.setCanceledOnTouchOutside(false);
            int color = APP.getResources().getColor(R.color.color_font_default_title_dialog );
            int color2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog );
            int color3 = APP.getResources().getColor(R.color.color_font_default_hint_dialog );
            // A single button carrying true; the dismiss listener ignores the value.
            Boolean[] datas = {true};
            alert.setButtonTexts(R.array.ok, datas, color, color2, color3);
            alert.setCompoundChangeListener(new BrightTipDismissListener(this, alert));
            alert.show();
        }
    }
}
