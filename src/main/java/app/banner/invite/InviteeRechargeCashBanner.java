/*
 * Cash-reward banner for invitee recharges, with the same inflate, show and hide behaviour as the
 * order banners plus statistics events. setData shows the banner, records an enter event, fills
 * the gift-from, prize and recharge-hint texts, and wires the close button. Closing runs through
 * that button's click handler, which hides the banner, sends onClose and records a click event, so
 * close() only has an effect after setData has taken its showable branch. The calls must go
 * construct, inflate(), setData(); setData before inflate() only stores the data.
 */
package app.banner.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BannerInviteeRechargeCashBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.model.Invitees;
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel;
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel;

import util.StringUtil;
import li.StatisticsTracker;
import kotlin.jvm.internal.StringCompanionObject;
import util.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteeRechargeCashBanner extends BaseInviteBanner<InvitationEntry> {
    @Nullable
    public BannerInviteeRechargeCashBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup container;
    /**
     * Set by the first effective show() and left true by hide(); only setShown() clears it.
     */
    public boolean shown;

    public InviteeRechargeCashBanner(@NotNull Context context, @NotNull ViewGroup container) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(container, "parent");
        this.context = context;
        this.container = container;
    }

    @Override
    public void close() {
        // Closing goes through the close button so its click handler does the work.
        if (binding != null) {
            // performClick runs only the listener set in setData; before that, no handler is
            // attached and close() neither hides nor notifies.
            ImageView closeButton = binding.ivRechargeClose;
            if (closeButton != null) {
                closeButton.performClick();
            }
        }
    }

    @Override
    public void hide() {
        // onHide fires only on a change from visible to hidden, so repeated hides report once.
        if (isShowing()) {
            if (binding == null) {
                return;
            }
            binding.getRoot().setVisibility(View.GONE);
            Listener listener =  getListener();
            if (listener != null) {
                listener.onHide();
            }
        }
    }

    @Override
    public boolean isShowing() {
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
        // Added to the container by hand because attachToParent is false, and left GONE until
        // setData shows it.
        binding = BannerInviteeRechargeCashBinding.inflate(LayoutInflater.from(context), container, false);
        if (binding == null) {
            return;
        }

        getContainer().addView(binding.getRoot());
        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Without a binding this still sets shown and fires onShow, since isShowing() is false.
        if (!isShowing()) {
            shown = true;
            if (binding != null) {
                binding.getRoot().setVisibility(View.VISIBLE);
            }
            Listener listener =  getListener();
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    @NotNull
    public final ViewGroup getContainer() {
        return container;
    }

    @Override
    public void trackEnter() {
        // Enter events need both a visible banner and data, which is why setData calls this only
        // after show().
        if (!isShowing() || getData() == null) {
            return;
        }
        boolean isCashType = getData().isCashType();
        StatisticsTracker.track(new EnterRechargeInviteBannerEventModel(isCashType));
    }

    @Override
    public void trackClick() {
        // Unlike trackEnter, this tracks a click even after the banner has been hidden; the close
        // handler relies on that, because it hides first.
        if (getData() == null) {
            return;
        }
        boolean isCashType = getData().isCashType();
        StatisticsTracker.track(new ClickRechargeInviteBannerEventModel(isCashType));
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
        // The entry is stored above regardless; without a binding no view changes happen, and a
        // later inflate() does not reapply it.
        if (binding == null) {
            return;
        }
        Invitees entryInvitees = invitationEntry == null ? null : invitationEntry.getInvitees();
        // A null entry or null invitees hides the banner without tracking.
        if (entryInvitees == null) {
            hide();
            return;
        }
        Invitees invitees = invitationEntry.getInvitees();
        Intrinsics.checkNotNull(invitees);
        if (!invitees.canShow()) {
            hide();
        } else {
            show();
            // Runs on every showable setData, including when the banner was already visible, so
            // each such call records one enter event.
            trackEnter();
            BannerInviteeRechargeCashBinding giftBinding = binding;
            Intrinsics.checkNotNull(giftBinding);
            TextView giftFromView = giftBinding.tvRechargeTitle;
            StringCompanionObject bookStrings = StringCompanionObject.INSTANCE;
            String resourcesString = context.getResources().getString(R.string.invitation_banner_gift_from);
            Intrinsics.checkNotNullExpressionValue(resourcesString, "context.resources.getStr…itation_banner_gift_from)");
            Object[] array = new Object[1];
            Invitees invitees1 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees1);
            // The inviter's name comes from StringUtil.getDisplayName on the invitee's user and
            // fills the gift-from template's single placeholder.
            array[0] = StringUtil.getDisplayName(invitees1.getUser());
            String format = String.format(resourcesString, Arrays.copyOf(array, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
            giftFromView.setText(format);
            BannerInviteeRechargeCashBinding prizeBinding = binding;
            Intrinsics.checkNotNull(prizeBinding);
            TextView prizeAmountView = prizeBinding.tvRechargeRewardNum;
            Invitees invitees2 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees2);
            // Printed with String.valueOf, e.g. a prize amount of 20 shows as "20".
            prizeAmountView.setText(String.valueOf(invitees2.getPrizeAmount()));
            BannerInviteeRechargeCashBinding hintBinding = binding;
            Intrinsics.checkNotNull(hintBinding);
            TextView rechargeHintView = hintBinding.tvRechargeDes;
            StringCompanionObject bookStrings1 = StringCompanionObject.INSTANCE;
            String resourcesString1 = context.getResources().getString(R.string.get_by_recharging_more_than_x);
            Intrinsics.checkNotNullExpressionValue(resourcesString1, "context.resources.getStr…y_recharging_more_than_x)");
            Object[] hintArgs = new Object[1];
            Invitees invitees3 = invitationEntry.getInvitees();
            Intrinsics.checkNotNull(invitees3);
            hintArgs[0] = invitees3.getRechargeAmount();
            // The recharge amount fills the hint's one placeholder; String.format uses the default
            // locale.
            String format1 = String.format(resourcesString1, Arrays.copyOf(hintArgs, 1));
            Intrinsics.checkNotNullExpressionValue(format1, "format(format, *args)");
            rechargeHintView.setText(format1);
            BannerInviteeRechargeCashBinding closeBinding = binding;
            Intrinsics.checkNotNull(closeBinding);
            // setOnClickListener replaces any earlier handler, so repeated setData calls leave
            // exactly one close handler.
            closeBinding.ivRechargeClose.setOnClickListener(v -> onCloseClick(this, v));
        }
    }

    public static final void onCloseClick(InviteeRechargeCashBanner banner, View view) {
        Intrinsics.checkNotNullParameter(banner, "this$0");
        // When Util.doubleClickFilter(0L) returns true, the click is dropped entirely: no hide, no
        // onClose and no click event.
        if (Util.doubleClickFilter(0L)) {
            return;
        } else {
            // The handler hides first, then notifies onClose, then tracks; trackClick only checks
            // the data, so the click is still recorded after hiding.
            banner.hide();
            Listener listener = banner.getListener();
            if (listener != null) {
                listener.onClose();
            }
            banner.trackClick();
        }
    }

    @Override
    @Nullable
    public View getView() {
        // Null until inflate() has run.
        return binding == null ? null : binding.getRoot();
    }
}
