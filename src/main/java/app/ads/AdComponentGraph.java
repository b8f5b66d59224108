/*
 * Builds a provider graph for an ad component from a provider module, an ad module and bindings
 * taken from NovelReaderComponent and SignalComponent. The constructor does all the wiring once:
 * module providers and three set builders feed zzcte, whose result combines with two ad-module
 * bindings and the signal binding into componentBinding. zza only reads componentBinding, passes
 * the result through zzgvw.IReader and returns it. Later bindings take earlier fields as inputs,
 * so the assignments must stay in dependency order.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcjo;
import com.google.android.gms.internal.ads.zzcpd;
import com.google.android.gms.internal.ads.zzcql;
import com.google.android.gms.internal.ads.zzcqm;
import com.google.android.gms.internal.ads.zzcqn;
import com.google.android.gms.internal.ads.zzcqo;
import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzcqq;
import com.google.android.gms.internal.ads.zzcru;
import com.google.android.gms.internal.ads.zzcrv;
import com.google.android.gms.internal.ads.zzcrw;
import com.google.android.gms.internal.ads.zzcrx;
import com.google.android.gms.internal.ads.zzcry;
import com.google.android.gms.internal.ads.zzcte;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzcwi;
import com.google.android.gms.internal.ads.zzcwv;
import com.google.android.gms.internal.ads.zzcwz;
import com.google.android.gms.internal.ads.zzczr;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.ads.zzgvy;
import com.google.android.gms.internal.ads.zzgvz;
import com.google.android.gms.internal.ads.zzgwb;

public final class AdComponentGraph implements zzcqm {
    public final AdComponentGraph self = this;
    public final SignalComponent signalComponent;
    public final NovelReaderComponent novelReaderComponent;
    public final zzcqn adModule;
    public final zzgwb primaryModuleBinding;
    public final zzgwb sharedModuleBinding;
    public final zzgwb primarySet;
    public final zzgwb primarySetHolder;
    public final zzgwb secondarySet;
    public final zzgwb secondarySetHolder;
    public final zzgwb auxiliaryModuleBinding;
    public final zzgwb trailingModuleBinding;
    public final zzgwb compositeBinding;
    public final zzgwb scopedBinding;
    public final zzgwb tertiarySet;
    public final zzgwb tertiarySetHolder;
    public final zzgwb assembledBinding;
    public final zzgwb adModuleBinding;
    public final zzgwb adModuleExtraBinding;
    public final zzgwb componentBinding;

    // Wires the provider graph whose scoped root is returned by zza().
    public AdComponentGraph(SignalComponent signalComponent, NovelReaderComponent novelReaderComponent, zzcru providerModule, zzcqn adModule, zzcjo parentComponent) {
        this.signalComponent = signalComponent;
        this.novelReaderComponent = novelReaderComponent;
        this.adModule = adModule;
        // providerModule is shared by four bindings (primary, shared, auxiliary and trailing), so
        // each reads the same module instance.
        this.primaryModuleBinding = new zzcry(providerModule);
        this.sharedModuleBinding = new zzcrv(providerModule);
        // The builder's two arguments equal the counts of reading() and IReader() additions that
        // follow, here 0 and 2. The other two builders follow the same pattern, so change the
        // arguments together with the calls.
        zzgvy primarySetBuilder = zzgvz.IReader(0, 2);
        primarySetBuilder.IReader(NovelReaderComponent.getLalaBinding(this.novelReaderComponent));
        primarySetBuilder.IReader(NovelReaderComponent.getPrivateBinding(this.novelReaderComponent));
        this.primarySet = primarySetBuilder.IReader();
        this.primarySetHolder = zzgvn.reading(new zzcwi(this.primarySet));
        // Four reading() additions (extends, path, sorry, record source) and three IReader()
        // additions (switch, if, abstract), matching 4 and 3.
        zzgvy secondarySetBuilder = zzgvz.IReader(4, 3);
        secondarySetBuilder.reading(NovelReaderComponent.getExtendsBinding(this.novelReaderComponent));
        secondarySetBuilder.reading(NovelReaderComponent.getPathBinding(this.novelReaderComponent));
        secondarySetBuilder.reading(NovelReaderComponent.getSorryBinding(this.novelReaderComponent));
        secondarySetBuilder.IReader(NovelReaderComponent.getSwitchBinding(this.novelReaderComponent));
        secondarySetBuilder.IReader(NovelReaderComponent.getIfBinding(this.novelReaderComponent));
        secondarySetBuilder.IReader(NovelReaderComponent.getAbstractBinding(this.novelReaderComponent));
        secondarySetBuilder.reading(NovelReaderComponent.getRecordSource(this.novelReaderComponent));
        this.secondarySet = secondarySetBuilder.IReader();
        this.secondarySetHolder = zzgvn.reading(new zzcwv(this.secondarySet));
        this.auxiliaryModuleBinding = new zzcrw(providerModule);
        this.trailingModuleBinding = new zzcrx(providerModule);
        NovelReaderComponent component = this.novelReaderComponent;
        zzgwb bookBinding = NovelReaderComponent.getBookBinding(component);
        zzgwb thisBinding = NovelReaderComponent.getThisBinding(component);
        // sharedModuleBinding also feeds assembledBinding below, so one provider instance serves
        // two consumers.
        this.compositeBinding = new zzcvc(this.sharedModuleBinding, this.auxiliaryModuleBinding, bookBinding, this.trailingModuleBinding, thisBinding);
        this.scopedBinding = zzgvn.reading(zzczr.IReader());
        // One IReader() addition and one reading() addition, matching 1 and 1.
        zzgvy tertiarySetBuilder = zzgvz.IReader(1, 1);
        tertiarySetBuilder.IReader(NovelReaderComponent.getForBinding(this.novelReaderComponent));
        tertiarySetBuilder.reading(NovelReaderComponent.getDefaultBinding(this.novelReaderComponent));
        this.tertiarySet = tertiarySetBuilder.IReader();
        // Unlike the primary and secondary holders, this holder is not passed through
        // zzgvn.reading.
        this.tertiarySetHolder = new zzcwz(this.tertiarySet);
        zzgwb finalBinding = NovelReaderComponent.getFinalBinding(this.novelReaderComponent);
        // The eight arguments are positional and each is a zzgwb, so the compiler cannot tell two
        // of them apart; a swapped pair compiles but wires the wrong provider.
        this.assembledBinding = new zzcte(this.primaryModuleBinding, this.sharedModuleBinding, this.primarySetHolder, this.secondarySetHolder, finalBinding, this.compositeBinding, this.scopedBinding, this.tertiarySetHolder);
        this.adModuleBinding = new zzcqp(adModule);
        this.adModuleExtraBinding = new zzcqo(adModule);
        zzgwb signalBinding = SignalComponent.getSignalBinding(this.signalComponent);
        // componentBinding is the only field zza reads; it depends on assembledBinding, both
        // ad-module bindings and the signal binding from SignalComponent.
        this.componentBinding = zzgvn.reading(new zzcqq(this.assembledBinding, this.adModuleBinding, this.adModuleExtraBinding, signalBinding));
    }

    @Override
    public final zzcpd zza() {
        // The cast assumes the provider yields a zzcql; any other type throws ClassCastException
        // here.
        zzcql result = (zzcql) this.componentBinding.zzb();
        zzgvw.IReader(result);
        return result;
    }
}
