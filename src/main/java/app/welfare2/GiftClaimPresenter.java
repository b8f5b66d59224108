/*
 * Presenter that starts two async requests and lets their callbacks report back: campaign info
 * goes through MissionInfoCallback into view4, and gift draws go through ClaimCallback. The
 * constructor casts the fragment, so a fragment without MissionDetailCallback fails with
 * ClassCastException there.
 */
package app.welfare2;

import android.widget.TextView;

import app.bookstore.category.BaseStoreBackFragment;
import app.comment.BasePresenter;
import app.mission.callback.MissionDetailCallback;
import okhttp3.ResponseBody;
import app.service.WelfareService;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import retrofit2.Call;

/**
 * Loads campaign info and claims gifts. The view must implement MissionDetailCallback.
 */
public class GiftClaimPresenter extends BasePresenter {
    MissionDetailCallback view4;

    public GiftClaimPresenter(BaseStoreBackFragment view) {
        super(view);
        view4 = (MissionDetailCallback) view;
    }

    public void loadMission(String campaignId) {
        // Signalled before enqueueing so the view can show loading until MissionInfoCallback
        // answers.
        view4.onLoadStart();
        new WelfareService().getCampaignInfo(campaignId).enqueue(new MissionInfoCallback(this));
    }

    public void claimGift(final String activityId, String giftId, final TextView button, final GiftClaimListener listener) {
        Call<ResponseBody> call = new WelfareService().drawGift(activityId, giftId);
        // Shown here and hidden by ClaimCallback on both response and failure.
        APP.showProgressDialog(APP.getString(R.string.progressing));
        call.enqueue(new ClaimCallback(this, listener, button));
    }

    /**
     * Called only after the server reports a successful claim, with the same button given to
     * claimGift.
     */
    public interface GiftClaimListener {
        public void onClaimed(TextView button);
    }
}
