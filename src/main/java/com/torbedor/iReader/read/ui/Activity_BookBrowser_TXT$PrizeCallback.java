/*
 * Handles the prize-info response for a task in the TXT reader activity and drives that activity's
 * fee state through its static setters. A failed call or an empty body clears the fee-loading
 * flag. A response with a body clears the pending-task flag and refreshes PaymentPrizeManager. It
 * records the countdown under the task id and shows a coupon popup when the countdown is positive.
 * It then always sends the follow-up request handled by RetainCallback.
 */
package com.torbedor.iReader.read.ui;

import android.view.Gravity;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.PrizeInfoBean;
import com.torbedor.read.kt.model.Task;

import api.ActivityApi;

import popup.CouponArrivalPopup;
import popup.PaymentPrizeManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Activity_BookBrowser_TXT$PrizeCallback implements Callback<Result<PrizeInfoBean>> {
        /**
         * Passed both to the popup and, through PopupListener, to the close handling, where it
         * decides whether the activity finishes.
         */
        public final boolean finishOnClose;
        public final Activity_BookBrowser_TXT activity;
        public final Task task;

        public Activity_BookBrowser_TXT$PrizeCallback(Activity_BookBrowser_TXT activity, Task task,
                      boolean finishOnClose) {
            this.activity = activity;
            this.task = task;
            this.finishOnClose = finishOnClose;
        }

        @Override
        public void onFailure(Call<Result<PrizeInfoBean>> call, Throwable throwable) {
            Activity_BookBrowser_TXT.setFeeLoading(activity, false);
        }

        @Override
        public void onResponse(Call<Result<PrizeInfoBean>> call, Response<Result<PrizeInfoBean>> response) {
            if (response != null && response.body() != null && response.body().body != null) {
                PrizeInfoBean prizeInfo = response.body().body;
                Activity_BookBrowser_TXT.setFeeTaskPending(activity,false);
                PaymentPrizeManager.getInstance().refresh();
                PaymentPrizeManager.recordCountDown(task.getId(), prizeInfo.getCountDownNum());
                // A countdown of 0 shows no popup, but the follow-up request below is still sent.
                if (prizeInfo.getCountDownNum() > 0) {
                    Activity_BookBrowser_TXT.setFeeLoading(activity, true);
                    // The popup is built and given its listener only once per activity, so a
                    // reused popup keeps the listener, task and finishOnClose of the callback that
                    // created it.
                    if (Activity_BookBrowser_TXT.getPopupHolder(activity) == null) {
                        Activity_BookBrowser_TXT.setPopupHolder(activity,new CouponArrivalPopup(activity, finishOnClose, prizeInfo));
                        Activity_BookBrowser_TXT.getPopupHolder(activity).setListener(new Activity_BookBrowser_TXT$PrizeCallback$PopupListener(this));
                    }
                    // Updated on every response, unlike the listener, so the popup sees the
                    // current ad state even when it is reused.
                    Activity_BookBrowser_TXT.getPopupHolder(activity).setAdDisplayed(Activity_BookBrowser_TXT.isAdDisplayedOf(activity));
                    // Skipping showAtLocation on a popup that is already showing keeps a second
                    // response from showing it again.
                    if (!Activity_BookBrowser_TXT.getPopupHolder(activity).isShowing()) {
                        Activity_BookBrowser_TXT.getPopupHolder(activity).showAtLocation(Activity_BookBrowser_TXT.getPopupAnchor(activity), Gravity.CENTER, 0, 0);
                    }
                }
                new ActivityApi().getActivityAndPrize().enqueue(new Activity_BookBrowser_TXT$PrizeCallback$RetainCallback(this));
            } else {
                Activity_BookBrowser_TXT.setFeeLoading(activity, false);
            }
        }
    }
