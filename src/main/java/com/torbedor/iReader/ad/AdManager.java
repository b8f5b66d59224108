/*
 * Coordinates rewarded ads and their gift settings through static state shared with AdGiftConfig,
 * RewardAdLoader and the ad callbacks. loadAdList and loadAdWithDialog fetch gift configs into
 * adCache. showRewardAd preloads a video and sets rewarded once it loads. sendRewardMessage then
 * posts an AdLoadTask, and that task's AdShowCallback delivers the reward to the caller's Handler.
 */
package com.torbedor.iReader.ad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import org.json.JSONObject;

public class AdManager {
   /**
    * Gift configs keyed by ad type (TYPE_*) or by the request code given to loadAdWithDialog; both
    * kinds of key share one key space.
    */
   public static SparseArray<AdGiftConfig> adCache = new SparseArray<>();
   public static boolean rewarded;
   public static int TYPE_TASK = 0;
   public static int TYPE_READ = 1;
   public static int TYPE_ORDER = 2;
   public static int TYPE_SIGN = 3;
   public static String EXTRA_DATA_KEY = "data";

   public static void loadAdList() {
      RequestUtil.onGetData(false, false, "https://api.bookapp.example/activity/ad/list", AdManager::parseAdList);
   }
   private static void parseAdList(boolean postResultToast, int state, Object object) {
      switch (state) {
         case 0: {
         } break;
         case 5: {
            String str = (String) object;

            try {
               JSONObject root = new JSONObject(str);
               int ret = root.optInt("code");
               // A non-zero code leaves the cache as it was; a zero code replaces it entirely with
               // whichever of the four sections are present.
               if (ret == 0) {
                  JSONObject body = root.optJSONObject("body");
                  JSONObject task = body.optJSONObject("task");
                  JSONObject read = body.optJSONObject("read");
                  JSONObject order = body.optJSONObject("order");
                  JSONObject sign = body.optJSONObject("sign");
                  adCache.clear();
                  if (task != null) {
                     adCache.put(TYPE_TASK, AdGiftConfig.parse(task));
                  }
                  if (read != null) {
                     adCache.put(TYPE_READ, AdGiftConfig.parse(read));
                  }
                  if (order != null) {
                     adCache.put(TYPE_ORDER, AdGiftConfig.parse(order));
                  }
                  if (sign != null) {
                     adCache.put(TYPE_SIGN, AdGiftConfig.parse(sign));
                  }
               }
            } catch (Exception e) {
               // A failure while parsing any section empties the cache, so sections parsed before
               // the failure are dropped as well.
               adCache.clear();
               e.printStackTrace();
            }
         } break;
      }
   }

   public static void showRewardAd(Activity activity) {
      // Reset before loading so that gifts stay disabled until the new ad reports that it has
      // loaded.
      rewarded = false;
      try {
         RewardAdLoader.loadRewardAd(activity, (loaded) -> {
            if (loaded) {
               rewarded = true;
            }
         });
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void sendRewardMessage(Handler handler, int type) {
      sendRewardMessage(handler, type, null);
   }

   public static void sendRewardMessage(Handler handler, int type, String extraData) {
      // Nothing is posted, and no reward message is sent, unless an ad has loaded.
      if (RewardAdLoader.isLoaded()) {
         RewardAdLoader.postRewardRequest(handler, type, extraData);
      }
   }

   public static void loadAdWithDialog(String url, int requestCode) {
      loadAdWithDialog(url, requestCode, null);
   }

   public static void loadAdWithDialog(String url, int requestCode, String data) {
      APP.showProgressDialog(APP.getString(R.string.progressing));
      RequestUtil.onGetData(false, url, (postResultToast, state, object) -> {
         switch (state) {
            case 0: {
               APP.hideProgressDialog();
               APP.sendEmptyMessage(11000003);
            } break;
            case 5: {
               try {
                  APP.hideProgressDialog();
                  String str = (String) object;
                  JSONObject root = new JSONObject(str);
                  int ret = root.optInt("code");
                  if (ret == 0) {
                     JSONObject body = root.optJSONObject("body");
                     AdGiftConfig config = AdGiftConfig.parse(body);
                     if (config != null) {
                        // The fetched config is cached under the caller's request code, replacing
                        // any entry there, and the code travels in arg1 so the receiver can look
                        // it up.
                        adCache.put(requestCode, config);
                        Message message = Message.obtain();
                        message.what = 11000002;
                        message.arg1 = requestCode;

                        // Extra data is attached only when it is non-empty, so a receiver may get
                        // a message without a bundle.
                        if (!TextUtils.isEmpty(data)) {
                           Bundle bundle = new Bundle();
                           bundle.putString(EXTRA_DATA_KEY, data);
                           message.setData(bundle);
                        }

                        APP.sendMessage(message);
                        return;
                     }
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               // Reached when the response code is not 0 or parsing threw; the same message as in
               // state 0 is sent.
               APP.sendEmptyMessage(11000003);
            } break;
         }
      });
   }

   /**
    * True for any type or request code whose config is cached, whether or not its display flag is
    * set.
    */
   public static boolean hasAd(int type) {
      return adCache.get(type) != null;
   }

    public interface LoadStatusListener {
        /**
         * 广告资源加载状态
         * @param loaded 是否加载成功
         */
        public void onLoadStatus(boolean loaded);
    }
}
