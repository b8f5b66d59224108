/*
 * Builder that stores a zzcus config and a zzae source through zza and zzb. zzc then creates a
 * SignalGraph from them, together with the factory and new zzcso and zzdqp instances. The setters
 * return this, so calls chain, and calling a setter twice keeps the last value. Before building,
 * zzc passes each stored value and its expected class to zzgvw.IReader.
 */
package app.ads;

import com.google.android.gms.ads.nonagon.signalgeneration.zzae;
import com.google.android.gms.ads.nonagon.signalgeneration.zzg;
import com.google.android.gms.ads.nonagon.signalgeneration.zzh;
import com.google.android.gms.internal.ads.zzcku;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzgvw;

public final class SignalGeneratorBuilder implements zzg {
  public zzcus signalConfig;
  public zzae signalSource;

  public final ComponentFactory factory;

  public SignalGeneratorBuilder(ComponentFactory factory, zzcku self) {
    this.factory = factory;
  }

  @Override
  public final zzg zza(zzcus config) {
    this.signalConfig = config;
    return this;
  }

  @Override
  public final zzg zzb(zzae source) {
    this.signalSource = source;
    return this;
  }

  @Override
  public final zzh zzc() {
    zzgvw.IReader(this.signalConfig, zzcus.class);
    zzgvw.IReader(this.signalSource, zzae.class);
    return new SignalGraph(this.factory, this.signalSource, new zzcso(), new zzdqp(), this.signalConfig, null, null, null);
  }
}
