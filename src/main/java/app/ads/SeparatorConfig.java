/*
 * Holds two shared matchers, built once when the class loads from ':' and '*' through
 * zzfok.reading and zzfpm.IReader, plus a per-instance list that starts empty.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfok;
import com.google.android.gms.internal.ads.zzfpm;

import java.util.ArrayList;
import java.util.List;

public final class SeparatorConfig
{
    public static final zzfpm COLON_MATCHER;
    public static final zzfpm STAR_MATCHER;
    public final List                  entries;

    static {
        COLON_MATCHER = zzfpm.IReader(zzfok.reading(':'));
        STAR_MATCHER = zzfpm.IReader(zzfok.reading('*'));
    }

    public SeparatorConfig()
    {
        this.entries = new ArrayList();
    }
}
