/*
 * Holds a tag and two zzfdx values, primary and secondary, exposed through static getters that
 * read the given instance's fields.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfdx;

public final class TtcConfig {
    public final String tag;
    public final zzfdx primary;
    public final zzfdx secondary;


    public static String getTag(TtcConfig config) {
        return config.tag;
    }

    public static zzfdx getPrimary(TtcConfig config) {
        return config.primary;
    }

    public static zzfdx getSecondary(TtcConfig config) {
        return config.secondary;
    }

    public TtcConfig(String tag, zzfdx primary, zzfdx secondary) {
        this.tag = "ttc";
        this.primary = primary;
        this.secondary = secondary;
    }
}
