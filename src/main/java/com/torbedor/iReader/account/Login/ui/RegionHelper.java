/*
 * Builds and caches an ordered map of dialling regions keyed by code, taken from JSON saved in
 * SPHelper or from built-in defaults, and fills two TextViews with a default region. getRegionMap
 * fills the shared static map on first use. parseRegionConfig and loadDefaultRegions both clear
 * and refill that same map, and bindDefaultRegion reads it to choose a region by sales tag, then
 * by locale country, then by first entry.
 */
package com.torbedor.iReader.account.Login.ui;

import android.text.TextUtils;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.SolutionConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.read.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegionHelper {
    public static final String REGION_CONFIG_KEY = "region_config";
    /**
     * Parallel to regionNameIds and countryCodes in loadDefaultRegions: all three hold 11 entries
     * in the same order, so index 2 pairs +886 with TW.
     */
    public static final String[] REGION_CODES = {"+852", "+853", "+886", "+65", "+60", "+66", "+62", "+91", "+84", "+63", "+82"};
    /**
     * Shared cache kept in insertion order; when it is null or empty, the next getRegionMap call
     * rebuilds it.
     */
    public static LinkedHashMap<String, RegionCode> regionMap;

    /**
     * Null or empty JSON is ignored. A saved value leaves the cached map untouched, so it takes
     * effect only after clearRegions empties the map.
     */
    public static void saveRegionConfig(String json) {
        if (!TextUtils.isEmpty(json)) {
            SPHelper.getInstance().setString(REGION_CONFIG_KEY, json);
        }
    }

    public static Map<String, RegionCode> getRegionMap() {
        // An empty map counts as not loaded, so a config with an empty smscode array is parsed
        // again on every call.
        if (regionMap != null && !regionMap.isEmpty()) {
            return regionMap;
        }
        
        String json = SPHelper.getInstance().getString(REGION_CONFIG_KEY, "");
        if (TextUtils.isEmpty(json)) {
            loadDefaultRegions();
        } else {
            // If the stored JSON has no "smscode" array, the default regions are loaded instead.
            parseRegionConfig(json);
        }
        
        return regionMap;
    }
    
    private static void parseRegionConfig(String json) {
        try {
            JSONObject configObj = new JSONObject(json);
            JSONArray smsCodeArray = configObj.optJSONArray("smscode");
            if (smsCodeArray == null) {
                loadDefaultRegions();
                return;
            }

            if (regionMap == null) {
                regionMap = new LinkedHashMap<>();
            } else {
                regionMap.clear();
            }
            
            // Missing keys in an item become empty strings through optString. A repeated code
            // replaces the earlier entry's value and keeps that entry's first position.
            for (int i = 0; i < smsCodeArray.length(); i++) {
                JSONObject item = smsCodeArray.getJSONObject(i);
                String code = item.optString("code");
                String country = item.optString("country");
                String countryCode = item.optString("countryCode");
                
                RegionCode region = new RegionCode(code, country, countryCode);
                regionMap.put(code, region);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure even midway through the array discards the partial entries, because
            // loadDefaultRegions clears the map first.
            loadDefaultRegions();
        }
    }
    
    private static void loadDefaultRegions() {
        try {
            if (regionMap == null) {
                regionMap = new LinkedHashMap<>();
            } else {
                regionMap.clear();
            }

            int[] regionNameIds = {
                R.string.region_hk, R.string.region_am, R.string.region_tw, R.string.region_sp,
                R.string.region_my, R.string.region_th, R.string.region_id, R.string.region_in,
                R.string.region_vn, R.string.region_ph, R.string.region_kr
            };
            
            String[] countryCodes = {
                "HK", "MO", "TW", "SG", "MY", "TH", "ID", "IN", "VN", "PH", "KR"
            };

            for (int i = 0; i < regionNameIds.length; i++) {
                RegionCode region = new RegionCode(
                    REGION_CODES[i],
                    APP.getString(regionNameIds[i]),
                    countryCodes[i]
                );
                regionMap.put(REGION_CODES[i], region);
            }
        } catch (Exception e) {
            // A failure here leaves the map holding whatever entries were added before it.
            e.printStackTrace();
        }
    }

    public static void clearRegions() {
        if (regionMap != null) {
            regionMap.clear();
        }
    }

    public static void bindDefaultRegion(TextView countryTv, TextView codeTv) {
        Map<String, RegionCode> regionMap = getRegionMap();
        String countryCode = "";
        String localeCode = LanguageUtil.getCurrentLocaleCode();
        
        // The country part comes only from a two-part locale code: zh-TW gives TW, while zh or a
        // three-part code leaves it empty.
        if (!TextUtils.isEmpty(localeCode)) {
            String[] localeParts = localeCode.split("-");
            if (localeParts.length == 2) {
                countryCode = localeParts[1].toUpperCase();
            }
        }
        
        String salesTag = SolutionConfig.getSalesTag();
        boolean foundByCountry = false;
        String regionKeyByCountryCode = null;
        
        // The loop stops at the first region whose country code matches the sales tag; for the
        // locale it keeps the last matching key. Example with the defaults, tag MY and locale
        // zh-TW: +886 is noted at TW, then MY matches, so +60 is shown.
        for (String regionKey : regionMap.keySet()) {
            RegionCode region = regionMap.get(regionKey);
            String regionCountryCode = region.getCountryCode();
            
            if (salesTag.equalsIgnoreCase(regionCountryCode)) {
                countryTv.setText(regionMap.get(regionKey).getLocalizedCountry());
                codeTv.setText(regionMap.get(regionKey).getCode());
                foundByCountry = true;
                break;
            }
            
            if (countryCode.equalsIgnoreCase(regionCountryCode)) {
                regionKeyByCountryCode = regionKey;
            }
        }
        
        if (foundByCountry) {
            return;
        }
        
        if (!TextUtils.isEmpty(regionKeyByCountryCode)) {
            countryTv.setText(regionMap.get(regionKeyByCountryCode).getLocalizedCountry());
            codeTv.setText(regionMap.get(regionKeyByCountryCode).getCode());
        } else {
            // The fallback uses the first key in insertion order and shows that key itself as the
            // code.
            String firstKey = regionMap.keySet().iterator().next();
            countryTv.setText(regionMap.get(firstKey).getLocalizedCountry());
            codeTv.setText(firstKey);
        }
    }
}
