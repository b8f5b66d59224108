/*
 * Handles network-cache events for the charge page. Event 0 asks the activity to reload. Event 5
 * parses the returned JSON into charge beans plus optional promotion timing, then hands everything
 * to the UI thread through ChargeDataRunnable. Both paths first check the activity's destroyed
 * flag, so no work is done once the activity has been torn down.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class ChargeDataListener implements OnHttpsEventCacheListener {

    final ActivityCharge charge;

    ChargeDataListener(ActivityCharge charge) {
        this.charge = charge;
    }

    @Override
    public void onHttpEvent(boolean cache, int event, Object obj) {
        String jsonText;
        switch (event) {
            // 事件 0：重新加载
            case 0:
                // This returns early once the activity is destroyed, so a late reply does not
                // reach a screen that is gone.
                if (charge.destroyed.get()) {
                    return;
                }
                charge.reloadOnUiThread();
                break;
            // 事件 5：obj 为返回的 JSON 文本
            case 5:
                if (charge.destroyed.get()) {
                    return;
                }
                try {
                    jsonText = (String) obj;
                    JSONObject json = new JSONObject(jsonText);
                    final int code = json.getInt("code");
                    // A nonzero code is ignored here: nothing is shown and no reload is requested.
                    if (code == 0) {
                        JSONObject bodyJson = json.optJSONObject("body");
                        final List<ChargeBean> beans = new ArrayList<>();
                        // If body or items is absent, these calls throw, and the outer catch turns
                        // that into a reload.
                        JSONArray items = bodyJson.optJSONArray("items");
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject itemJson = items.getJSONObject(i);
                            ChargeBean bean = ChargeBean.parse(itemJson);
                            beans.add(bean);
                        }
                        JSONObject activeTimeJson = bodyJson.optJSONObject("act_time");
                        long countdown = 0;
                        String startTime = null;
                        String endTime = null;
                        if (activeTimeJson != null) {
                            try {
                                countdown = activeTimeJson.optLong("count_down");
                                // The dates are read only when a countdown is present. Each keeps
                                // its first ten characters with hyphens turned into dots, so a
                                // yyyy-MM-dd prefix becomes yyyy.MM.dd. A shorter string throws
                                // here, which leaves countdown set but the dates null or only
                                // partly set, and the list is still shown.
                                if (countdown != 0) {
                                    startTime = activeTimeJson.optString("act_start").substring(0, 10).replace("-", ".");
                                    endTime = activeTimeJson.optString("act_end").substring(0, 10).replace("-", ".");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Final copies are handed to the runnable, which runs later on the UI
                        // thread.
                        final long countdown2 = countdown;
                        final String startTime2 = startTime;
                        final String endTime2 = endTime;
                        charge.runOnUiThread(new ChargeDataRunnable(this, countdown2, startTime2, endTime2, beans));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    charge.reloadOnUiThread();
                }
                break;
        }
    }
}
