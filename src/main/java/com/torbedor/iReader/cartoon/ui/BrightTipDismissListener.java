/*
 * Closes the brightness tip dialog that BrightTipWindowListener builds, whenever the dialog
 * reports a button press, whatever index or data comes with it.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class BrightTipDismissListener implements Listener_CompoundChange {
   final BrightTipWindowListener owner;
   final ButtonDialog dialog;

   BrightTipDismissListener(BrightTipWindowListener listener, ButtonDialog buttonDialog) {
      this.owner = listener;
      this.dialog = buttonDialog;
   }

   public void onCompoundChangeListener(View view, CharSequence text, int index, Object data) {
      this.dialog.dismiss();
   }
}
