/*
 * Shows an invitee's order reward as a banner inside a container supplied by the caller. The calls
 * must go: construct, inflate() to add a hidden root view, then setData(), which decides
 * visibility and fills the text; setData() before inflate() stores the data but leaves the view
 * untouched. Visibility is read straight from the root view, so show() and hide() fire listener
 * callbacks only on a real change. The shown flag records that the banner was ever made visible.
 */
package app.banner.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;
import com.torbedor.read.databinding.BannerInviteeOrderInsertBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.Invitees;

import kotlin.jvm.internal.StringCompanionObject;
import util.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteeOrderBanner extends BaseInviteBanner<InvitationEntry> {

    @Nullable
    public BannerInviteeOrderInsertBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup container;
    /**
     * Set true by the first effective show() and not cleared by hide(); only setShown() resets it.
     */
    public boolean shown;

    public InviteeOrderBanner(@NotNull Context context, @NotNull ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.context = context;
        this.container = parent;
    }

    @Override
    public void close() {
        // close() always reports onClose, even when the banner was already hidden and hide() did
        // nothing.
        hide();
        Listener listener = getListener();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void hide() {
        // Hides and reports onHide only when currently visible, so repeated hide() calls give one
        // callback.
        if (isShowing()) {
            if (binding == null) {
                return;
            }
            binding.getRoot().setVisibility(View.GONE);
            Listener listener = getListener();
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    @Override
    public boolean isShowing() {
        // The binding is null before inflate(), so an uninflated banner is never showing.
        return binding != null && binding.getRoot().getVisibility() == View.VISIBLE;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    public final boolean isShown() {
        return shown;
    }

    @Override
    public void inflate() {
        // Inflated with attachToParent false and added to the container explicitly below; starting
        // GONE leaves the first setData to decide whether it appears.
        binding = BannerInviteeOrderInsertBinding.inflate(LayoutInflater.from(context), container, false);
        if (binding == null) {
            return;
        }

        getContainer().addView(binding.getRoot());
        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // With no binding, isShowing() is false, so shown is still set and onShow still fires even
        // though nothing becomes visible.
        if (!isShowing()) {
            shown = true;
            if (binding != null) {
                binding.getRoot().setVisibility(View.VISIBLE);
            }
            Listener listener = getListener();
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    @NotNull
    public final ViewGroup getContainer() {
        return container;
    }

    public final void setContext(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    public final void setContainer(@NotNull ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "<set-?>");
        this.container = viewGroup;
    }

    public final void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public void setData(@Nullable InvitationEntry invitationEntry) {
        super.setData(invitationEntry);
        // The data is already stored above, but a later inflate() does not reapply it; setData
        // must be called again after inflating.
        if (binding == null) {
            return;
        }
        Invitees entryInvitees = invitationEntry == null ? null : invitationEntry.getInvitees();
        // A null entry and an entry without invitees are both treated as nothing to show.
        if (entryInvitees == null) {
            hide();
            return;
        }
        Invitees invitees = invitationEntry.getInvitees();
        Intrinsics.checkNotNull(invitees);
        if (!invitees.canShow()) {
            hide();
        } else {
            // show() runs before the texts are filled, so an onShow listener runs before the new
            // values are set.
            show();
            BannerInviteeOrderInsertBinding amountBinding = binding;
            Intrinsics.checkNotNull(amountBinding);
            TextView invitedAmountView = amountBinding.tvOrderChargeRewardNum;
            Invitees invitees1 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees1);
            // The invited amount is printed with String.valueOf, e.g. an amount of 5 becomes "5".
            invitedAmountView.setText(String.valueOf(invitees1.getInvitedAmount()));
            BannerInviteeOrderInsertBinding hintBinding = binding;
            Intrinsics.checkNotNull(hintBinding);
            TextView rechargeHintView = hintBinding.tvOrderChargeTitle;
            StringCompanionObject bookStrings = StringCompanionObject.INSTANCE;
            String resourcesString = context.getResources().getString(R.string.recharge_any_amount_to_get);
            Intrinsics.checkNotNullExpressionValue(resourcesString, "context.resources.getStr…charge_any_amount_to_get)");
            Object[] hintArgs = new Object[1];
            Invitees invitees2 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees2);
            hintArgs[0] = invitees2.getRechargeAmount();
            // The recharge amount fills the single placeholder of the localized hint;
            // String.format uses the default locale.
            String format = String.format(resourcesString, Arrays.copyOf(hintArgs, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            rechargeHintView.setText(format);
        }
    }

    @Override
    @Nullable
    public View getView() {
        // Null until inflate() has run.
        return binding == null ? null : binding.getRoot();
    }
}
