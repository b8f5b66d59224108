/*
 * Handles network-cache events for the charge record screen. Event 0 asks for a reload. Event 5
 * parses the JSON reply, keeps only the records whose isDisplay is true, and passes them to
 * showRecords. A null reply, a nonzero code or malformed JSON each fall back to reloadOnUiThread.
 */
package com.torbedor.iReader.nativeBookStore.activity;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.nativeBookStore.model.ChargeItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecoderDataListener implements OnHttpsEventCacheListener {
    final ActivityChargeRecoder recoder;

    RecoderDataListener(ActivityChargeRecoder recoder) {
        this.recoder = recoder;

    }

    @Override
    public void onHttpEvent(boolean fromCache, int event, Object obj) {
        String jsonText;
        JSONArray jsonArray;
        JSONObject j = null;
        switch (event) {
            // 事件 0：重新加载
            case 0:
                recoder.reloadOnUiThread();
                break;
            // 事件 5：obj 为返回的 JSON 文本
            case 5:
                if (obj != null) {
                    jsonText = (String) obj;
                    try {
                        j = new JSONObject(jsonText);
                        final int code = j.getInt("code");
                        if (code == 0) {
                            // Both body and body.data are required. If either is missing,
                            // getJSONObject or getJSONArray throws JSONException, which leads to a
                            // reload.
                            jsonArray = j.getJSONObject("body").getJSONArray("data");
                            final List<ChargeItemBean> items = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ChargeItemBean bean = ChargeItemBean.parse(jsonArray.getJSONObject(i));
                                // Records with isDisplay false are dropped, so the list can end up
                                // empty even when the reply has data.
                                if (bean.isDisplay()) {
                                    items.add(bean);
                                }
                            }
                            recoder.showRecords(items);
                        } else {
                            recoder.reloadOnUiThread();
                        }
                    } catch (JSONException e) {
                        recoder.reloadOnUiThread();
                    }
                } else {
                    recoder.reloadOnUiThread();
                }
                break;
        }

    }

}
