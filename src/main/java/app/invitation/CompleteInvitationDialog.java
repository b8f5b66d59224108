/*
 * Full-screen invitation reward popup that shows the prize amount, a recharge threshold label and
 * a countdown taken from an InvitationResultEntry. The constructor sizes and styles the window and
 * calls initView. initView fills the views and wires the close, charge and outside-touch handlers
 * plus a dismiss listener. The charge button sets confirmed before closing, so the base listener
 * hears onConfirm there and onDismiss only for other closes. No formatTime override exists here,
 * so the countdown text uses the CountdownPopup base's formatting.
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
import com.torbedor.read.databinding.DialogCompleteFillInvitationCodeBinding;
import com.torbedor.read.kt.model.InvitationResultEntry;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompleteInvitationDialog extends CountdownPopup {
    public boolean confirmed;
    @Nullable
    public InvitationResultEntry entry;
    @NotNull
    public final DialogCompleteFillInvitationCodeBinding binding;

    public CompleteInvitationDialog(@NotNull Context context, @Nullable InvitationResultEntry entry) {
        super(context);
        this.entry = entry;
        DialogCompleteFillInvitationCodeBinding inflate = DialogCompleteFillInvitationCodeBinding.inflate(LayoutInflater.from(context), null, false);
        this.binding = inflate;
        // -1 is MATCH_PARENT; the popup covers the parent and the translucent black background
        // dims what lies behind it.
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
        // A null entry leaves the texts and countdown unset, while the handlers below are attached
        // either way.
        if (entry != null) {
            getBinding().tvRewardAmount.setText(String.valueOf(entry.getPrizeAmount()));
            TextView textView = getBinding().tvRechargeLabel;
            String string = APP.getString(R.string.label_recharge_to_claim);
            Object[] objArr = new Object[1];
            String rechargeAmount = entry.getRechargeAmount();
            // A missing recharge amount is formatted as "0".
            if (rechargeAmount == null) {
                rechargeAmount = "0";
            }
            objArr[0] = rechargeAmount;
            String format = String.format(string, Arrays.copyOf(objArr, objArr.length));
            textView.setText(format);
            // The countdown value is scaled by 1000 before createTimer, e.g. 3600 becomes 3600000.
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
    public static final boolean bindViews$lambda$3(CompleteInvitationDialog dialog, View v, MotionEvent event) {
        // The kept area runs vertically from contentLayout's top to bottomLayout's bottom and
        // horizontally across contentLayout. Touches inside return false and reach the children. A
        // down press outside reports onDismiss and closes.
        if (event.getAction() != MotionEvent.ACTION_DOWN || (event.getY() >= dialog.binding.clDialogPartTop.getTop() && event.getY() <= dialog.binding.llDialogPartBottom.getBottom() && event.getX() >= dialog.binding.clDialogPartTop.getLeft() && event.getX() <= dialog.binding.clDialogPartTop.getRight())) {
            return false;
        } else {
            dialog.dismiss();
            return true;
        }
    }

    /**
     * A tap flagged by Util.doubleClickFilter is dropped; otherwise the popup closes with
     * confirmed false, which leads to onDismiss.
     */
    public static final void bindViews$lambda$4(CompleteInvitationDialog dialog, View v) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        dialog.dismiss();
    }

    public static final void bindViews$lambda$5(CompleteInvitationDialog dialog, View v) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        // Order matters here: confirmed must be true before dismiss runs the dismiss listener, or
        // onDismiss would be reported alongside onConfirm.
        dialog.confirmed = true;
        dialog.dismiss();
        Listener callback = dialog.getListener();
        if (callback != null) {
            callback.onConfirm();
        }
    }

    public static final void bindViews$lambda$6(CompleteInvitationDialog dialog) {
        // The timer is cancelled and its reference cleared on any close, charge button included.
        if (dialog.getCountDownTimer() != null) {
            CountDownTimer timer = dialog.getCountDownTimer();
            timer.cancel();
            dialog.setCountDownTimer(null);
        }
        // Skipped after the charge button, which reports onConfirm itself.
        if (!dialog.confirmed) {
            Listener callback = dialog.getListener();
            if (callback != null) {
                callback.onDismiss();
            }
        }
    }

    @NotNull
    public final DialogCompleteFillInvitationCodeBinding getBinding() {
        return this.binding;
    }
}
