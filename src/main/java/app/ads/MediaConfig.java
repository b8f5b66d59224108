/*
 * Plain mutable holder for type, count and ratio, each zero after either constructor.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzyc;

public final class MediaConfig {
    public MediaConfig(zzyc zzyc) {

    }

    public MediaConfig() {

    }

    public int type;
    public int count;
    public float ratio;


}
