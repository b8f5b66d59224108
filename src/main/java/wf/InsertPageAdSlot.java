/*
 * Rewarded slot for the reading insert page: onRewardClick shows the rewarded ad at a fixed
 * placement, and notifyResult adds a toast and a local broadcast on top of the base handling.
 * Codes 1, 2 and 3 each broadcast an Intent whose action and int extra are both msg_reward_result;
 * other codes broadcast nothing.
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
 * desc   : 阅读插页兜底广告类
 */
public final class InsertPageAdSlot extends BaseAdSlot {

    @NotNull
    public String adName = "广告位：插页";

    public void setAdName(@NotNull String value) {
        this.adName = value;
    }

    @Override
    @NotNull
    public String getSlotName() {
        // A field initializer sets adName after the BaseAdSlot constructor returns, so it is still
        // null while that constructor runs.
        return adName;
    }

    @Override
    public boolean canShow() {
        return AdConfig.settings.isReadInsertRewardReady();
    }

    public final void onRewardClick() {
        AdLogger.INSTANCE.log(getSlotName(), "阅读插页播放激励视频");
        showRewardAd();
    }

    @Override
    public void notifyResult(int status) {
        // super runs first, so the listener is notified, and on a terminal code detached, before
        // the toast and the broadcast.
        super.notifyResult(status);

        String logTag = getSlotName();
        AdLogger.INSTANCE.log(logTag, "阅读插页激励视频notifyShowResult " + status);

        Intent intent = new Intent("msg_reward_result");
        if (status == 3) {
            // 展示失败
            AdLogger.INSTANCE.log(logTag, "阅读插页激励视频播放失败");
            APP.showToast(APP.getString(R.string.free_ad_reward_watch_fail_tip));
            intent.putExtra("msg_reward_result", 3);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
        } else if (status == 2) {
            // The toast's remaining count is read before this use is recorded and then reduced by
            // one. For example, duration 30 and remaining 3 format as 30 and 2.
            AdLogger.INSTANCE.log(logTag, "阅读插页激励视频播放完毕");
            // 播放完毕
            String toastMsg = String.format(APP.getString(R.string.free_ad_reward_watch_finish_tip),
                    AdConfig.settings.getBottomRightFreeAdDuration(),
                    AdConfig.settings.getBottomRightFreeAdRemainCount() - 1);
            APP.showToast(toastMsg);

            // 记录激励视频结束时间 + 已领取次数
            AdConfig.settings.recordFreeRewardEndTime(getPlacement());
            AdConfig.settings.recordFreeRewardUsed(getPlacement());

            AdConfig.settings.getRepository().recordWatched(getPlacement());

            intent.putExtra("msg_reward_result", 2);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);

        } else if (status == 1) {
            AdLogger.INSTANCE.log(logTag, "阅读插页激励视频开始播放");
            // 开始播放
            intent.putExtra("msg_reward_result", 1);
            LocalBroadcastManager.getInstance(APP.getAppContext()).sendBroadcast(intent);
        }
    }

    @Override
    public @NotNull String getPlacement() {
        return "免广-插页兜底底部";
    }
}
