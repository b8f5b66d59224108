/*
 * Runnable posted to a caller's Handler that binds an AdShowCallback to the shared rewarded ad,
 * then either shows an ad that has already loaded or starts a load behind a progress dialog.
 */
package com.torbedor.iReader.ad;

import android.os.Handler;

import com.google.android.gms.ads.AdRequest;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

final class AdLoadTask implements Runnable {
   final boolean silent;
   final int requestCode;
   final String extraData;
   final Handler handler;

   AdLoadTask(boolean silent, int type, String data, Handler h) {
      this.silent = silent;
      requestCode = type;
      extraData = data;
      handler = h;
   }
   @Override
   public void run() {
      RewardAdLoader.rewardAd.setRewardedVideoAdListener(new AdShowCallback(this));
      if (!silent) {
         APP.showProgressDialog(APP.getString(R.string.progressing));
         RewardAdLoader.rewardAd.loadAd(RewardAdLoader.adUnitId, new AdRequest.Builder().build());
      } else {
         RewardAdLoader.rewardAd.show();
         // A shown ad is consumed, so loaded stays false until the next successful load.
         RewardAdLoader.loaded = false;
      }
   }
}
