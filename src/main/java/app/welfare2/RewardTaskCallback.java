/*
 * Delivers one reward task fetched by GiftMissionPresenter.loadRewardTask. A bad Result wrapper
 * calls onLoadFailed, while a null task or a transport failure calls onTaskLoadFailed, so the view
 * sees two distinct failure signals. Cancelled calls and detached views get nothing.
 */
package app.welfare2;

import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class RewardTaskCallback implements Callback<Result<MissionRewardTaskBean>> {
    final GiftMissionPresenter owner;

    RewardTaskCallback(GiftMissionPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<Result<MissionRewardTaskBean>> call, Response<Result<MissionRewardTaskBean>> response) {
        if (response == null || response.body() == null || !response.body().isOk()) {
            if (owner.view != null)
                owner.view.onLoadFailed();
            return;
        }

        MissionRewardTaskBean task = response.body().body;
        // Checked once here, since both outcomes below need the view.
        if (owner.view == null)
            return;
        if (task != null) {
            owner.view.onTaskLoaded(task);
        } else {
            owner.view.onTaskLoadFailed();
        }
    }

    @Override
    public void onFailure(Call<Result<MissionRewardTaskBean>> call, Throwable t) {
        if (!call.isCanceled()) {
            if (owner.view != null)
                owner.view.onTaskLoadFailed();
        }
    }
}
