/*
 * Retrofit callback for a task-reward claim that behaves the same as AdRewardClaimCallback. A body
 * whose isOk() is true stores the claim time when the claim was an ad reward, logs success and
 * passes the task id to the adapter's listener. A failed request only logs, and an empty or non-ok
 * body is ignored.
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

public class ClaimRewardCallback implements Callback<Result<SuccessfulInt>> {
    public final WelfareTaskAdapter adapter;
    /**
     * When true, a successful claim also writes the current epoch milliseconds under
     * LAST_CLAIM_AD_REWARD_TIME.
     */
    public final boolean adReward;
    public final TaskItemBean taskItem;

    public ClaimRewardCallback(WelfareTaskAdapter welfareTaskAdapter, boolean adReward, TaskItemBean taskItemBean) {
        adapter = welfareTaskAdapter;
        this.adReward = adReward;
        taskItem = taskItemBean;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<Result<SuccessfulInt>> call, Throwable t) {
        WelfareTaskAdapter welfareTaskAdapter = adapter;
        // A Throwable with no message is logged with the text "null" at the end.
        WelfareTaskAdapter.logEvent(welfareTaskAdapter, taskItem.getDisplay_name(), "claimTaskReward() failed: " + t.getMessage());
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<Result<SuccessfulInt>> call, Response<Result<SuccessfulInt>> response) {
        // Non-2xx replies arrive with a null body from Retrofit and are dropped without any log
        // entry.
        if (response != null && response.body() != null) {
            Result<SuccessfulInt> body = response.body();
            if (body.isOk()) {
                if (adReward) {
                    AttributionStore.INSTANCE.putLong("LAST_CLAIM_AD_REWARD_TIME", System.currentTimeMillis());
                }
                WelfareTaskAdapter welfareTaskAdapter = adapter;
                WelfareTaskAdapter.logEvent(welfareTaskAdapter, taskItem.getDisplay_name(), "claimTaskReward() ok");
                // The listener runs after the timestamp write, so it can already read the new
                // claim time.
                adapter.listener.onAction(taskItem.getId());
            }
        }
    }
}
