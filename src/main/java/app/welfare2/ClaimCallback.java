/*
 * Handles the reply to a gift claim started by GiftClaimPresenter.claimGift, which shows the
 * progress dialog before enqueueing; both callbacks hide it first. A reply whose JSON has
 * body.successful true notifies the listener with the button, posts a gift-received event and
 * shows the success toast. Anything else, including a parse error or a transport failure, shows
 * the network-error toast.
 */
package app.welfare2;

import android.widget.TextView;

import event.EventBusHelper;
import okhttp3.ResponseBody;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ClaimCallback implements Callback<ResponseBody> {
    /**
     * The button handed back to the listener on success; listener itself may be null and is then
     * skipped.
     */
    final TextView view;
    final GiftClaimPresenter.GiftClaimListener listener;
    final GiftClaimPresenter presenter;

    ClaimCallback(GiftClaimPresenter presenter, GiftClaimPresenter.GiftClaimListener listener, TextView view) {
        this.presenter = presenter;
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        APP.hideProgressDialog();
        try {
            // A null body or a missing "body" object throws inside the try, so it ends in the same
            // error toast as a false result.
            String resultJson = response.body().string();
            JSONObject result = new JSONObject(resultJson);
            JSONObject body = result.optJSONObject("body");
            boolean isOk = body.optBoolean("successful");
            if (isOk) {
                if (listener != null)
                    listener.onClaimed(view);

                EventBusHelper.notifyGiftReceived();
                APP.showToast(R.string.mission_detail_gift_reward_success);
            } else {
                APP.showToast(R.string.online_net_error_tip);
            }
        } catch (Exception e) {
            e.printStackTrace();
            APP.showToast(R.string.online_net_error_tip);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        APP.hideProgressDialog();
        APP.showToast(R.string.online_net_error_tip);
    }
}
