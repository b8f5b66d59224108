/*
 * Builds four static registration objects for the AES-GCM-SIV key type and hands them to a
 * registry in one call. TYPE_URL is shared by the key manager and the key creator, while the AEAD
 * entry and the private key manager are built from a handler plus two classes. register adds them
 * in a fixed order: AEAD entry, key manager, private key manager, key creator.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgas;
import com.google.android.gms.internal.ads.zzgba;
import com.google.android.gms.internal.ads.zzgbb;
import com.google.android.gms.internal.ads.zzgbc;
import com.google.android.gms.internal.ads.zzgbd;
import com.google.android.gms.internal.ads.zzgbe;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgde;
import com.google.android.gms.internal.ads.zzgds;
import com.google.android.gms.internal.ads.zzgdw;
import com.google.android.gms.internal.ads.zzgea;
import com.google.android.gms.internal.ads.zzgel;
import com.google.android.gms.internal.ads.zzgem;
import com.google.android.gms.internal.ads.zzgew;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

// Registers the handlers for the AES-GCM-SIV key type
public final class AesGcmSivRegistration {
  public static final int KEY_VERSION = 0;

  /**
   * Converted once and reused by both KEY_MANAGER and KEY_CREATOR, so both refer to the same type
   * identifier.
   */
  public static final zzgmu TYPE_URL =
          zzgew.IReader("type.googleapis.com/google.crypto.tink.AesGcmSivKey");

  public static final zzgea AEAD_ENTRY =
          zzgea.IReader(
                  zzgbb.IReader,
                  zzgba.class,
                  zzgem.class);

  public static final zzgdw KEY_MANAGER = zzgdw.IReader(
          zzgbc.IReader,
          TYPE_URL,
          zzgem.class);

  public static final zzgde PRIVATE_KEY_MANAGER =
          zzgde.IReader(
                  zzgbd.IReader,
                  zzgas.class,
                  zzgel.class);

  public static final zzgda KEY_CREATOR =
          zzgda.IReader(
                  zzgbe.IReader,
                  TYPE_URL,
                  zzgel.class);

  /**
   * If the registry throws on one entry, the exception propagates and the entries added before it
   * stay registered.
   */
  public static void register(zzgds registry) throws GeneralSecurityException {
    registry.IReader(AEAD_ENTRY);
    registry.IReader(KEY_MANAGER);
    registry.IReader(PRIVATE_KEY_MANAGER);
    registry.IReader(KEY_CREATOR);
  }
}
