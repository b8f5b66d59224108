package app.ads;

import java.util.UUID;

public final class DrmInitData {

  public final UUID uuid;
  public final byte[] data;

  /**
   * @param uuid The {@link UUID}.
   * @param data The scheme specific data.
   */
  public DrmInitData(UUID uuid, int version, byte[] data) {
    this.uuid = uuid;
    // The array is stored as passed, not copied.
    this.data = data;
  }

  public static UUID getUuid(DrmInitData data) {
    return data.uuid;
  }
}
