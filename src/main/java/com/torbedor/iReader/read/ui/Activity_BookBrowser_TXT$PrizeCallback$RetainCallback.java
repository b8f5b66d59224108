/*
 * Retrofit callback for the follow-up activity-and-prize request that PrizeCallback sends after
 * handling a prize response. When the response carries a received prize, it posts an
 * EventCompleteTask with that prize on the event bus so listeners elsewhere can react. Failures
 * are only logged, and nothing else in the reader changes.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.EventCompleteTask;

import event.EventBusHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_BookBrowser_TXT$PrizeCallback$RetainCallback implements Callback<Result<ActivityPrizeInfo>> {
        public final Activity_BookBrowser_TXT$PrizeCallback owner;

        public Activity_BookBrowser_TXT$PrizeCallback$RetainCallback(Activity_BookBrowser_TXT$PrizeCallback owner) {
            this.owner = owner;
        }
        @Override
        public void onFailure(Call<Result<ActivityPrizeInfo>> call, Throwable throwable) {
            LOG.E("getOnGoingActivity", "getActivityAndPrize getRetainTest onFailure");
        }

        @Override
        public void onResponse(Call<Result<ActivityPrizeInfo>> call, Response<Result<ActivityPrizeInfo>> response) {
            // Retrofit also calls onResponse for HTTP error codes, where body() is null, so each
            // level is checked before getReceivePrize is read.
            if (response.body() != null&&response.body().body!=null&&response.body().body.getReceivePrize() != null) {
                LOG.E("retain", "getReceivePrize() != null");
                EventBusHelper.post(new EventCompleteTask(response.body().body.getReceivePrize()));
            }
        }
    }
