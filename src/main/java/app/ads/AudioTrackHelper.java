/*
 * On API 31 and later, attaches a media-metrics log session id to an AudioTrack after unwrapping
 * the platform LogSessionId from zzof.
 */
package app.ads;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzof;

@RequiresApi(31)
public final class AudioTrackHelper {

  @DoNotInline
  public static void setLogSessionId(AudioTrack audioTrack, zzof logSessionId) {
    LogSessionId platformLogSessionId = logSessionId.IReader();
    // When the id equals LOG_SESSION_ID_NONE the call is skipped, so the track's session id stays
    // unchanged.
    if (!platformLogSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      audioTrack.setLogSessionId(platformLogSessionId);
    }
  }
}
