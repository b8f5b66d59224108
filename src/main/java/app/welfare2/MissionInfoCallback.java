/*
 * Parses the campaign info reply for GiftClaimPresenter into an ActiveDetailBean and passes it to
 * view4.onDataLoaded with target_type. target_type 1 fills taskList from target_info and the
 * subtitle from process_info; any other value fills giftList from event_info.gift_info plus the
 * event flags and button_info fields. Replies arriving after the view is detached are dropped,
 * while parse errors and transport failures go to onLoadFailed.
 */
package app.welfare2;

import okhttp3.ResponseBody;

import com.torbedor.iReader.active.bean.ActiveDescBean;
import com.torbedor.iReader.active.bean.ActiveDetailBean;
import com.torbedor.iReader.active.bean.ActiveTaskBean;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MissionInfoCallback implements Callback<ResponseBody> {
    final GiftClaimPresenter owner;

    MissionInfoCallback(GiftClaimPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Checked before parsing so nothing reaches a detached view; onFailure has no such check.
        if (!owner.isViewAttached())
            return;

        try {
            // A non-2xx HTTP reply calls neither onDataLoaded nor onLoadFailed, so the view stays
            // in its loading state.
            if (response.isSuccessful()) {
                String json = response.body().string();
                JSONObject jsonObject = new JSONObject(json);
                JSONObject jo = jsonObject.getJSONObject("body");
                int targetType = jo.getInt("target_type");
                // Fields take the keys exactly as written below, e.g. buttonText from campaign_id
                // and ruleText from inner_pic; optString gives an empty string for an absent key.
                ActiveDetailBean detailBean = new ActiveDetailBean();
                detailBean.title = jo.optString("desc");
                detailBean.buttonText = jo.optString("campaign_id");
                detailBean.ruleText = jo.optString("inner_pic");
                JSONArray jsonArray;
                if (targetType == 1) {
                    // optJSONObject and optJSONArray return null for missing keys, so a missing
                    // process_info, target_info, event_info, gift_info or button_info throws and
                    // ends in onLoadFailed.
                    detailBean.subTitle = jo.optJSONObject("process_info").optString("desc");
                    jsonArray = jo.optJSONArray("target_info");
                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                        JSONObject object = jsonArray.getJSONObject(ii);
                        ActiveTaskBean taskBean = ActiveTaskBean.fromJson(object);
                        detailBean.taskList.add(taskBean);
                    }
                } else {
                    JSONObject giftEvent = jo.optJSONObject("event_info");
                    jsonArray = giftEvent.optJSONArray("gift_info");
                    detailBean.isOpen = giftEvent.optBoolean("is_draw");
                    detailBean.isComplete = giftEvent.optBoolean("is_finished", false);
                    detailBean.subTitle = giftEvent.optString("desc");
                    // gift_id is kept as text; a missing gift_id becomes "0".
                    detailBean.jumpUrl = String.valueOf(giftEvent.optInt("gift_id"));
                    for (int ii = 0; ii < jsonArray.length(); ii++) {
                        JSONObject object = jsonArray.getJSONObject(ii);
                        ActiveDescBean descBean = ActiveDescBean.fromJson(object);
                        detailBean.giftList.add(descBean);
                    }
                    JSONObject btnObj = jo.optJSONObject("button_info");
                    detailBean.startTime = btnObj.optString("jump_url");
                    detailBean.endTime = btnObj.optString("desc");
                }
                owner.view4.onDataLoaded(targetType, detailBean);
            }
        } catch (Exception e) {
            // Json解析错误，当作请求失败处理
            e.printStackTrace();
            owner.view4.onLoadFailed();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        owner.view4.onLoadFailed();
    }
}
