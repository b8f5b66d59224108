/*
 * Handles the result of a link-parameter lookup for an attribution map captured at creation. On
 * success it merges the returned parameters into that map, saves the map as JSON under the
 * deeplinkAttribution preference and reports it through onAppOpenAttribution. On error, and only
 * when the static conversion listener is set, it saves the unmerged map and reports the failure.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerLib$3 implements q_2.a_2 {
    final AppsFlyerLib this$0;
    final Map attributionMap;
    final WeakReference contextRef;

    AppsFlyerLib$3(AppsFlyerLib this$0, Map attributionMap, WeakReference contextRef) {
        this.this$0 = this$0;
        this.attributionMap = attributionMap;
        this.contextRef = contextRef;
    }

    public final void onGetOneLinkParameters(Map<String, String> linkData) {
        mergeDataToAttributionMap(linkData);
        saveToSharedPref(attributionMap);
        this$0.onAppOpenAttribution(attributionMap);
    }

    public final void onGetOneLinkParametersError(String errorMessage) {
        if (AppsFlyerLib.conversionDataListener != null) {
            saveToSharedPref(attributionMap);
            AppsFlyerLib.conversionDataListener.onAttributionFailure(errorMessage);
        }
    }

    private void mergeDataToAttributionMap(Map<String, String> sourceData) {
        for (String key : sourceData.keySet()) {
            // Writes into the captured map itself, so link keys overwrite existing ones and the
            // holder of the map sees the change.
            attributionMap.put(key, sourceData.get(key));
        }
    }

    private void saveToSharedPref(Map<String, String> data) {
        // Nothing is saved once the context has been collected.
        if (contextRef.get() != null) {
            String jsonData = new JSONObject(data).toString();
            this$0.saveDataToSharedPreferences((Context) contextRef.get(), "deeplinkAttribution", jsonData);
        }
    }
}
