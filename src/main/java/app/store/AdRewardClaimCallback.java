/*
 * Retrofit callback for a task-reward claim request. When the response carries a body whose isOk()
 * is true, it stores the current time under LAST_CLAIM_AD_REWARD_TIME if the claim was an ad
 * reward, logs success through WelfareTaskAdapter.logEvent, and then hands the task id to the
 * adapter's listener. A failed request only logs, and a missing or non-ok body does nothing.
 */
package app.store;

import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.SuccessfulInt;
import com.torbedor.read.kt.model.TaskItemBean;

import app.reader.session.AttributionStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 奖励领取回调
 */
public class AdRewardClaimCallback implements Callback<Result<SuccessfulInt>> {
    /**
     * 是否为广告奖励
     */
    public final boolean adReward;
    /**
     * 适配器引用
     */
    public final WelfareTaskAdapter adapter;
    /**
     * 任务项
     */
    public final TaskItemBean taskItem;

    public AdRewardClaimCallback(WelfareTaskAdapter welfareTaskAdapter, boolean adReward, TaskItemBean taskItemBean) {
        adapter = welfareTaskAdapter;
        this.adReward = adReward;
        taskItem = taskItemBean;
    }

    /**
     * 请求失败回调
     *
     * @param call 请求对象
     * @param t    异常对象
     */
    @Override
    public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
        WelfareTaskAdapter welfareTaskAdapter = adapter;
        // If the Throwable has no message, string concatenation writes the text "null" at the end
        // of the logged line.
        WelfareTaskAdapter.logEvent(welfareTaskAdapter, taskItem.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
    }

    /**
     * 请求成功回调
     *
     * @param call     请求对象
     * @param response 响应对象
     */
    @Override
    public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
        // Retrofit gives a null body for non-2xx replies, so those replies end here with no log
        // and no listener call.
        if (response != null && response.body() != null) {
            Result<SuccessfulInt> body = response.body();
            if (body.isOk()) {
                if (adReward) {
                    // Stored as epoch milliseconds before the listener call, so any code run by
                    // onAction already sees the new time.
                    AttributionStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                }
                WelfareTaskAdapter welfareTaskAdapter = adapter;
                WelfareTaskAdapter.logEvent(welfareTaskAdapter, taskItem.getDisplay_name(), "claimTaskReward() ok");
                // Only a successful claim reaches the listener, and only the task id is passed on.
                adapter.listener.onAction(taskItem.getId());
            }
        }
    }
}
