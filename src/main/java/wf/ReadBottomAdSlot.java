/*
 * Rewarded slot for the bottom area of the reading page, with its own setting and placement.
 * onRewardClick shows the ad. notifyResult follows the base handling, then adds a toast and a
 * msg_reward_result local broadcast for codes 1, 2 and 3.
 */
package wf;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import org.jetbrains.annotations.NotNull;

import ad.AdLogger;

import yf.AdConfig;

/**
 * desc   : 底通广告类
 */
public final class ReadBottomAdSlot extends BaseAdSlot {

    @NotNull
    public String adName = "广告位：底通";

    public void setAdName(@NotNull String value) {
        this.adName = value;
    }

    @NotNull
    @Override
    public String getSlotName() {
        return adName;
    }

    @Override
    public boolean canShow() {
        return AdConfig.settings.isReadBottomRewardReady();
    }

    public final void onRewardClick() {
        AdLogger.INSTANCE.log(getSlotName(), "阅读底通播放激励视频");
        showRewardAd();
    }

    @Override
    public void notifyResult(int status) {
        // super runs first, so the listener hears the code, and a terminal code detaches it,
        // before any toast or broadcast.
        super.notifyResult(status);

        String logTag = getSlotName();
        AdLogger.INSTANCE.log(logTag, "阅读底通激励视频notifyShowResult " + status);

        Intent intent = new Intent("msg_reward_result");
        if (status == 3) {
            // 展示失败
            AdLogger.INSTANCE.log(logTag, "阅读底通激励视频播放失败");
            APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip));
            intent.putExtra("msg_reward_result", 3);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
        } else if (status == 2) {
            // 播放完毕
            String toastMsg = String.format(APP.getString(R.string.free_ad_reward_watch_finish_tip),
                    AdConfig.settings.getBottomRightFreeAdDuration(),
                    AdConfig.settings.getBottomRightFreeAdRemainCount() - 1);
            // The remaining count in the message above is read before the use is recorded below
            // and then reduced by one. For example, duration 30 and remaining 3 give 30 and 2.
            APP.showToast(toastMsg);

            // 记录激励视频结束时间 + 已领取次数
            AdConfig.settings.recordFreeRewardEndTime(getPlacement());
            AdConfig.settings.recordFreeRewardUsed(getPlacement());

            AdLogger.INSTANCE.log(logTag, "阅读底通激励视频播放完毕");
            AdConfig.settings.getRepository().recordWatched(getPlacement());

            intent.putExtra("msg_reward_result", 2);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);

        } else if (status == 1) {
            AdLogger.INSTANCE.log(logTag, "阅读底通激励视频开始播放");
            // 开始播放
            intent.putExtra("msg_reward_result", 1);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
        }
    }

    @Override
    public @NotNull String getPlacement() {
        // Also the key under which a finished reward's end time, use and watch are recorded.
        return "免广-底通右上角";
    }
}
