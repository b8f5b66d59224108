/*
 * On a failed connection, it clears the owner's zzawl and any zzawi while holding the owner's lock
 * object, then wakes every thread waiting on that object; notifyAll must stay inside the
 * synchronized block or it throws IllegalMonitorStateException.
 */
package app.ads;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.ads.zzawf;
import com.google.android.gms.internal.ads.zzawi;
import com.google.android.gms.internal.ads.zzawl;

public final class ConnectionFailedListener implements BaseGmsClient.BaseOnConnectionFailedListener {

  public final zzawf owner;

  public ConnectionFailedListener(zzawf owner) {
    this.owner = owner;
  }

  @Override
  public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    synchronized (zzawf.reading(owner)) {
      zzawf.IReader(owner, (zzawl) null);
      if (zzawf.IReader(owner) != null) {
        zzawf.IReader(owner, (zzawi) null);
      }
      zzawf.reading(owner).notifyAll();
    }
  }
}
