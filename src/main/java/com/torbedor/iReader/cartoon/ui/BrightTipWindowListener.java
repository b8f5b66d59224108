/*
 * When a reading-menu window closes, hides the navigation bar again and, while a
 * shared-preferences flag is still unset, shows a tip dialog about brightness. The flag is cleared
 * before the dialog is built, so the tip appears at most once even if building it fails. The tip
 * text places the menu light icon between two string resources, and a single OK button closes the
 * dialog through BrightTipDismissListener.
 */
package com.torbedor.iReader.cartoon.ui;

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
   final ActivityCartoon cartoon;

   BrightTipWindowListener(ActivityCartoon activity) {
      this.cartoon = activity;
   }

   public void onClosed(int id) {
      SystemBarUtil.closeNavigationBar(this.cartoon);
      if(SPHelper.getInstance().getBoolean("is_first_bright_tip", true)) {
         SPHelper.getInstance().setBoolean("is_first_bright_tip", false);
         ButtonDialog dialog = new ButtonDialog(this.cartoon);
         LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
         View content = inflater.inflate(R.layout.alert_bright_tip, null);
         dialog.setTitle(R.string.bright_tip_title);
         String prefix = APP.getString(R.string.bright_tip_pre);
         String suffix = APP.getString(R.string.bright_tip_next);
         // The literal "[image]" only reserves the character range that the icon span covers; its
         // length sets where the span ends.
         SpannableString tipText = new SpannableString(prefix + "[image]" + suffix);
         Drawable icon = this.cartoon.getResources().getDrawable(R.drawable.menu_light_icon1);
         // Bounds are set before the drawable goes into a span, because a drawable with empty
         // bounds would draw at zero size.
         icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
         CenteredImageSpan iconSpan = new CenteredImageSpan(icon);
         tipText.setSpan(iconSpan, prefix.length(), prefix.length() + "[image]".length(), 33);
         TextView tipView = (TextView)content.findViewById(R.id.bright_tip_text);
         tipView.setText(tipText);
         dialog.setCenterView(content);
         // Touches outside the dialog cannot dismiss it, so the OK button is the way to close it.
         dialog.setCanceledOnTouchOutside(false);
         int titleColor = APP.getResources().getColor(R.color.color_font_default_title_dialog);
         int hintColor = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
         int hintColor2 = APP.getResources().getColor(R.color.color_font_default_hint_dialog);
         dialog.setButtonTexts(R.array.ok, new Boolean[]{Boolean.valueOf(true)}, titleColor, hintColor, hintColor2);
         dialog.setCompoundChangeListener(new BrightTipDismissListener(this, dialog));
         dialog.show();
      }

   }

   public void onOpened(int id) {
   }
}
