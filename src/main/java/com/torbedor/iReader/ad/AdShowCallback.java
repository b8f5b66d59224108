/*
 * Listens to the shared rewarded ad on behalf of one AdLoadTask. It logs each ad event, shows the
 * ad once a non-silent load completes and passes the reward to the task's Handler. When the ad
 * closes, it starts preloading the next ad.
 */
package com.torbedor.iReader.ad;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class AdShowCallback implements RewardedVideoAdListener {
   final AdLoadTask task;
   AdShowCallback(AdLoadTask t) {
      task = t;
   }

   @Override
   public void onRewardedVideoAdLoaded() {
      BEvent.gaEvent("", "success",null,null);
      // A silent task has already called show() itself, so the ad is not shown again here.
      if (task.silent) {
         return;
      }

      APP.hideProgressDialog();
      if (RewardAdLoader.rewardAd != null) {
         RewardAdLoader.rewardAd.show();
      }
   }

   @Override
   public void onRewardedVideoAdOpened() {
      BEvent.gaEvent("", "open",null,null);
   }

   @Override
   public void onRewardedVideoStarted() {
      BEvent.gaEvent("", "start",null,null);
   }

   @Override
   public void onRewardedVideoAdClosed() {
      BEvent.gaEvent("", "close",null,null);
      AdManager.showRewardAd(APP.getCurrActivity());
   }

   @Override
   public void onRewardedVideoAdLeftApplication() {
   }

   @Override
   public void onRewardedVideoCompleted() {
   }

   @Override
   public void onRewarded(RewardItem reward) {
      BEvent.gaEvent("", "reward",null,null);
      // The reward message carries the task's request code in arg1 and, when non-empty, its extra
      // data under AdManager.EXTRA_DATA_KEY.
      Message message = Message.obtain();
      message.what = 11000001;
      message.arg1 = task.requestCode;

      if (!TextUtils.isEmpty(task.extraData)) {
         Bundle bundle = new Bundle();
         bundle.putString(AdManager.EXTRA_DATA_KEY, task.extraData);
         message.setData(bundle);
      }

      task.handler.sendMessage(message);
   }

   @Override
   public void onRewardedVideoAdFailedToLoad(int errorCode) {
      BEvent.gaEvent("", "fail",""+errorCode,null);
      // A failed silent task shows no toast, since it opened no progress dialog.
      if (task.silent) {
         return;
      }

      APP.hideProgressDialog();
      APP.showToast(R.string.ad_error);
   }
}
