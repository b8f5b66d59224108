/*
 * Loads a welfare activity and claims its rewards on behalf of a view. loadInfo requests the
 * activity info, parses its "body" object into a WelfareInfo according to the target type, and
 * passes it to showInfo. It falls back to toggleMode on an HTTP error, a parse error or a network
 * failure. claimReward posts a claim while a progress dialog is shown. On success it runs the
 * caller's callback, refreshes rewards and shows a success toast; otherwise it shows a network
 * error toast.
 */
package welfare;

import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import api.WelfareApi;

import contract.WelfareView;

import bookstore.GiftInfo;
import model.TargetInfo;
import model.WelfareInfo;

import app.bookdetail.BasePresenter;

import refresh.RewardRefresher;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelfareRewardPresenter extends BasePresenter {

    public WelfareView view;

    public interface RewardCallback {
        void onReward(TextView rewardView);
    }

    public WelfareRewardPresenter(BookStoreFragmentBase fragment) {
        super(fragment);
        // The fragment must implement WelfareView, or this cast throws ClassCastException.
        view = (WelfareView) fragment;
    }

    public void loadInfo(String activateId) {
        view.showLoading();
        Call<ResponseBody> call = new WelfareApi().getActivityInfo(activateId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A response that arrives after the view has detached is dropped without touching
                // the view.
                if (!isViewAttached()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        JSONObject json = new JSONObject(result);
                        JSONObject body = json.getJSONObject("body");
                        // A missing or non-integer target_type makes getInt throw, and the catch
                        // below handles it with toggleMode.
                        int type = body.getInt("target_type");
                        WelfareInfo book = bookParse(body, type);
                        view.showInfo(type, book);
                    } else {
                        view.toggleMode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    view.toggleMode();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                view.toggleMode();
            }
        });
    }

    /**
     * Type 1 reads process_info and the target_info list; every other type reads event_info with
     * its gift_info list, plus button_info. optJSONObject and optJSONArray return null for absent
     * keys, so a missing section throws a NullPointerException, which loadInfo catches and turns
     * into toggleMode.
     */
    private WelfareInfo bookParse(JSONObject body, int type) throws JSONException {
        WelfareInfo book = new WelfareInfo();
        book.desc = body.optString("desc");
        book.campaignId = body.optString("campaign_id");
        book.innerPic = body.optString("inner_pic");
        if (type == 1) {
            JSONObject jsonObject = body.optJSONObject("process_info");
            book.detailDesc = jsonObject.optString("desc");
            JSONArray jsonArray = body.optJSONArray("target_info");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                TargetInfo info = TargetInfo.parse(object);
                book.targets.add(info);
            }
        } else {
            JSONObject jsonObject = body.optJSONObject("event_info");
            JSONArray jsonArray = jsonObject.optJSONArray("gift_info");
            book.isDraw = jsonObject.optBoolean("is_draw");
            book.isFinished = jsonObject.optBoolean("is_finished", false);
            book.detailDesc = jsonObject.optString("desc");
            // optInt gives 0 for a missing gift_id, so giftId becomes "0".
            book.giftId = String.valueOf(jsonObject.optInt("gift_id"));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                GiftInfo info = GiftInfo.parse(object);
                book.gifts.add(info);
            }
            JSONObject btnInfo = body.optJSONObject("button_info");
            book.jumpUrl = btnInfo.optString("jump_url");
            book.buttonDesc = btnInfo.optString("desc");
        }
        return book;
    }

    public void claimReward(String activateId, String giftId, String bookId, TextView rewardView, RewardCallback callback) {
        Call<ResponseBody> call = new WelfareApi().claimReward(activateId, giftId);
        // The dialog is shown before the request is enqueued and hidden first thing in both
        // callbacks.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                APP.hideProgressDialog();
                try {
                    // A null response body or a missing "body" object throws and ends in the error
                    // toast; a missing "successful" flag reads as false.
                    String result = response.body().string();
                    JSONObject json = new JSONObject(result);
                    JSONObject body = json.optJSONObject("body");
                    boolean isSuccess = body.optBoolean("successful");
                    if (isSuccess) {
                        if (callback != null) {
                            callback.onReward(rewardView);
                        }
                        RewardRefresher.refresh();
                        APP.showToast(R.string.mission_detail_gift_reward_success);
                    } else {
                        //领取奖励失败
                        APP.showToast(R.string.online_net_error_tip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    APP.showToast(R.string.online_net_error_tip);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //领取奖励失败
                APP.hideProgressDialog();
                APP.showToast(R.string.online_net_error_tip);
            }
        });

        // The click event is logged right after enqueueing, whatever the outcome of the claim.
        BEvent.firebaseEvent("welfare_click", "multiple_activity_reward", activateId, bookId);
    }
}
