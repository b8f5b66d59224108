/*
 * On any shared preference change, calls every zzbyb listener in a PreferenceRegistry with its
 * reading value, the preferences, this listener's key and the changed key.
 */
package app.ads;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.zzbyb;

import java.util.Iterator;
import java.util.List;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener
{
    public final PreferenceRegistry registry;
    public final String key;

    public PreferenceChangeListener(PreferenceRegistry registry, String key)
    {
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
        // Holds the registry's monitor for the whole loop, so code that also synchronizes on the
        // registry waits until every listener has run.
        synchronized (this.registry)
        {
            Iterator it = ((List)PreferenceRegistry.getListeners(this.registry)).iterator();
            while (it.hasNext())
            {
                zzbyb listener = (zzbyb)it.next();
                listener.IReader.IReader(listener.reading, preferences, this.key, key);
            }
        }
    }
}
