/*
 * Key manager that hands key creation to the supplied zzgcy factory. It passes the key and the
 * optional access object through unchanged and lets any GeneralSecurityException from the factory
 * propagate.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfxb;
import com.google.android.gms.internal.ads.zzfye;
import com.google.android.gms.internal.ads.zzgcy;
import com.google.android.gms.internal.ads.zzgda;
import com.google.android.gms.internal.ads.zzgen;
import com.google.android.gms.internal.ads.zzgmu;

import java.security.GeneralSecurityException;

import javax.annotation.Nullable;

public final class DelegatingKeyManager
  extends zzgda
{
  public final zzgcy factory;

  public DelegatingKeyManager(zzgmu keyType, Class keyClass, zzgcy factory)
  {
    // The superclass gets null as its third argument; key creation in IReader relies only on the
    // factory stored below.
    super(keyType, keyClass, null);
    this.factory = factory;
  }

  public final zzfxb IReader(zzgen key, @Nullable zzfye access)
    throws GeneralSecurityException
  {
    return factory.IReader(key, access);
  }
}
