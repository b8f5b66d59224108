// Stand-in for the Google Mobile Ads SDK (Play services ads, not served; ads are not rebuilt here): the state of the mediation adapters after start; there are none here.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, Object> getAdapterStatusMap();
}
