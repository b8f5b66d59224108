/*
 * Shows a full-screen popup that offers a rewarded video ad, displays how many of today's views
 * are used, and blocks the watch button while an hourly cap is reached, counting down until the
 * window frees up. The constructor and setRewardVideoData copy counts from a RewardVideoInfo into
 * fields. handleLimitEvent then reads the view timestamps kept by RewardedAdUtil and picks one of
 * three states: greyed out, normal, or counting down. Showing the popup reports a show event and
 * starts a ReadPageAdSlot poller. When the poller reports action code 2, postRewardVideo reports
 * the ad; on success requestRewardedVideo refetches the counts, saves a timestamp and reruns
 * handleLimitEvent. Closing posts EventDoneRewardedVideoAd, and dismissing releases the poller.
 */
package popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import booklist.BaseResult;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.EventCountDownTime;
import com.torbedor.read.kt.model.EventCountLimitToday;
import com.torbedor.read.kt.model.EventDoneRewardedVideoAd;
import com.torbedor.read.kt.model.EventReardedForFeeView;
import com.torbedor.read.kt.model.RewardVideoInfo;
import com.torbedor.read.kt.statistic.model.ClickRewardedVideoEventModel;
import com.torbedor.read.kt.statistic.model.ShowRewardedVideoEventModel;

import api.AdRepository;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import li.StatisticsTracker;

import rewardedad.RewardedAdUtil;

import event.EventBusHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import vf.AdNotifier;

import wf.ReadPageAdSlot;

public class ReadRewardedVideoDialog extends BasePopupWindow {
    public static final String TAG = "ReadRewardedVideoDialog";
    /**
     * Decides the flag carried by EventDoneRewardedVideoAd when the close icon is tapped; the
     * outside-touch handler posts that event only while this is true.
     */
    public boolean rewardable = true;
    /**
     * Views already used today, derived as dailyAdCount minus leftWatchCountDay and clamped at 0;
     * e.g. daily 5 and left 2 give 3, which is passed with 5 to the read_wathch_video string.
     */
    public int showTimes = 0;
    public int dailyAdCount = 0;
    public int leftWatchCountDay = 0;
    public int rewardCount = 0;
    public RewardVideoInfo rewardVideoInfo;
    public TextView earnText;
    public Button watchVideoButton;
    public ImageView closeImage;
    public String extraText;
    public RelativeLayout rewardedLayout;
    public LinearLayout timeLayout;
    public TextView hourText;
    public TextView secondsText;
    public String source = "none";
    public int bookId;
    /**
     * Created by startStatusPolling on show, released and set back to null in dismiss, so the next
     * show builds a fresh one.
     */
    public ReadPageAdSlot statusPoller = null;  // 轮询状态器
    /**
     * Window used by handleLimitEvent both to expire the oldest stored view and to compute the
     * countdown length.
     */
    public static final int ONE_HOUR_MILLIS = 60 * 60 * 1000;
    public static final int TICK_INTERVAL_MILLIS = 1000;
    public CountDownTimer countDownTimer;
    /**
     * Written only by the countdown's onTick, holding the minutes and seconds of the latest tick.
     */
    public long minutes = 0;
    public long seconds = 0;
    public Context context;
    /**
     * Number of stored view times allowed inside one hour before handleLimitEvent starts a
     * countdown.
     */
    public int adCountPerHour;



    /**
     * initView must run before updateWatchButtonText and handleLimitEvent, because both touch
     * watchVideoButton and timeLayout, which initView looks up.
     */
    public ReadRewardedVideoDialog(Context context, RewardVideoInfo data, int bookId) {
        super();
        LOG.E(TAG, "ReadRewardedVideoDialog()");
        this.context = context;
        rewardVideoInfo = data;
        this.bookId = bookId;
        leftWatchCountDay = rewardVideoInfo.getLeftAdWatchCountDay(); // 剩余次数
        dailyAdCount = rewardVideoInfo.getAdCountDay();   // 每日总的次数
        rewardCount = rewardVideoInfo.getRewardCount();   // 每次看视频的奖励
        showTimes = dailyAdCount - leftWatchCountDay;
        if (showTimes < 0) {
            showTimes = 0;
        }
        adCountPerHour = rewardVideoInfo.getAdCountHour();  // 每小时的次数
        initView(context);
        updateWatchButtonText(showTimes, dailyAdCount);  // 更新button显示消息
        handleLimitEvent();
    }

    /**
     * Clearing the reference after release lets startStatusPolling pass its null guard on the next
     * show.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (statusPoller != null) {
            statusPoller.release();
            statusPoller = null;
        }
    }

    /**
     * Installing an interceptor also cancels a running countdown; timeLayout keeps whatever
     * visibility it had.
     */
    @Override
    public void setTouchInterceptor(View.OnTouchListener interceptor) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.setTouchInterceptor(interceptor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);
        // Free only when RewardedAdUtil has no today-shown flag, views remain, and the used count
        // is below the daily total; reportShowEvent repeats the same test.
        boolean isFree = (!RewardedAdUtil.checkTodayShown() && leftWatchCountDay != 0 && showTimes < dailyAdCount) ? true : false;

        StatisticsTracker.report(new ShowRewardedVideoEventModel(rewardCount + " ivouchers", isFree, bookId,
                source));
        // Runs after the popup is on screen; the null guard inside keeps repeated shows from
        // creating a second poller.
        startStatusPolling();

    }


    /**
     * 请求接口拉取看视频数据
     */
    private void requestRewardedVideo(){
        LOG.E(TAG, "requestRewardedVideo()");
        new AdRepository().fetchRewardVideoInfo().enqueue(new Callback<Result<RewardVideoInfo>>() {
            @Override
            public void onResponse(Call<Result<RewardVideoInfo>> call, Response<Result<RewardVideoInfo>> response){
                LOG.E(TAG, "RewardedAdUtil.saveRewardedTime():  ");

                // Saved as soon as any response arrives, before the body is checked; this list of
                // local times is what handleLimitEvent counts against adCountPerHour.
                SimpleDateFormat safeSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String localTime = safeSdf.format(new Date());  // 本地化时间
                RewardedAdUtil.saveRewardedTime(localTime);

                try {

                    // A missing body throws inside this try and is only printed, leaving every
                    // counter unchanged.
                    if (response.body().isOk() && response.body().body != null) {
                        // This local shadows the field, so checkAdAvailable keeps reading the
                        // earlier info and adCountPerHour is not refreshed; only the counters
                        // change here.
                        RewardVideoInfo rewardVideoInfo = response.body().body;
                        dailyAdCount = rewardVideoInfo.getAdCountDay();
                        leftWatchCountDay = response.body().body.getLeftAdWatchCountDay();
                        showTimes = dailyAdCount - leftWatchCountDay;
                        if (showTimes < 0) {
                            showTimes = 0;
                        }
                        rewardCount = response.body().body.getRewardCount();
                        LOG.E(TAG, "requestRewardedVideo() response.body().code == 0  leftTime: " + leftWatchCountDay + "  , showTime: " + showTimes);
                        // 判断是否超过今日总的次数
                        if(rewardVideoInfo.getAdCountLimitToday()) {
                            EventBusHelper.post(new EventCountLimitToday());
                        }
                        APP.showToast(String.format(APP.getString(R.string.done_wathch_video), rewardCount));
                        EventBusHelper.post(new EventReardedForFeeView(true));
                        // With a negative remaining count the button text and limit state are left
                        // as they were.
                        if(leftWatchCountDay >= 0){// 更新button显示消息
                            updateWatchButtonText(showTimes, response.body().body.getAdCountDay());
                            LOG.E(TAG, "showBtnWatchVideo() showString: " + String.format(APP.getString(R.string.read_wathch_video), showTimes, dailyAdCount));
                            // Must follow the counter updates above, since handleLimitEvent
                            // branches on leftWatchCountDay.
                            handleLimitEvent();  // handleLimitEvent() 函数确保在数据更新后再执行
                        }
                    }
                }catch (Exception exception){
                    exception.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Result<RewardVideoInfo>> call, Throwable t){

            }
        });
    }



    /**
     * 检查广告是否可以播放
     */
    private boolean checkAdAvailable() {
        // Playable only when info exists, authority is granted and the server's daily-limit flag
        // is off; any other combination blocks the click.
        if (rewardVideoInfo == null) {
            return false;
        }
        if (rewardVideoInfo.getAdAuthority() == false) {
            return false;
        }
        if (rewardVideoInfo.getAdCountLimitToday() == true) {
            // 单日播放次数到达上限
            return false;
        }
        return true;
    }


    // 处理限制事件
    private void handleLimitEvent() {

        LOG.E(TAG, "handleLimitEvent() :  leftTIme: " + leftWatchCountDay + ",  totalTime: " + dailyAdCount);
        // 如果leftTime == 0, 就要置灰,不需要倒计时
        if (leftWatchCountDay == 0) {
            watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
            if(timeLayout != null){
                timeLayout.setVisibility(View.GONE);
            }


        }else { // 如果leftTime不为0,且看视频的次数达到mAdWahtchVideoSize, 看视频的时间存储超过1小时的就要剔除操作。
            // Index 0 is treated as the oldest stored view and the last index as the newest; the
            // list is kept by RewardedAdUtil.
            ArrayList<String> count = RewardedAdUtil.getRewardedTimes();
            int size = count != null ? count.size() : 0;
            LOG.E(TAG, "count： " + size + "  ，mAdWahtchVideoSize：  " + adCountPerHour);

            // 1. 先检查看视频次数是否达到上限
            if (size >= adCountPerHour) {

                // 2. 检查最早时间是否过期
                String firstTimeStr = count.get(0);
                // Only one entry is removed per call, so a list with several stale times needs
                // later calls to shrink further.
                if (RewardedAdUtil.isExpired(firstTimeStr, ONE_HOUR_MILLIS)) {
                    RewardedAdUtil.removeFirstTime(); // 列表不为空，做首位删除
                    LOG.E(TAG, "现在时间大于第一次看视频时间，需要删除第一次");
                    timeLayout.setVisibility(View.GONE);
                    watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
                }else {
                    // 3. 检查最后一次和第一次的间隔是否超过1小时
                    if (RewardedAdUtil.isTimeDiffGreater(count.get(0), count.get(size - 1), ONE_HOUR_MILLIS)) {

                        RewardedAdUtil.removeFirstTime(); // 列表不为空，做首位删除
                        timeLayout.setVisibility(View.GONE);
                        watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
                        LOG.E(TAG, "最后一次 大于 第一次看视频时间，需要删除第一次");

                    } else {
                        // 4. 计算剩余时间
                        long remainingTime = RewardedAdUtil.remainingMillis(
                                count.get(0),
                                count.get(size - 1),
                                ONE_HOUR_MILLIS
                        );
                        LOG.E(TAG, "开始倒计时：" + remainingTime);
                        // Length comes from RewardedAdUtil.remainingMillis using the oldest and
                        // newest stored times and the one-hour window.
                        startCountDown(remainingTime);
                    }
                }
            }else{ // 看视频次数小于配置的次数
                // Below the hourly cap the countdown is hidden and the button is shown as active.
                timeLayout.setVisibility(View.GONE);
                watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);
                LOG.E(TAG, "看视频次数小于配置的次数");
            }

        }

    }

    /**
     * Overwrites countDownTimer without cancelling an existing one; refresh cancels first before
     * reaching here. The countdown length is also posted on the event bus so other screens can
     * show it.
     */
    private void startCountDown(long remainingTimeMillis) {
        watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);


        // 倒计时间发送
        EventBusHelper.post(new EventCountDownTime(remainingTimeMillis));
        // 创建新的倒计时器
        LOG.E(TAG, "createTimer() seconds: " + remainingTimeMillis);
        countDownTimer = new CountDownTimer(remainingTimeMillis, TICK_INTERVAL_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Strips whole days (86400000 ms is 24 hours) so the parts below stay within a
                // day. Example: 3,725,000 ms left gives time 0, h 1, min 2, s 5, shown as "02" and
                // "05"; hours are never displayed.
                long time = (millisUntilFinished / 86400000L) * 86400000L;
                long h = (millisUntilFinished - time) / (60 * 60 * 1000);

                long min = ((millisUntilFinished - time) - h * 60 * 60 * 1000) / (60 * 1000);
                minutes = min;

                long s = (((millisUntilFinished - time) - h * 60 * 60 * 1000) - min * 60 * 1000) / 1000;
                seconds = s;

                timeLayout.setVisibility(View.VISIBLE);


                // Pads to two digits, so 7 becomes "07" while 12 stays "12".
                if (min > 9) {
                    hourText.setText(min + "");
                } else {
                    hourText.setText("0" + min);
                }

                if (s > 9) {
                    secondsText.setText(s + "");
                } else {
                    secondsText.setText("0" + s);
                }
                // Re-applied every second so the button stays greyed even if other code restored
                // it mid-countdown.
                watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);



            }

            @Override
            public void onFinish() {
                // 处理结束事件
                LOG.E(TAG, "onFinish() ");
                // Both calls together leave the stored times empty, so the next handleLimitEvent
                // sees a size of 0 and shows the button as active.
                RewardedAdUtil.removeFirstTime();  // 移除第一次时间
                RewardedAdUtil.clearRewardedTimes(); // 移除过期时间
                timeLayout.setVisibility(View.GONE);
                watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_bg);

            }
        };
        countDownTimer.start();
    }

    /**
     * Only the first call after construction or dismiss builds a poller; the listener runs the
     * reward report whenever the slot signals action code 2.
     */
    private void startStatusPolling () {
        // 防止重复创建
        if (statusPoller != null) return;
        statusPoller = new ReadPageAdSlot();
        statusPoller.setListener(new AdNotifier() {
            @Override
            public void onAction(int actionCode, @Nullable String url, @Nullable String params) {
                if (actionCode == 2) {
                    postRewardVideo();
                    // Stored times are wiped when RewardedAdUtil reports the current time is
                    // outside the hour window.
                    if(!RewardedAdUtil.isInHourWindow()){
                        RewardedAdUtil.clearRewardedTimes();
                    }
                    // Uses the count held before the reward report's reply arrives, since
                    // postRewardVideo is asynchronous.
                    if(leftWatchCountDay == 0){
                        watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    }

                }
            }
        });
    }



    /**
     * Static, so one throttle is shared by every instance of the dialog.
     */
    public static long lastClickTime = 0;

    /**
     * Allows a click when at least 1000 ms have passed since the previous call; rejected calls
     * also reset the timestamp. Example: calls at 0, 600 and 1700 ms: 600 is refused, and 1700 is
     * allowed because 1100 ms passed since 600.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        boolean allow = (currentTime - lastClickTime) >= 1000;
        lastClickTime = currentTime;
        return allow;
    }


    /**
     * Cancelling first keeps handleLimitEvent from leaving two timers writing the same views.
     */
    public void refresh() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handleLimitEvent();
    }

    /**
     * 上报看视频奖励
     */
    public void postRewardVideo() {
        LOG.E(TAG, "postRewardVide()");
        AdRepository rewardVideoApi = new AdRepository();
        if (rewardVideoInfo != null) {
            rewardVideoApi.reportStatus(rewardVideoInfo.getAdId()).enqueue(new Callback<BaseResult>() {
                @Override
                public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                    try {
                        if (response.body().code == 0) {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                            requestRewardedVideo();

                        } else {
                            LOG.E(TAG, "postRewardVide response.body().code == 0");
                        }
                    } catch (Exception exception) {
                        // A missing body lands here, so the counters stay as they were and nothing
                        // is refetched.
                        LOG.E(TAG, "postRewardVide response.body().code == 0");
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<BaseResult> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the same show statistic as showAtLocation, for callers that need to report again
     * without re-showing.
     */
    public void reportShowEvent() {
        boolean isFree = (!RewardedAdUtil.checkTodayShown() && leftWatchCountDay != 0 && showTimes < dailyAdCount) ? true : false;
        StatisticsTracker.report(new ShowRewardedVideoEventModel(rewardCount + " ivouchers", isFree, bookId,
                source));
    }

    /**
     * Recomputes the same fields as the constructor but does not rerun handleLimitEvent; call
     * refresh afterwards to update the greyed or countdown state.
     */
    public void setRewardVideoData(RewardVideoInfo data) {
        LOG.E(TAG, "setReadRewardedVideoData");
        rewardVideoInfo = data;
        leftWatchCountDay = rewardVideoInfo.getLeftAdWatchCountDay();
        dailyAdCount = rewardVideoInfo.getAdCountDay();
        rewardCount = rewardVideoInfo.getRewardCount();
        showTimes = dailyAdCount - leftWatchCountDay;
        if (showTimes < 0) {
            showTimes = 0;
        }
        adCountPerHour = rewardVideoInfo.getAdCountHour();
        updateWatchButtonText(showTimes, dailyAdCount);  // 更新button显示消息
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    private void initView(Context context) {
        // Inflated with the application context and no parent; width and height fill the screen so
        // the outer layout catches touches around the card.
        View contentView = LayoutInflater.from(APP.getAppContext()).inflate(R.layout.read_rewarded_video_ad_layout, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(contentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));

        watchVideoButton = (Button) contentView.findViewById(R.id.btn_new_watch_ad_video);
        LOG.E(TAG, "initview(), btnWatchVideo hash:  , toString" + watchVideoButton.toString());
        earnText = (TextView) contentView.findViewById(R.id.text_ear_vourches);
        closeImage = (ImageView) contentView.findViewById(R.id.image_close);
        timeLayout = contentView.findViewById(R.id.layout_time);
        hourText = contentView.findViewById(R.id.tv_hour);
        secondsText = contentView.findViewById(R.id.tv_second);

        rewardedLayout = (RelativeLayout) contentView.findViewById(R.id.rewarded_layout);
        // An empty listener makes the card clickable, so touches on it are consumed there and
        // don't reach the outer layout's dismiss handler.
        rewardedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setClippingEnabled(false);
        // Any touch outside the card posts the done event only while rewardable, then dismisses;
        // returning false leaves the event unconsumed.
        contentView.findViewById(R.id.layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rewardable) {
                    EventBusHelper.post(new EventDoneRewardedVideoAd(true, leftWatchCountDay, dailyAdCount));
                }
                dismiss();
                return false;
            }
        });

        watchVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTracker.report(new ClickRewardedVideoEventModel("sure", bookId,
                        source));
                LOG.E(TAG, "btnWatchVideo.setOnClickListener, leftTime: " + leftWatchCountDay + " , showtime: " + showTimes);
                // Checks run in order: nothing left today, then the local daily limit, then the
                // hourly countdown, then the ad's own availability.
                if (leftWatchCountDay <= 0) {
                    watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                    APP.showToast(R.string.read_rewarded_voide_limit_number);
                } else if (RewardedAdUtil.checkTodayShown()) { // 用户如果单日达到上限
                    APP.showToast(APP.getString(R.string.limit_wathch_video));
                } else if (timeLayout != null && timeLayout.getVisibility() == View.VISIBLE) {
                    // 每小时次数已满，倒计时进行中
                    watchVideoButton.setBackgroundResource(R.drawable.shape_rewarded_video_delay_bg);
                } else if (checkAdAvailable()) {
                    // The poller exists only between a show and the next dismiss, so a click in
                    // any other state starts nothing.
                    if (statusPoller != null) {
                        statusPoller.onRewardClick();
                    }
                    // Bumps the hourly counter stored by RewardedAdUtil on every click that
                    // reaches this branch, before the ad has been watched.
                    RewardedAdUtil.setHourForRewardedVideo(RewardedAdUtil.getHourForRewardedVideo() + 1);
                }
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTracker.report(new ClickRewardedVideoEventModel("close", bookId,
                        source));
                // Stops the countdown before dismiss, since dismiss itself only releases the
                // poller.
                if (countDownTimer != null) {
                    countDownTimer.cancel(); // 停止计时器
                    countDownTimer = null; // 释放引用
                }

                if (rewardable) {
                    EventBusHelper.post(new EventDoneRewardedVideoAd(true, leftWatchCountDay, dailyAdCount));
                } else {
                    EventBusHelper.post(new EventDoneRewardedVideoAd(false, leftWatchCountDay, dailyAdCount));
                }
                dismiss();
            }
        });
    }

    public void setEarnCount(int value) {
        // Silently skipped if the text view wasn't found in the inflated layout.
        if (earnText != null) {
            earnText.setText(String.format(APP.getString(R.string.read_rewarded_voide_vouchers_earn_number), value));
        }
    }

    /**
     * Formats the used and total counts into read_wathch_video; watchVideoButton must already
     * exist, so this runs only after initView.
     */
    public void updateWatchButtonText(int show, int total) {
        String showString = String.format(APP.getString(R.string.read_wathch_video), show, total);
        LOG.E(TAG, "showString: " + showString);
        watchVideoButton.setText(showString);
    }

    public void setRewardable(boolean value) {
        rewardable = value;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
