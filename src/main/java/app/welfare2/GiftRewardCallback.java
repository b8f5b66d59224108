/*
 * Reports the result of claiming one gift, started by GiftMissionPresenter.receiveGift, for the
 * row at position. A claim counts as received only when the Result wrapper is ok and its reward
 * code is 0; every other reply, including a null reward, is reported as failed.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GiftRewardCallback implements Callback<Result<MissionGiftRewardBean>> {
    final int position;

    final GiftMissionPresenter owner;

    GiftRewardCallback(GiftMissionPresenter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onResponse(Call<Result<MissionGiftRewardBean>> call, Response<Result<MissionGiftRewardBean>> response) {
        if (response == null || response.body() == null || !response.body().isOk()) {
            // 任务奖励领取失败的回调
            if (owner.view != null)
                owner.view.onGiftReceiveFailed(position);
            return;
        }

        MissionGiftRewardBean reward = response.body().body;
        if (reward != null && reward.code == 0) {
            // 任务奖励领取成功的回调
            if (owner.view != null)
                owner.view.onGiftReceived(position);
        } else {
            // 任务奖励领取失败的回调
            if (owner.view != null)
                owner.view.onGiftReceiveFailed(position);
        }
    }

    @Override
    public void onFailure(Call<Result<MissionGiftRewardBean>> call, Throwable t) {
        // A cancelled call reports nothing, so cancelling does not show a failure on the view.
        if (!call.isCanceled()) {
            if (owner.view != null)
                owner.view.onGiftReceiveFailed(position);
        }
    }
}
