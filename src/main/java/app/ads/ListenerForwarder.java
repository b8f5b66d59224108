/*
 * Forwards each zzfmt callback to the ListenerTarget's dispatch method together with the ad
 * object. The two zzfni callbacks share one dispatch overload and are told apart by a trailing
 * int, 1 from reading and 2 from IReader, while zzfms and zzfnd events go to their own
 * two-argument overloads.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfms;
import com.google.android.gms.internal.ads.zzfmt;
import com.google.android.gms.internal.ads.zzfnd;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfni;

public final class ListenerForwarder
        implements zzfmt
{

    public final ListenerTarget target;

    public ListenerForwarder(ListenerTarget target)
    {
        this.target = target;
    }

    @Override
    public final void reading(zzfni event, zzfng ad)
    {
        target.dispatch(event, ad, 1);
    }

    @Override
    public final void IReader(zzfms event, zzfng ad)
    {
    	target.dispatch(event, ad);
    }

    @Override
    public final void IReader(zzfnd nd, zzfng ad)
    {
    	target.dispatch(nd, ad);
    }

    @Override
    public final void IReader(zzfni event, zzfng ad)
    {
    	target.dispatch(event, ad, 2);
    }
}
