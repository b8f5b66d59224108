/*
 * Runnable that calls zzcbq.IReader on the view with the event name "surfaceCreated" and an empty
 * argument array.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbq;

public final class SurfaceCreatedNotifier implements Runnable {
  public final zzcbq view;

  public SurfaceCreatedNotifier(zzcbq view) {
    this.view = view;
  }

  @Override
  public final void run() {
    zzcbq.IReader(view, "surfaceCreated", new String[0]);

  }

}
