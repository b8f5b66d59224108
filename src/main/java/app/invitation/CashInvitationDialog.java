/*
 * Full-screen invitation reward popup that fills its texts from an InvitationResultEntry and
 * starts a countdown through the CountdownPopup base. The constructor inflates the binding, sizes
 * and styles the window, then calls initView. initView fills the views and wires the close, charge
 * and outside-touch handlers plus a dismiss listener. The confirmed flag links the charge button
 * to the dismiss listener, so a close reports onConfirm or onDismiss to the base listener, not
 * both. formatTime renders the remaining time as total hours, minutes and seconds.
 */
package app.invitation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeCashBinding;
import com.torbedor.read.kt.model.InvitationResultEntry;

import java.text.DecimalFormat;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import util.StringUtil;

public final class CashInvitationDialog extends CountdownPopup {
    public boolean confirmed;
    @Nullable
    public InvitationResultEntry entry;
    @NotNull
    public final DialogCompleteFillInvitationCodeCashBinding binding;

    public CashInvitationDialog(@NotNull Context context, @Nullable InvitationResultEntry entry) {
        super(context);
        this.entry = entry;
        DialogCompleteFillInvitationCodeCashBinding inflate = DialogCompleteFillInvitationCodeCashBinding.inflate(LayoutInflater.from(context), null, false);
        this.binding = inflate;
        // -1 is MATCH_PARENT, so the popup covers the whole parent and the translucent black
        // background dims everything behind the dialog content.
        setWidth(-1);
        setHeight(-1);
        setContentView(this.binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        // Runs from the constructor after binding is assigned, because initView reads binding.
        initView(context);
    }

    @Override
    public void initView(@NotNull Context context) {
        InvitationResultEntry entry = this.entry;
        // With a null entry the texts keep their layout defaults and no timer is created, but the
        // click and dismiss handlers below are still attached.
        if (entry != null) {
            TextView textView = getBinding().tvGiftFromInviter;
            String string = APP.getString(R.string.invitation_dialog_gift_from);
            Object[] objArr = new Object[1];
            String user = entry.getUser();
            // A null user becomes an empty string, so StringUtil.getDisplayName never receives
            // null.
            if (user == null) {
                user = "";
            }
            objArr[0] = StringUtil.getDisplayName(user);
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            textView.setText(format);
            getBinding().tvRewardAmount.setText(String.valueOf(entry.getPrizeAmount()));
            TextView textView2 = getBinding().tvRechargeLabel;
            String string2 = APP.getString(R.string.get_by_recharging_more_than_x);
            Object[] objArr2 = new Object[1];
            String rechargeAmount = entry.getRechargeAmount();
            // A missing recharge amount is shown as "0" in the label.
            objArr2[0] = rechargeAmount == null ? "0" : rechargeAmount;
            String format2 = String.format(string2, Arrays.copyOf(objArr2, objArr2.length));
            textView2.setText(format2);
            // The countdown value is multiplied by 1000 before createTimer, e.g. 90 becomes 90000,
            // and is passed along with tvRechargeCountDown.
            long countDown = entry.getCountDown() * 1000;
            AppCompatTextView appCompatTextView = getBinding().tvRechargeCountDown;
            createTimer(countDown, appCompatTextView);
        }
        this.binding.dialogRootView.setOnTouchListener((v, event) -> bindViews$lambda$3(this, v, event));
        this.binding.ivDialogClose.setOnClickListener(v -> bindViews$lambda$4(this, v));
        this.binding.btnToCharge.setOnClickListener(v -> bindViews$lambda$5(this, v));
        setOnDismissListener(() -> bindViews$lambda$6(this));
    }

    // 点击内容区域之外时关闭
    public static final boolean bindViews$lambda$3(CashInvitationDialog dialog, View v, MotionEvent event) {
        // Unlike the non-cash dialog, the kept area is contentLayout's bounds alone. A down press
        // outside reports onDismiss and closes.
        if (event.getAction() != MotionEvent.ACTION_DOWN || (event.getY() >= dialog.binding.clDialogPartTop.getTop() && event.getY() <= dialog.binding.clDialogPartTop.getBottom() && event.getX() >= dialog.binding.clDialogPartTop.getLeft() && event.getX() <= dialog.binding.clDialogPartTop.getRight())) {
            // Non-down events and presses inside clDialogPartTop's bounds are left unconsumed, so
            // child views still receive them.
            return false;
        } else {
            dialog.dismiss();
            return true;
        }
    }

    /**
     * A tap that Util.doubleClickFilter flags is dropped; otherwise the popup closes with
     * confirmed still false, so the dismiss listener reports onDismiss.
     */
    public static final void bindViews$lambda$4(CashInvitationDialog dialog, View v) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        dialog.dismiss();
    }

    public static final void bindViews$lambda$5(CashInvitationDialog dialog, View v) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        // confirmed is set before dismiss so the dismiss listener skips onDismiss; onConfirm is
        // then sent after the dismiss call.
        dialog.confirmed = true;
        dialog.dismiss();
        Listener callback = dialog.getListener();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public static final void bindViews$lambda$6(CashInvitationDialog dialog) {
        // The timer is cancelled and its reference cleared on every kind of close, so it stops
        // once the popup is gone.
        if (dialog.getCountDownTimer() != null) {
            CountDownTimer timer = dialog.getCountDownTimer();
            timer.cancel();
            dialog.setCountDownTimer(null);
        }
        // Only closes not triggered by the charge button report onDismiss.
        if (!dialog.confirmed) {
            Listener callback = dialog.getListener();
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    @NotNull
    public final DialogCompleteFillInvitationCodeCashBinding getBinding() {
        return this.binding;
    }

    @Override
    @NotNull
    public String formatTime(long time) {
        // Util.getCountdownFormatTime receives the time and formatTime$lambda$7, which is handed
        // day, hour, minute and second parts.
        String countdownFormatTime = Util.getCountdownFormatTime(Long.valueOf(time), CashInvitationDialog::formatTime$lambda$7);

        return countdownFormatTime;
    }

    // 天数折算为小时，格式 HH:mm:ss
    public static final String formatTime$lambda$7(int day, int hour, int min, int sec) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        // Days fold into the hour field, and "00" pads each field to at least two digits. For
        // example, 1 day, 2 h, 3 min and 4 s gives 26:03:04, and 5 days gives 120 in the hour
        // field.
        String format = decimalFormat.format(Integer.valueOf((day * 24) + hour));
        String format2 = decimalFormat.format(Integer.valueOf(min));
        String format3 = decimalFormat.format(Integer.valueOf(sec));
        return format + ":" + format2 + ":" + format3;
    }
}
