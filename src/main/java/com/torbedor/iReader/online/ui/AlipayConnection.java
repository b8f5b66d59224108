/*
 * Service connection that AlipayServiceHelper creates with a reference back to itself; both its
 * connect and disconnect callbacks leave all state unchanged.
 */
package com.torbedor.iReader.online.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class AlipayConnection implements ServiceConnection {
   final AlipayServiceHelper owner;

   AlipayConnection(AlipayServiceHelper owner) {
      this.owner = owner;
   }

   public void onServiceDisconnected(ComponentName name) {
   }

   public void onServiceConnected(ComponentName name, IBinder binder) {
   }
}
