/*
 * Collects module objects through chained setters and then builds an AppComponent from them and
 * the shared SignalComponent. Each IReader overload stores its argument in one field and returns
 * this, so the setters can run in any order, and zzh must come after them. zzh passes appModule
 * and coreModule to zzgvw.IReader with their classes before building. readerModule and
 * sessionModule are handed on exactly as set, so they may still be null.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzciu;
import com.google.android.gms.internal.ads.zzcoq;
import com.google.android.gms.internal.ads.zzcor;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder2 implements zzcoq {
    public zzdav appModule;
    public zzewd sessionModule;
    public final SignalComponent component;
    public zzexa readerModule;
    public zzcus coreModule;

    public ComponentBuilder2(SignalComponent component, zzciu zzciu) {
        this.component = component;
    }

    @Override
    public final zzcor zzh() {
        zzgvw.IReader(this.appModule, zzdav.class);
        zzgvw.IReader(this.coreModule, zzcus.class);
        // Fresh zzcso, zzfbe, zzctz and zzdqp instances are made on every zzh call, so each
        // component built here gets its own set.
        return new AppComponent(this.component, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), this.appModule, this.coreModule, zzeft.IReader(), null, this.readerModule, this.sessionModule, null);
    }

    @Override
    public final zzcoq IReader(zzcus syncModule) {
        this.coreModule = syncModule;
        return this;
    }

    @Override
    public final zzcoq IReader(zzdav monthModule) {
        this.appModule = monthModule;
        return this;
    }

    @Override
    public final zzcuo IReader(zzewd episodeModule) {
        this.sessionModule = episodeModule;
        return this;
    }

    @Override
    public final zzcuo IReader(zzexa readingModule) {
        this.readerModule = readingModule;
        return this;
    }
}
