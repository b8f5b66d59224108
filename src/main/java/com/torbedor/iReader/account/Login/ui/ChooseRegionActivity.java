/*
 * Lets the user pick a region code from the map returned by RegionConfig.load and returns the
 * choice to the caller. Each list item holds the map key as its name and the region's display name
 * as its value. Tapping an item sets RESULT_OK with the extras "region_code" and "region", then
 * closes the screen. The incoming "region_code" extra, or "+886" when it is empty, selects the
 * matching row on open.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import app.language.LanguageAdapter;
import app.language.LanguageItem;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.widget2.RegionConfig;
import app.widget2.Region2;

public class ChooseRegionActivity extends ActivityBase {

    public ZYTitleBar titleBar;
    public RegionAdapter regionAdapter;
    public ListView regionList;
    public List<LanguageItem> regionItems;

    /**
     * Items follow the map's key iteration order; a null region leaves the item's value unset, and
     * that unset value is what the "region" extra returns.
     */
    private void loadRegions() {
        regionItems = new ArrayList<LanguageItem>();
        Map<String, Region2> regionMap = RegionConfig.load();
        for (String code : regionMap.keySet()) {
            LanguageItem item = new LanguageItem();
            item.setName(code);
            Region2 region = regionMap.get(code);
            if (region != null) {
                item.setValue(region.getDisplayName());
            }
            regionItems.add(item);
        }
    }

    /**
     * Applies the slide-right transition on every close, including after a selection.
     */
    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_region_layout);
        regionList = (ListView) findViewById(R.id.region_list);
        titleBar = (ZYTitleBar) findViewById(R.id.top_view);
        titleBar.setTitleText(R.string.region_title);
        loadRegions();
        regionAdapter = new RegionAdapter(this, regionItems);
        regionList.setAdapter(regionAdapter);
        // Reads the tapped item from regionItems by position, so the list and the adapter must
        // hold the same items in the same order.
        regionList.setOnItemClickListener((parent, view, position, id) -> {
                // setResult
                Intent intent = new Intent();
                intent.putExtra("region_code", regionItems.get(position).getName());
                intent.putExtra("region", regionItems.get(position).getValue());
                ChooseRegionActivity.this.setResult(RESULT_OK, intent);
                finish();
        });
        String currentRegionCode = getIntent().getStringExtra("region_code");
        if (TextUtils.isEmpty(currentRegionCode)) {
            currentRegionCode = "+886";
        }
        // Only the first matching code is selected; if none matches, no row is selected.
        for (int i = 0; i < regionItems.size(); i++) {
            if (regionItems.get(i).getName().equals(currentRegionCode)) {
                regionAdapter.setSelectedIndex(i);
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.gaSendScreen("ChooseRegionActivity");
    }

    /**
     * Adds nothing to LanguageAdapter and only gives the region list its own adapter type.
     */
    public static class RegionAdapter extends LanguageAdapter {

        public RegionAdapter(Context context, List<LanguageItem> objects) {
            super(context, objects);
        }
    }
}
