/*
 * Reacts to the cartoon settings window closing: it hides the navigation bar and, only on the
 * first close, shows a brightness tip dialog. It then refreshes chapter visibility and the system
 * bar. The tip's text places an icon between two string resources. Its single button is wired to
 * BrightTipDialogListener, which only dismisses the dialog.
 */
package com.torbedor.iReader.cartoon.ui;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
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

class BrightTipWindowListener2 implements ListenerWindowStatus {
    final ActivityCartoon cartoon;

    BrightTipWindowListener2(final ActivityCartoon cartoon_) {
        super();
        cartoon = cartoon_;
    }

    @Override
    public void onClosed(int id) {
        SystemBarUtil.closeNavigationBar(cartoon);

        // The flag is cleared before the dialog is built, so the tip is shown at most once even if
        // building or showing it throws.
        if (SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {// 首次关闭时弹出亮度提示
            SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
            ButtonDialog dialog = new ButtonDialog(cartoon);
            LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
            View centerView = inflater.inflate(R.layout.alert_bright_tip, null);
            dialog.setTitle(R.string.bright_tip_title);
            String preText = APP.getString(R.string.bright_tip_pre);
            String nextText = APP.getString(R.string.bright_tip_next);
            // The literal placeholder only reserves characters. The image span set below covers
            // exactly its range, from preText.length() to preText.length() + 7, so the icon is
            // drawn in its place.
            SpannableString ss = new SpannableString(preText + "[image]" + nextText); //Span to be replaced
            Drawable d = cartoon.getResources().getDrawable(R.drawable.menu_light_icon1);
            // An image span needs drawable bounds to draw, so the icon is given its intrinsic
            // size.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            CenteredImageSpan span = new CenteredImageSpan(d);
            ss.setSpan(span, preText.length(), preText.length() + "[image]".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView bright_tip_text = (TextView) centerView.findViewById(R.id.bright_tip_text);
            bright_tip_text.setText(ss);
            dialog.setCenterView(centerView);

            dialog.setCanceledOnTouchOutside(false);
            int normalTextColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
            int defaultTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            int selectedTextColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
            dialog.setButtonTexts(R.array.ok, new Boolean[]{true}, normalTextColor, defaultTextColor, selectedTextColor);
            dialog.setCompoundChangeListener(new BrightTipDialogListener(this, dialog));
            dialog.show();
        }
        // Runs on every close, whether or not the tip was shown.
        cartoon.updateChapterVisibility();
        cartoon.applySystemBar();
    }

    @Override
    public void onOpened(int id) {
    }
}
