/*
 * Takes Android service bind and unbind callbacks for a zzfnz owner. Each one is logged with the
 * component name through zzfnz.book, then turned into a task that is posted through the object
 * returned by the owner's IReader(), instead of being handled inside the callback.
 */
package app.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.gms.internal.ads.zzfnx;
import com.google.android.gms.internal.ads.zzfnz;

public final class ConnectionRelay implements ServiceConnection {
  public final zzfnz owner;

  public ConnectionRelay(zzfnz owner, zzfnx origin) {
    this.owner = owner;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
    zzfnz.book(this.owner).reading("ServiceConnectionImpl.onServiceConnected(%s)",componentName);
    zzfnz target = this.owner;
    // The binder travels inside the task; this relay keeps no reference to it.
    ServiceConnectedTask task = new ServiceConnectedTask(this, iBinder);
    target.IReader().post(task);
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
    zzfnz.book(this.owner).reading("ServiceConnectionImpl.onServiceDisconnected(%s)",componentName);
    zzfnz target = this.owner;
    // A disconnect carries no binder, so the task is built from this relay alone.
    ServiceDisconnectedTask task = new ServiceDisconnectedTask(this);
    target.IReader().post(task);
  }
}
