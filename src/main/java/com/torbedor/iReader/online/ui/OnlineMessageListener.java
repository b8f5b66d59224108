/*
 * Relays text to the handler of the activity hosting the web view, sending type 1 as what 10003
 * and type 2 as what 10004.
 */
package com.torbedor.iReader.online.ui;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.bookCityWindow.OnlineMessageCallback;

class OnlineMessageListener implements OnlineMessageCallback {
   final ActivityOnline activity;

   OnlineMessageListener(ActivityOnline activity) {
      this.activity = activity;
   }

   @Override
   public void onMessageReceived(String text, int type) {
      // The web view's context must be an ActivityBase, or this cast throws.
      Handler handler = ((ActivityBase)this.activity.getWebView2().getContext()).getHandler();
      Message message = handler.obtainMessage();
      switch(type) {
      case 1:
         // Pending 10003 messages are dropped first so an older queued one cannot arrive after
         // this message. Any other type sends nothing.
         handler.removeMessages(10003);
         message.obj = text;
         message.what = 10003;
         handler.sendMessage(message);
         break;
      case 2:
         handler.removeMessages(10003);
         message.obj = text;
         message.what = 10004;
         handler.sendMessage(message);
      }

   }
}
