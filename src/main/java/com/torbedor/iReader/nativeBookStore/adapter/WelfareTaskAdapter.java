/*
 * Shows welfare tasks as RecyclerView rows, each with a description, reward amount, progress text
 * and an action button whose look and clicks depend on the task kind and status. setData stores
 * the tasks, the list offset used for analytics positions and the seconds since the last ad reward
 * claim, and precomputes one shared description line count before refreshing. Invite tasks get a
 * fixed "go" row that calls the listener's onRefresh; other tasks show claimed, claimable or
 * in-progress states. Claiming calls TaskRepository.completeTask and posts a delayed account task,
 * while in-progress ad tasks show a minute:second countdown from a 120-second interval before
 * their go action becomes clickable.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.Gift;
import com.torbedor.read.kt.model.TargetInfo;
import com.torbedor.read.kt.model.TaskItemBean;
import com.torbedor.read.kt.statistic.model.ClickWelfareTaskEventModel;
import com.torbedor.read.kt.statistic.model.ShowWelfareTaskEventModel;

import app.store.AccountRefreshNotifier;
import app.store.AccountRefreshTask;
import app.store.AdRewardClaimCallback;
import app.store.ClaimRewardCallback;

import app.reader.session.AttributionStore;

import api.TaskRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import li.StatisticsTracker;

import com.torbedor.iReader.online.UrlRouter;

import util.StringUtil;

import wf.WelfareTask;

public class WelfareTaskAdapter extends RecyclerView.Adapter<WelfareTaskAdapter.ViewHolder> {

    public static final String TAG = "WelfareTaskAdapter";

    /**
     * Seconds since the last ad reward claim, set in setData. It is shared by every row and is not
     * counted down here, so each bind derives the remaining time from the same value.
     */
    public long watchAdTimeDelta = 0;

    /**
     * Replaced as a whole by setData.
     */
    public List<TaskItemBean> tasks = new ArrayList<>();
    public Activity activity;
    public WelfareTask welfareTask;
    /**
     * One line count, 0 to 3, applied to every description so rows line up.
     */
    public int maxLines = 0;
    /**
     * onStayTime receives a target type id and a stay time in milliseconds from bindClick;
     * onRefresh is called by taps on invite tasks.
     */
    public interface TaskListener {
        void  onStayTime(int typeID,int time);
        void onRefresh();
        void onAction(String page);
    }

    /**
     * Added to the row position to give the position sent in click and exposure events.
     */
    public int offset;
    /**
     * Invite rows check this for null before calling it; bindClick calls it without a check.
     */
    public TaskListener listener= null;

    public WelfareTaskAdapter(Activity activity) {
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LOG.E(TAG, "onCreateViewHolder position ");
        // Inflated without attaching; RecyclerView adds the view itself.
        View view = LayoutInflater.from(APP.getContext()).inflate(R.layout.task_item_layout, parent, false);
        return new ViewHolder(view);

    }

    public void setData(List<TaskItemBean> it, int offset) {
        this.offset = offset;
        // Milliseconds since the stored claim time. When the key is missing the default 0 gives
        // the full current time, a huge value, so no countdown is shown; a claim 30,500 ms ago
        // gives 30 seconds after the division below.
        long customAdTime = System.currentTimeMillis() - AttributionStore.instance.getLong("LAST_CLAIM_AD_REWARD_TIME", 0);
        watchAdTimeDelta = customAdTime / 1000;
        // Elements are copied into this adapter's own list, so later changes to the caller's list
        // do not change the rows.
        tasks.clear();
        tasks.addAll(it);
        // Computed before notifyDataSetChanged so every bind sees the new line count.
        maxLines = calcMaxLines(it);
        notifyDataSetChanged();
    }

    /**
     * Adds up gift amounts given as text. A null list gives 0 and empty amounts are skipped, so
     * "5", "" and "10" give 15; non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int sumAmount(List<Gift> gifts) {
        if (gifts == null) {
            return 0;
        }
        int count = 0, size = gifts.size();
        for (int i = 0; i < size; i++) {
            if (!TextUtils.isEmpty(gifts.get(i).getAmount())) {
                count += Integer.parseInt(gifts.get(i).getAmount());
            }
        }
        return count;
    }

    /**
     * 计算任务描述文字的最大显示行数，最多三行
     *
     * @param datasSource 资源
     * @return maxLines 文本内容的最大行数
     */
    private int calcMaxLines(List<TaskItemBean> datasSource) {
        int maxLines = 0;
        int count = datasSource.size();
        TextPaint tp = new TextPaint();
        tp.setTextSize(Util.sp2px(APP.getAppContext(), 12));
        for (int i = 0; i < count; i++) {
            TaskItemBean item = datasSource.get(i);
            if (!TextUtils.isEmpty(item.getDisplay_name())) {
                // Each display name is wrapped at a 90dp width with 12sp text, and the largest
                // line count wins. An empty list or all-empty names give 0.
                StaticLayout staticLayout = new StaticLayout(item.getDisplay_name(), tp, Util.dipToPixel(APP.getAppContext(), 90), Layout.Alignment.ALIGN_NORMAL, 0.0F, 0.0F, false);
                maxLines = Math.max(maxLines, staticLayout.getLineCount());
            }
        }
        return Math.min(maxLines, 3);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        LOG.E(TAG, "onBindViewHolder position : " + position);
        TaskItemBean task = tasks.get(position);
        String desc = task.getDisplay_name();

        // The description field acts as a key: "task_invite_cash" gets the large dollar icon,
        // every other task gets the default reward icon.
        if ("task_invite_cash".equals(task.getDescription())) {
            holder.getRewardIcon(holder).setImageResource(R.drawable.ic_invite_new_dollar_large);
        } else {
            holder.getRewardIcon(holder).setImageResource(R.drawable.welfare_task_bg);
        }

        holder.getDescText(holder).setLines(maxLines);
        holder.getDescText(holder).setText(desc);

        // 设置任务项宽度
        int maxWidth = DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 35);
        ViewGroup.LayoutParams params = holder.getSignedItemLayout(holder).getLayoutParams();
        params.width = maxWidth * 10 / 35;
        holder.getSignedItemLayout(holder).setLayoutParams(params);

        // Invite tasks take this branch and return early, so the status handling below never
        // applies to them.
        if (task.getDescription() != null && ("task_invite".equals(task.getDescription()) || "task_invite_cash".equals(task.getDescription()))) {
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "go", 100, task.getId(), "go");
            holder.getVoucherText(holder).setText(task.getShow_type());
            holder.getProgressText(holder).setText(APP.getString(R.string.welare_read_invatie_task_more));

            holder.getActionButton(holder).setText(APP.getString(R.string.welfare_go_text));
            holder.getActionButton(holder).setTextColor(APP.getColor(R.color.color_FF6445));

            holder.getArrowView(holder).setVisibility(View.VISIBLE);
            holder.getActionButton(holder).setBackgroundResource(R.drawable.bg_rect_task_button_go);
            holder.getActionButton(holder).setEnabled(true);

            holder.getRewardText(holder).setVisibility(View.GONE);
            // The button and the whole row react the same way: they record a "go" click and call
            // onRefresh, but only while a listener is set.
            holder.getActionButton(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        StatisticsTracker.track((new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), offset + position, "go")));
                        listener.onRefresh();
                    }
                }
            });
            ViewHolder.getSignedItemLayout(holder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        StatisticsTracker.track((new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), offset + position, "go")));
                        listener.onRefresh();
                    }
                }
            });
            return;
        } else {
            // 除邀请好友任务外的其他任务
            if (task.getShow_type() != null && task.getShow_type().length() > 0) {
                holder.getRewardText(holder).setVisibility(View.VISIBLE);
                holder.getRewardText(holder).setText(task.getShow_type());
            } else {
                holder.getRewardText(holder).setVisibility(View.GONE);
            }
        }
        holder.getArrowView(holder).setVisibility(View.GONE);
        // The voucher text is the total of all gift amounts, for example "15".
        int count = sumAmount(task.getGift_list());
        holder.getVoucherText(holder).setText("" + count);

        TargetInfo info = task.getTarget_info();
        // progressText 显示进度文字
        holder.getProgressText(holder).setText(APP.getString(R.string.task_done_progress, task.getTarget_info().getCurrent(), task.getTarget_info().getQuota()));
        boolean isAd = false;
        // Target type id 24 marks an ad task. The flag decides whether the countdown may run and
        // is passed to the claim callbacks.
        if (info != null && info.getType_id() == 24) {
            isAd = true;
        }

        // With no status, no button state or click handler is set for this row.
        if (task.getStatus() == null) {
            return;
        }
        // Claimed tasks get a disabled button and no click handlers.
        if (task.getStatus().statusRewarded()) {// 已领取
            logAdTask(task.getDisplay_name(), "已领取");
            holder.getActionButton(holder).setBackgroundResource(R.drawable.bg_btn_selector_task_item);
            holder.getActionButton(holder).setEnabled(false);
            holder.getActionButton(holder).setText(APP.getString(R.string.claimed));
            holder.getActionButton(holder).setTextColor(APP.getColor(R.color.public_white));
        } else if (task.getStatus().statusCanDraw()) {// 完成 可以去领取
            logAdTask(task.getDisplay_name(), "已完成");
            holder.getActionButton(holder).setBackgroundResource(R.drawable.bg_btn_selector_task_item);
            holder.getActionButton(holder).setEnabled(true);
            holder.getActionButton(holder).setText(APP.getString(R.string.welfare_get_text));
            holder.getActionButton(holder).setTextColor(APP.getColor(R.color.public_white));

            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "get", offset + position, task.getId(), "done");
            // Copied into a final local so the lambdas below can capture it.
            boolean finalIsAd = isAd;
            // Tapping the row and tapping the button both claim the reward. The row uses
            // AdRewardClaimCallback and AccountRefreshTask, the button uses ClaimRewardCallback
            // and AccountRefreshNotifier, and each passes this adapter and posts its refresh task
            // 2000 ms later.
            holder.getSignedItemLayout(holder).setOnClickListener(view -> {
                StatisticsTracker.track(new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), offset + position, "get"));
                logAdTask(task.getDisplay_name(), "setOnClickListener()");
                new TaskRepository().completeTask(task.getId()).enqueue(new AdRewardClaimCallback(this, finalIsAd, task));
                APP.postDelayed(new AccountRefreshTask(this), 2000);
                setRefreshing(false);
                BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(task.getId()));

            });
            holder.getActionButton(holder).setOnClickListener(view -> {
                StatisticsTracker.track((new ClickWelfareTaskEventModel(task.getId(), task.getDisplay_name(), offset + position, "get")));
                logAdTask(task.getDisplay_name(), "setOnClickListener()");
                new TaskRepository().completeTask(task.getId()).enqueue(new ClaimRewardCallback(this, finalIsAd, task));
                APP.postDelayed(new AccountRefreshNotifier(this), 2000);
                setRefreshing(false);
                BEvent.firebaseEvent("welfare_click", "welfare_receive", String.valueOf(task.getId()));

            });
        } else {// 未完成
            ShowWelfareTaskEventModel.Companion.traceExposeWelfareTaskEventMode(holder.itemView, task.getDisplay_name(), task.getId(), null, "go", offset + position, task.getId(), "progress");
            logAdTask(task.getDisplay_name(), "未完成");
            // Without an op link the button is hidden and no click handler is bound.
            if (task.getOp_info() == null || StringUtil.isNullString(task.getOp_info().getUrl())) {// 无跳转地址时按钮不显示
                logAdTask(task.getDisplay_name(), "未完成 INVISIBLE");
                holder.getActionButton(holder).setVisibility(View.INVISIBLE);
            } else {
                holder.getActionButton(holder).setVisibility(View.VISIBLE);
                logAdTask(task.getDisplay_name(), "未完成 VISIBLE  interval:  120  , watchAdTimeDelta: " + watchAdTimeDelta + "  , isAd: " + isAd);
                // The countdown runs only for ad tasks claimed less than 120 seconds ago. A delta
                // of 0 is raised to 1, so the countdown starts at 119 at most; a delta of 45
                // starts it at 75, which shows "01:15".
                if (isAd && watchAdTimeDelta < 120) {
                    logAdTask(task.getDisplay_name(), "未完成 showCountDown");
                    if (watchAdTimeDelta == 0) {
                        watchAdTimeDelta = 1;
                    }
                    showCountDown(ViewHolder.getSignedItemLayout(holder), ViewHolder.getActionButton(holder), task, 120 - watchAdTimeDelta, isAd, position);
                } else {
                    logAdTask(task.getDisplay_name(), "未完成 showToBeFinish");
                    // Past the interval, or for non-ad tasks, the button shows "go" and both the
                    // button and the row route clicks through bindClick.
                    setGoButton(task, ViewHolder.getActionButton(holder), isAd, position);
                    bindClick(ViewHolder.getActionButton(holder), task, position);
                    bindClick(ViewHolder.getSignedItemLayout(holder), task, position);
                }
            }
        }
    }

    /**
     * Logs only for the task titled "Ad Explorer", so ad task tracing stays out of the log for
     * every other task.
     */
    private void logAdTask(String taskTitle, String msg) {
        if (taskTitle.equals("Ad Explorer")) {
            LOG.E(TAG, msg);
        }
    }

    /**
     * Lets the claim callbacks in app.store write to the ad task log.
     */
    public static void logEvent(WelfareTaskAdapter adapter, String taskTitle, String msg) {
        adapter.logAdTask(taskTitle, msg);
    }

    /**
     * Shows the remaining time on the button and calls itself again through a handler each second
     * with one second fewer. At zero or below it switches to the go state and binds clicks. Values
     * above 60 show "01:" plus the seconds over 60, so 65 gives "01:05" and 119 gives "01:59",
     * while 9 gives "00:09".
     */
    private void showCountDown(ViewGroup layout, TextView button, TaskItemBean taskItemBean, long remainSeconds, boolean isAd, int position) {
        logAdTask(taskItemBean.getDisplay_name(), "未完成 showCountDown()");
        if (remainSeconds <= 0) {
            setGoButton(taskItemBean, button, isAd, position);
            bindClick(layout, taskItemBean, position);
            bindClick(button, taskItemBean, position);
            return;
        }
        button.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        if (remainSeconds > 60) {
            long second = remainSeconds - 60;
            String minutes = "01:";
            String seconds = "0" + second;
            if (second >= 10) {
                seconds = second + "";
            }
            button.setText(minutes + seconds);
        } else {
            String minutes = "00:";
            String seconds = "0" + remainSeconds;
            if (remainSeconds >= 10) {
                seconds = remainSeconds + "";
            }
            button.setText(minutes + seconds);
        }

        // Clearing both listeners makes taps do nothing while the countdown runs.
        button.setOnClickListener(null);
        layout.setOnClickListener(null);

        button.setTextColor(APP.getColor(R.color.color_50_FF6445));

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                showCountDown(layout, button, taskItemBean, remainSeconds - 1, isAd, position);
            }
        };
        // Each tick posts a new Runnable on the current handler, capturing the same views and
        // task.
        APP.getCurrHandler().postDelayed(runnable, 1000);
    }

    /**
     * Makes no change when the current activity is null or finishing, or when the button or task
     * is null.
     */
    private void setGoButton(TaskItemBean taskItemBean, TextView button, boolean isAd, int position) {
        Activity activity = APP.getCurrActivity();
        if (activity == null || activity.isFinishing() || button == null || taskItemBean == null) {
            return;
        }
        button.setBackgroundResource(R.drawable.bg_rect_task_button_go);
        button.setEnabled(true);
        button.setText(APP.getString(R.string.welfare_go_text));
        button.setTextColor(APP.getColor(R.color.color_FF6445));
    }

    private void setRefreshing(boolean refreshing) {
    }

    /**
     * Each click records a "go" click event and a Firebase event, then acts on the op link. A null
     * op info stops after the events.
     */
    private void bindClick(View view, TaskItemBean taskItemBean, int position) {
        if (view == null) {
            return;
        }

        view.setOnClickListener(v -> {
            StatisticsTracker.track(new ClickWelfareTaskEventModel(taskItemBean.getId(), taskItemBean.getDisplay_name(), offset + position, "go"));
            LOG.E(TAG, "ClickWelfareTaskEventModel");
            BEvent.firebaseEvent("welfare_click", "welfare_click", String.valueOf(taskItemBean.getId()));
            if (taskItemBean.getOp_info() == null) {
                return;
            } else if ("native://bookstore".equals(taskItemBean.getOp_info().getUrl())) {
                notifyHomeTab();
                if (taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                    listener.onStayTime(taskItemBean.getTarget_info().getType_id(), Objects.requireNonNull(taskItemBean.getTarget_info()).getStay_time() * 1000);
                }
            } else if (!TextUtils.isEmpty(taskItemBean.getOp_info().getUrl()) && taskItemBean.getOp_info().getUrl().startsWith("native://watchad")) {
                if (welfareTask != null) {
                    welfareTask.setSource("from_task");
                }
            } else if (UrlRouter.matches(taskItemBean.getOp_info().getUrl(), "sign_task")) {
                if (taskItemBean.getTarget_info() != null && taskItemBean.getTarget_info().getStay_time() > 0) {
                    listener.onStayTime(taskItemBean.getTarget_info().getType_id(), Objects.requireNonNull(taskItemBean.getTarget_info()).getStay_time() * 1000);
                }
            }
        });
    }

    /**
     * Switches tabs only when the current activity is a HomeActivity.
     */
    private void notifyHomeTab() {
        if (APP.getCurrActivity() == null) {
            return;
        }
        Activity act = APP.getCurrActivity();
        if (act instanceof HomeActivity) {
            ((HomeActivity) act).selectTab(R.id.home_store);
        }
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the row's views once when it is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout signedItemLayout;
        public TextView rewardText, voucherText, progressText, descText, actionButton;
        public ImageView arrowView;
        public ImageView rewardIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            signedItemLayout = (LinearLayout) itemView.findViewById(R.id.layout_signined_item);
            rewardText = (TextView) itemView.findViewById(R.id.task_item_reward);
            voucherText = (TextView) itemView.findViewById(R.id.tv_task_vouchers);
            progressText = (TextView) itemView.findViewById(R.id.tv_done_progress); // 1/1
            descText = (TextView) itemView.findViewById(R.id.tv_task_desc); // 任务描述
            actionButton = (TextView) itemView.findViewById(R.id.btn_get_money);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_array_bottom);
            rewardIcon = (ImageView) itemView.findViewById(R.id.task_item_reward_pic);

            // Not recyclable, so RecyclerView does not reuse this holder for another position and
            // handlers bound earlier stay with this row.
            setIsRecyclable(false);
        }

        /**
         * The static accessors take the holder as an argument, so they are called with the holder
         * passed in explicitly.
         */
        public static ImageView getRewardIcon(ViewHolder holder) {
            return holder.rewardIcon;
        }

        public static TextView getVoucherText(ViewHolder holder) {
            return holder.voucherText;
        }

        public static TextView getRewardText(ViewHolder holder) {
            return holder.rewardText;
        }

        public static TextView getActionButton(ViewHolder holder) {
            return holder.actionButton;
        }

        public static ImageView getArrowView(ViewHolder holder) {
            return holder.arrowView;
        }

        public static LinearLayout getSignedItemLayout(ViewHolder holder) {
            return holder.signedItemLayout;
        }

        public static TextView getDescText(ViewHolder holder) {
            return holder.descText;
        }

        public static TextView getProgressText(ViewHolder holder) {
            return holder.progressText;
        }
    }
}
