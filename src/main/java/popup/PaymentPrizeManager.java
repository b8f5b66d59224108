/*
 * Process-wide holder for a payment-history view model that exposes the currently loaded
 * prize-activity info. It also offers static helpers that keep per-user and per-chapter payment
 * flags, times and countdown deadlines in the "action_payment" MMKV store. bindViewModel must run
 * before refresh or getPrizeInfo can reach live data. Until then getPrizeInfo returns an info
 * object with null parts, so hasOnGoingTasks returns false and the task getters return null.
 * Countdowns are stored as absolute deadlines in epoch seconds, and remaining time is computed
 * against the current clock.
 */
package popup;

import androidx.lifecycle.ViewModelProvider;

import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.read.kt.model.ActivityPrizeInfo;
import com.torbedor.read.kt.model.OnGoingActivity;
import com.torbedor.read.kt.model.ReceivePrize;
import com.torbedor.read.kt.model.Task;
import com.torbedor.read.kt.viewmodel.BaseViewModel;
import com.torbedor.read.kt.viewmodel.PaymentHistoryViewModel;

import java.util.ArrayList;

public class PaymentPrizeManager {

    /**
     * Free-form label kept on the shared instance; it starts empty and is only changed through
     * setLabel.
     */
    public String label = "";

    public static class Holder {
        /**
         * Created when Holder is first touched, which getInstance does on its first call.
         */
        public static PaymentPrizeManager INSTANCE = new PaymentPrizeManager();

        public static PaymentPrizeManager get() {
            return INSTANCE;
        }
    }

    public PaymentHistoryViewModel viewModel;

    public static PaymentPrizeManager getInstance() {
        return Holder.get();
    }

    public PaymentPrizeManager() {
    }

    public void bindViewModel(FragmentActivityBase view) {
        // The view model is scoped to the given activity, so binding another activity replaces it
        // with that activity's model.
        viewModel = new ViewModelProvider(view).get(PaymentHistoryViewModel.class);
    }

    public boolean hasOnGoingTasks() {
        ActivityPrizeInfo prizeInfo = getPrizeInfo();
        if (prizeInfo != null) {
            OnGoingActivity onGoingActivity = prizeInfo.getOnGoingActivity();
            if (onGoingActivity != null) {
                // True only for a non-null, non-empty task list.
                return onGoingActivity.getTaskList() != null && onGoingActivity.getTaskList().size() > 0;
            }
        }
        return false;
    }

    public ReceivePrize getReceivePrize() {
        ActivityPrizeInfo prizeInfo = getPrizeInfo();
        if (prizeInfo != null) {
            return prizeInfo.getReceivePrize();
        }
        return null;
    }

    /**
     * A null result from getPrizeInfo() gives a null task, as does an empty result or an empty
     * task list.
     */
    public Task getFirstTask() {
        ActivityPrizeInfo prizeInfo = getPrizeInfo();
        OnGoingActivity onGoingActivity = prizeInfo != null ? prizeInfo.getOnGoingActivity() : null;
        if (onGoingActivity != null) {
            ArrayList<Task> list = onGoingActivity.getTaskList();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    public void refresh() {
        if (viewModel != null)
            viewModel.loadPrizeInfo();
    }

    /**
     * LiveData.getValue is null until a value has been posted, so callers can get null here even
     * after binding.
     */
    public ActivityPrizeInfo getPrizeInfo() {
        if ((viewModel != null) && (viewModel.getItemLiveData() != null)) {
            return viewModel.getItemLiveData().getValue();
        }
        return new ActivityPrizeInfo(null, null);
    }

    public static void markRetentionDialogShown(int bookId) {
        // The key joins the account user name and the book id, so each account keeps its own shown
        // flag per book.
        MMKV.mmkvWithID("action_payment").encode("KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_" + Account.getInstance().getUserName() + "_" + bookId, true);
    }

    public static boolean isRetentionDialogShown(int bookId) {
        return MMKV.mmkvWithID("action_payment").decodeBool("KEY_HAS_IS_SHOW_PAYMENT_RETENTION_DIALOG_" + Account.getInstance().getUserName() + "_" + bookId, false);
    }

    public String getLabel() {
        return label;
    }

    /**
     * 保存留存优惠充值成功的时间（yyyy-MM-dd HH:mm:ss），按用户区分
     */
    public void saveTime(String time) {
        MMKV.mmkvWithID("action_payment").encode("KEY_RETAIN_PAY_TIME_" + Account.getInstance().getUserName(), time);
    }

    public String getSaveTime() {
        // Returns an empty string when this user has no saved time.
        return MMKV.mmkvWithID("action_payment").decodeString("KEY_RETAIN_PAY_TIME_" + Account.getInstance().getUserName(), "");
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * 获取付费章节剩余的时间
     */
    public static Long getRemainingSeconds(int chapterIndex) {
        Long paymentTime = getFirstPaymentTime(chapterIndex);
        // Deadline minus now, in seconds: a stored 1600 read at second 1540 gives 60; an unset
        // chapter reads 0, which gives a large negative value.
        return paymentTime - (System.currentTimeMillis() / 1000);
    }

    /**
     * 获取章节第一次点击付费的时间
     */
    public static long getFirstPaymentTime(int chapterIndex) {
        return MMKV.mmkvWithID("action_payment").decodeLong("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterIndex, 0L);
    }

    /**
     * 设置章节第一次点击付费的时间（秒）
     */
    public static void setFirstPaymentTime(int chapterIndex, int duration) {
        // Stores now plus duration, so the saved value is a deadline, and each call overwrites it:
        // at second 1000 with duration 600 it stores 1600.
        MMKV.mmkvWithID("action_payment").encode("KEY_HAS_FIRST_TIME_PAYMENT_CHAPTER_" + chapterIndex, System.currentTimeMillis() / 1000 + duration);
    }

    /**
     * 记录任务奖品的倒计时（秒），读取时用 getRemainingSeconds(taskId)
     */
    public static void recordCountDown(int taskId, int countDownNum) {
        // The task id is written under the same per-chapter key that getRemainingSeconds and
        // getFirstPaymentTime read.
        setFirstPaymentTime(taskId, countDownNum);
    }
}
