/*
 * Cash-reward counterpart of the invitee order banner, with the same inflate, show, hide and close
 * behaviour. Its setData fills three texts: the prize amount, a gift line naming the inviting
 * user, and a recharge threshold hint. The code needs construction, then inflate(), then
 * setData(), because setData only stores the data while no binding exists. Listener callbacks fire
 * only when visibility actually changes, except onClose, which close() always sends.
 */
package app.banner.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;
import com.torbedor.read.databinding.BannerInviteeOrderInsertCashBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.Invitees;

import util.StringUtil;
import kotlin.jvm.internal.StringCompanionObject;
import util.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteeOrderCashBanner extends BaseInviteBanner<InvitationEntry> {
    @Nullable
    public BannerInviteeOrderInsertCashBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup container;
    /**
     * Becomes true on the first effective show() and stays true through hide(); only setShown()
     * clears it.
     */
    public boolean shown;

    public InviteeOrderCashBanner(@NotNull Context context, @NotNull ViewGroup container) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(container, "parent");
        this.context = context;
        this.container = container;
    }

    @Override
    public void close() {
        // Reports onClose after hiding, whether or not anything was visible.
        hide();
        Listener listener = getListener();
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void hide() {
        // The visibility guard makes hide() idempotent: a second call sends no further onHide.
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
        // False whenever inflate() has not run.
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
        // attachToParent is false, so the root is added by hand; it starts GONE and setData
        // decides whether it appears.
        binding = BannerInviteeOrderInsertCashBinding.inflate(LayoutInflater.from(context), container, false);
        if (binding == null) {
            return;
        }

        getContainer().addView(binding.getRoot());
        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Without a binding, isShowing() is false, so this branch still sets shown and fires
        // onShow even though no view changes.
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
        // The entry is kept in the base field even when there is no binding, but nothing reapplies
        // it after a later inflate().
        if (binding == null) {
            return;
        }
        Invitees entryInvitees = invitationEntry == null ? null : invitationEntry.getInvitees();
        // A missing entry or missing invitees both hide the banner and skip the text updates.
        if (entryInvitees == null) {
            hide();
            return;
        }
        Invitees invitees = invitationEntry.getInvitees();
        Intrinsics.checkNotNull(invitees);
        if (!invitees.canShow()) {
            hide();
        } else {
            // show() precedes the text updates, so an onShow callback runs while the old texts are
            // still displayed.
            show();
            BannerInviteeOrderInsertCashBinding prizeBinding = binding;
            Intrinsics.checkNotNull(prizeBinding);
            TextView prizeAmountView = prizeBinding.tvOrderChargeRewardNum;
            Invitees invitees1 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees1);
            // The prize amount goes in through String.valueOf, e.g. 20 shows as "20"; the plain
            // order banner shows the invited amount here instead.
            prizeAmountView.setText(String.valueOf(invitees1.getPrizeAmount()));
            BannerInviteeOrderInsertCashBinding giftBinding = binding;
            Intrinsics.checkNotNull(giftBinding);
            TextView giftFromView = giftBinding.tvOrderChargeTitle;
            StringCompanionObject bookStrings = StringCompanionObject.INSTANCE;
            String resourcesString = context.getResources().getString(R.string.invitation_banner_gift_from);
            Intrinsics.checkNotNullExpressionValue(resourcesString, "context.resources.getStr…itation_banner_gift_from)");
            Object[] array = new Object[1];
            Invitees invitees2 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees2);
            // StringUtil.getDisplayName turns the invitee's user into the name substituted into
            // the gift-from template.
            array[0] = StringUtil.getDisplayName(invitees2.getUser());
            String format = String.format(resourcesString, Arrays.copyOf(array, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            giftFromView.setText(format);
            BannerInviteeOrderInsertCashBinding hintBinding = binding;
            Intrinsics.checkNotNull(hintBinding);
            TextView rechargeHintView = hintBinding.tvOrderRechargeDes;
            StringCompanionObject bookStrings1 = StringCompanionObject.INSTANCE;
            String resourcesString1 = context.getResources().getString(R.string.get_by_recharging_more_than_x);
            Intrinsics.checkNotNullExpressionValue(resourcesString1, "context.resources.getStr…y_recharging_more_than_x)");
            Object[] hintArgs = new Object[1];
            Invitees invitees3 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees3);
            hintArgs[0] = invitees3.getRechargeAmount();
            // Same single-placeholder pattern as above, this time with the recharge amount; both
            // formats use the default locale.
            String format1 = String.format(resourcesString1, Arrays.copyOf(hintArgs, 1));
            Intrinsics.checkNotNullExpressionValue(format1, "format(format, *args)");
            rechargeHintView.setText(format1);
        }
    }

    @Override
    @Nullable
    public View getView() {
        // Null until inflate() has run.
        return binding == null ? null : binding.getRoot();
    }
}
