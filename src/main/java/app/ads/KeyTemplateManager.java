/*
 * Builds zzghx keys from zzgia key formats and validates formats before use. The zzgqg overload of
 * IReader casts the format and builds a key from the format's goto__3 value, the bytes that zzgmq
 * derives from else__3, and a fixed 0. reading validates a format through zzgms and the stored
 * keyManager. The zzgno overload parses a zzgia from serialized data.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfzg;
import com.google.android.gms.internal.ads.zzgdg;
import com.google.android.gms.internal.ads.zzghw;
import com.google.android.gms.internal.ads.zzghx;
import com.google.android.gms.internal.ads.zzgia;
import com.google.android.gms.internal.ads.zzgmq;
import com.google.android.gms.internal.ads.zzgms;
import com.google.android.gms.internal.ads.zzgno;
import com.google.android.gms.internal.ads.zzgoi;
import com.google.android.gms.internal.ads.zzgpi;
import com.google.android.gms.internal.ads.zzgqg;

import java.security.GeneralSecurityException;

public final class KeyTemplateManager
  extends zzgdg
{
  public final zzfzg keyManager;

  public KeyTemplateManager(zzfzg keyManager, Class keyClass)
  {
    super(keyClass);
    this.keyManager = keyManager;
  }

  public final zzgqg IReader(zzgqg format)
    throws GeneralSecurityException
  {
    // The cast throws ClassCastException for any format that is not a zzgia.
    return buildKey((zzgia)format);
  }

  public final void reading(zzgqg format)
    throws GeneralSecurityException
  {
    validateKey((zzgia)format);
  }

  public static final zzghx buildKey(zzgia format)
    throws GeneralSecurityException
  {
    zzghw builder = zzghx.this__3();
    builder.IReader(format.goto__3());
    // The whole array, from offset 0 to its length, is wrapped into a zzgno, so the key keeps
    // every byte that zzgmq returned.
    byte[] bytes = zzgmq.IReader(format.else__3());
    builder.IReader(zzgno.IReader(bytes, 0, bytes.length));
    // This last builder field is set to 0 for every key built here.
    builder.IReader(0);
    return (zzghx)builder.path();
  }

  public final zzgqg IReader(zzgno data)
    throws zzgpi
  {
    return zzgia.IReader(data, zzgoi.IReader());
  }

  public final void validateKey(zzgia format)
    throws GeneralSecurityException
  {
    // Either check can reject the format by throwing GeneralSecurityException; the first examines
    // else__3, and the second examines goto__3 through the stored keyManager.
    zzgms.IReader(format.else__3());
    zzfzg.IReader(keyManager, format.goto__3());
  }
}
