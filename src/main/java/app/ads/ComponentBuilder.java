/*
 * Builder that collects zzewd, zzexa, zzcus and zzdav inputs through chained IReader setters, each
 * of which returns the builder itself. zzh then assembles an AdRenderComponent from the shared
 * SignalComponent, the fields set so far and new helper objects. Before building, zzh passes
 * module and content with their classes to zzgvw.IReader; display and input are passed on as they
 * stand and stay null if never set.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzckq;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdms;
import com.google.android.gms.internal.ads.zzdmt;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;

public final class ComponentBuilder implements zzdms {
    public final SignalComponent component;
    public zzcus content;
    public zzdav module;
    public zzexa display;
    public zzewd input;

    /**
     * marker is accepted but not stored.
     */
    public ComponentBuilder(SignalComponent component, zzckq marker) {
        this.component = component;
    }

    @Override
    public final zzcuo IReader(zzewd input) {
        this.input = input;
        return this;
    }

    @Override
    public final zzcuo IReader(zzexa display) {
        this.display = display;
        return this;
    }

    @Override
    public final zzdms IReader(zzcus content) {
        this.content = content;
        return this;
    }

    @Override
    public final zzdms IReader(zzdav module) {
        this.module = module;
        return this;
    }

    @Override
    public final zzdmt zzh() {
        // Only module and content are passed to zzgvw.IReader; the other inputs are not checked
        // this way.
        zzgvw.IReader(this.module, zzdav.class);
        zzgvw.IReader(this.content, zzcus.class);
        // Each zzh call creates new zzcso, zzfbe, zzctz and zzdqp instances, so repeated builds
        // share only the component and the stored fields.
        return new AdRenderComponent(this.component,
                new zzcso(),
                new zzfbe(),
                new zzctz(),
                new zzdqp(),
                this.module,
                this.content,
                zzeft.IReader(), null, this.display,
                this.input, null);
    }
}
