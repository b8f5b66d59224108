/*
 * Configures the zzaaa base with a new zzzv, a TransportStreamSeeker over the given source, and
 * the stream's start and end positions. Also provides a helper that reads four bytes as a
 * big-endian int.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaaa;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzzv;

public final class TransportStreamExtractor extends zzaaa {

  /** Creates an instance. */
  public TransportStreamExtractor(zzfl dataSource, long startPosition, long endPosition) {
    super(
        new zzzv(),
        new TransportStreamSeeker(dataSource, null),
        startPosition,
        0L,
        startPosition + 1L,
        0L,
        endPosition,
        188L,
        1000);
  }

  /** Returns an int parsed from {@code buffer[offset]} as a big endian int. */
  public static int readInt(byte[] buffer, int offset) {
    int b1 = buffer[offset] & 0xFF;
    int b2 = buffer[offset + 1] & 0xFF;
    int b3 = buffer[offset + 2] & 0xFF;
    int b4 = buffer[offset + 3] & 0xFF;
    // Each byte is masked with 0xFF so that negative bytes do not sign-extend; for example, 0x00
    // 0x00 0x01 0x02 gives 258.
    return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
  }
}
