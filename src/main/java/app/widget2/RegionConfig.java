/*
 * Keeps a process-wide map of selectable regions, keyed by id in insertion order, and fills two
 * TextViews with the region to preselect. save replaces the map from server CountryCode entries
 * and stores it as JSON in its own preferences file. load returns the cached map, else rebuilds it
 * from that JSON, else from built-in defaults. bind uses load and picks a region by sales area,
 * then by the language tag, then the first entry.
 */
package app.widget2;

import com.google.gson.GsonBuilder;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.TextView;

import app.account.SalesSolutionConfig;
import app.region.LanguageUtil;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.CountryCode;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import util.StringUtil;

public class RegionConfig {

    /**
     * Shared cache used by save, load, reset and bind; null until first filled.
     */
    public static LinkedHashMap<String, Region2> regions;

    public static final String KEY = "region_config";
    /**
     * Also the keys and ids of the default regions, matched by index to the arrays in
     * loadDefaults.
     */
    public static final String []PHONE_PREFIXES = new String[]{
            "+852", "+853", "+886",
            "+65", "+60", "+66",
            "+62", "+91", "+84",
            "+63", "+82"
            };

    public static void save(List<CountryCode> countryCodeList) {
        if(countryCodeList == null || countryCodeList.isEmpty())return;
        reset();
        for (CountryCode countryCode : countryCodeList) {
            Region2 region = new Region2(countryCode.getCode(), countryCode.getCountry(), countryCode.getCountry_code());
            regions.put(countryCode.getCode(), region);
        }
        SharedPreferences.Editor editor = preferences().edit();
        String region = new GsonBuilder().create().toJson(regions);
        editor.putString(KEY, region);
        editor.apply();
        // Blanks the same key in SPHelper storage, so only the separate preferences file holds the
        // JSON.
        SPHelper.getInstance().setString(KEY, null);

    }

    public static SharedPreferences preferences() {
        return APP.getContext().getSharedPreferences("sp_region_config", 0);
    }

    public static Map<String, Region2> load() {
        // A non-empty cache is returned as is, so stored JSON is parsed at most once until reset
        // or clear empties it.
        if(regions == null || regions.isEmpty()){
            String result = preferences().getString(KEY, "");
            if(StringUtil.isNullString(result)){
                loadDefaults();
            }else{
                // The type token lets Gson rebuild a LinkedHashMap of Region2, keeping the saved
                // key order.
                Type type = new TypeToken<LinkedHashMap<String, Region2>>() {}.getType();
                regions = new GsonBuilder().create().fromJson(result, type);
            }
        }
        return regions;
    }

    public static void reset(){
        if(regions == null){
            regions = new LinkedHashMap<>();
        }else{
            regions.clear();
        }

    }

    public static void loadDefaults(){
        try {
            reset();
            int[] TEXT = new int[]{
                    R.string.region_hk,
                    R.string.region_am,
                    R.string.region_tw,
                    R.string.region_sp,
                    R.string.region_my,
                    R.string.region_th,
                    R.string.region_id,
                    R.string.region_in,
                    R.string.region_vn,
                    R.string.region_ph,
                    R.string.region_kr
            };
            String[] countryCodes = new String[]{
                    "HK",
                    "MO",
                    "TW",
                    "SG",
                    "MY",
                    "TH",
                    "ID",
                    "IN",
                    "VN",
                    "PH",
                    "KR"

            };
            // The three arrays run in parallel: index 0 makes key "+852" with the region_hk text
            // and code "HK".
            for (int i = 0; i < TEXT.length; i++) {
                Region2 region = new Region2(PHONE_PREFIXES[i], APP.getString(TEXT[i]), countryCodes[i]);
                regions.put(PHONE_PREFIXES[i], region);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clear() {
        if(regions != null)regions.clear();
    }

    public static void bind(TextView country, TextView code) {

        Map<String, Region2> regions = RegionConfig.load();

        String language = LanguageUtil.getLanguageTag();
        // Takes the second part of a two-part language tag: "zh-TW" gives "TW", while "zh" or
        // "zh-Hant-TW" give an empty string.
        String regionSelected = TextUtils.isEmpty(language) ? "" : language.split("-").length == 2 ? language.split("-")[1].toUpperCase() : "";
        String regionCode = SalesSolutionConfig.getSalesArea();
        String selected = null;
        boolean found = false;
        for (String key: regions.keySet()) {
            Region2 region2 = regions.get(key);
            // A sales-area match ends the loop at once and wins over any language match.
            if (regionCode.equalsIgnoreCase(region2.getCode())) {
                country.setText(regions.get(key).getDisplayName());
                code.setText(regions.get(key).getId());
                found = true;
                break;
            }
            if (regionSelected.equalsIgnoreCase(region2.getCode())) {
                // Keeps the last region whose code matches the language's region.
                selected = key;
            }
        }
        if (!found) {
            if (!TextUtils.isEmpty(selected)) {
                country.setText(regions.get(selected).getDisplayName());
                code.setText(regions.get(selected).getId());
            } else {
                // Falls back to the first inserted key and shows the key itself as the code, which
                // equals the id for entries built by save or loadDefaults.
                String id = regions.keySet().iterator().next();
                country.setText(regions.get(id).getDisplayName());
                code.setText(id);
            }
        }

    }
}
