/*
 * Forwards media load events from a child source to dispatchers obtained from the zzsu manager. It
 * translates the period id and the load times through the manager for the period identified by
 * periodUid. Each event method first calls updateMediaPeriod. If that returns false the event is
 * dropped; otherwise the current listener receives it with load data from adjustMediaLoadData.
 * Both dispatchers are created in the constructor with a null period id and are replaced lazily
 * whenever the resolved period id changes.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzql;
import com.google.android.gms.internal.ads.zzqm;
import com.google.android.gms.internal.ads.zzsu;
import com.google.android.gms.internal.ads.zztc;
import com.google.android.gms.internal.ads.zzth;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zztu;
import com.google.android.gms.internal.ads.zztv;

import java.io.IOException;

public final class MediaPeriodController implements zztv, zzqm {
  /**
   * Dispatcher that receives every forwarded event; updateMediaPeriod replaces it when its reading
   * id no longer matches.
   */
  public zztu listener;
  /**
   * Second dispatcher, refreshed alongside listener by the same check in updateMediaPeriod.
   */
  public zzql mediaPeriod;
  public final Object periodUid;
  public final zzsu manager;

  public MediaPeriodController(zzsu manager1, Object uid) {
    manager = manager1;
    listener = manager1.reading((zztl) null);
    mediaPeriod = manager1.IReader((zztl) null);
    periodUid = uid;
  }

  @Override
  public final void IReader(int windowIndex, @Nullable zztl mediaPeriodId, zzth mediaLoadData) {
    if (this.updateMediaPeriod(0, mediaPeriodId)) {
      listener.IReader(adjustMediaLoadData(mediaLoadData));
    }

  }

  @Override
  public final void read(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo, zzth mediaLoadData) {
    if (this.updateMediaPeriod(0, mediaPeriodId)) {
      listener.IReader(loadEventInfo, adjustMediaLoadData(mediaLoadData));
    }

  }

  @Override
  public final void reading(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo, zzth mediaLoadData) {
    if (this.updateMediaPeriod(0, mediaPeriodId)) {
      listener.reading(loadEventInfo, adjustMediaLoadData(mediaLoadData));
    }

  }

  @Override
  public final void IReader(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo, zzth mediaLoadData, IOException error, boolean wasCanceled) {
    if (this.updateMediaPeriod(0, mediaPeriodId)) {
      listener.IReader(loadEventInfo, adjustMediaLoadData(mediaLoadData), error, wasCanceled);
    }

  }

  @Override
  public final void IReader(int windowIndex, @Nullable zztl mediaPeriodId, zztc loadEventInfo, zzth mediaLoadData) {
    if (this.updateMediaPeriod(0, mediaPeriodId)) {
      listener.read(loadEventInfo, adjustMediaLoadData(mediaLoadData));
    }

  }

  /**
   * Maps the load data's read and book times through manager.IReader for this period. When both
   * come back unchanged, the same object is returned and nothing is allocated. Otherwise a new
   * zzth carries the mapped times, the original IReader and reading fields, and the other
   * arguments fixed at 1, 0 and null. For example, if read maps from 5000 to 5000 but book maps
   * from 9000 to 4000, a new object with 5000 and 4000 is built.
   */
  private final zzth adjustMediaLoadData(zzth mediaLoadData) {
    zzsu manager1 = manager;
    Object uid = periodUid;
    long startTime = mediaLoadData.read;
    startTime = manager1.IReader(uid, startTime);
    manager1 = manager;
    uid = periodUid;
    long endTime = mediaLoadData.book;
    endTime = manager1.IReader(uid, endTime);
    if (startTime == mediaLoadData.read && endTime == mediaLoadData.book) {
      return mediaLoadData;
    } else {
      int trackType = mediaLoadData.IReader;
      int selectionReason = mediaLoadData.reading;
      return new zzth(1, trackType, selectionReason, 0, null, startTime, endTime);
    }
  }

  // Re-creates the event dispatchers when the resolved period id differs from the current one.
  private final boolean updateMediaPeriod(int windowIndex, @Nullable zztl mediaPeriodId) {
    // A non-null id is mapped through the manager. A null result means the event does not belong
    // to this period, so returning false tells the caller to drop it. A null id stays null and the
    // event is still forwarded.
    if (mediaPeriodId != null) {
      mediaPeriodId = manager.IReader(periodUid, mediaPeriodId);
      if (mediaPeriodId == null) {
        return false;
      }
    } else {
      mediaPeriodId = null;
    }

    manager.IReader(periodUid, 0);
    zztu listener1 = listener;
    int listenerWindowIndex = listener1.IReader;
    // A new dispatcher is requested only when zzfn.IReader returns false for the listener's
    // reading id and the resolved id, so repeated events for the same period reuse the existing
    // one.
    if (!zzfn.IReader(listener1.reading, mediaPeriodId)) {
      listener = manager.reading(0, mediaPeriodId);
    }

    zzql mediaPeriod2 = mediaPeriod;
    int mediaPeriodWindowIndex = mediaPeriod2.IReader;
    if (!zzfn.IReader(mediaPeriod2.reading, mediaPeriodId)) {
      mediaPeriod = manager.IReader(0, mediaPeriodId);
    }

    // Reached whenever the id resolved or was null in the first place.
    return true;
  }

}
