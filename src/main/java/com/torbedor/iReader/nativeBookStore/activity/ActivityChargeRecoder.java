/*
 * Shows the account's recharge history as a single, non-paged list. loadData turns on the refresh
 * spinner and requests the recharge-list endpoint through RequestUtil. Its listener parses the
 * reply into ChargeItemBean objects, keeps only the displayable ones and passes them to
 * bindRecords, which fills the adapter on the UI thread. Every failure path goes to
 * showNoDataView: a failed request, a null payload, a nonzero code or malformed JSON. The
 * remaining methods report page start, end and screen events and wire the adapter that bindRecords
 * depends on.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import l8.UmengEvents;

import app.store.ChargeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChargeRecoder extends ZYBaseListActivity implements View.OnClickListener {
    public ChargeRecordAdapter adapter;

    @Override
    public void loadData() {
        refreshLayout.setRefreshing(true);
        // Only cacheState 0 and 5 are handled. Any other state does nothing here, so the spinner
        // keeps running.
        RequestUtil.onGetData(true, false, "https://api.bookapp.example/account/recharge/list", new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean piracyFailedCacheData, int cacheState, Object fileName) {
                // 0: request failed, 5: data received
                if (cacheState == 0) {
                    showNoDataView();
                } else if (cacheState == 5) {
                    if (fileName != null) {
                        try {
                            // The payload arrives as an Object and is cast to String. The expected
                            // shape is {code, body:{data:[...]}}, and a missing key throws a
                            // JSONException, which the catch below turns into the no-data view.
                            JSONObject json = new JSONObject((String) fileName);
                            int code = json.getInt("code");
                            if (code == 0) {
                                JSONObject body = json.getJSONObject("body");
                                JSONArray jsonArray = body.getJSONArray("data");
                                List<ChargeItemBean> records = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); ++i) {
                                    final ChargeItemBean bean = ChargeItemBean.parse(jsonArray.getJSONObject(i));
                                    // Hidden records are dropped. For example, five records with
                                    // two hidden give a list of three. If every record is hidden,
                                    // the empty list still reaches bindRecords, which shows the
                                    // empty-record state instead of showNoDataView.
                                    if (bean.isDisplay()) {
                                        records.add(bean);
                                    }
                                }
                                bindRecords(records);
                            }else{
                                showNoDataView();
                            }
                        } catch (JSONException e) {
                            showNoDataView();
                        }
                    } else {
                        showNoDataView();
                    }
                }
            }
        });
    }

    @Override
    public void initExtra() {

        titleBar.setTitleText(R.string.account_detail_recharge_record);
    }

    @Override
    public void finish() {
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in,
                R.anim.push_right_out);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // The whole history comes back in one request, so there is no next page to load.
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // bindRecords writes into this adapter, so it must exist before a reply arrives.
        adapter = new ChargeRecordAdapter(this);
        listView.setAdapter(adapter);
        BEvent.umEvent("page_show", UmengEvents.buildMap("page_name",
                "me_account_rechargerecord_page"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
        BEvent.firebaseScreenEvent("recharge_history");
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_account_rechargerecord_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("me_account_rechargerecord_page");
        BEvent.umOnPageResume(this);
    }

    /**
     * The HTTP listener may run off the main thread, so the list update is posted with
     * runOnUiThread. Only this path turns the refresh spinner off.
     */
    private void bindRecords(final List<ChargeItemBean> records) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                listView.setVisibility(View.VISIBLE);
                adapter.setItems(records);
                // An empty adapter, for example when all records were filtered out, shows the
                // record-specific empty picture and text. The guard skips this when the layout has
                // no noDataView.
                if(adapter.getCount()<=0){
                    if (noDataView != null) {
                        noDataView.setVisibility(View.VISIBLE);
                        noDataView.showState(getDrawable(R.drawable.no_data_record),
                                APP.getString(R.string.charge_empty), 0.66f, null, false, null);
                    }
                }
            }
        });
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityChargeRecoder.class);
        startActivitySafely(context, intent);
    }

    /**
     * Writes a log line, then starts the activity. A null intent returns without doing anything.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        context.startActivity(intent);
    }
}
