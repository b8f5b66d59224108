/*
 * Click handler for ActivityReFee that only sends the app-wide empty message 603.
 */
package com.torbedor.iReader.online.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;

class ReFeeClickListener implements View.OnClickListener {
   final ActivityReFee fee;

   ReFeeClickListener(ActivityReFee fee) {
      this.fee = fee;
   }

   public void onClick(View view) {
      APP.sendEmptyMessage(603);
   }
}
