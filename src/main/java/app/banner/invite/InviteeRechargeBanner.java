/*
 * Shows a recharge banner for invitees inside a parent ViewGroup, driven by the invitees part of
 * an InvitationEntry. inflate() must run first so setData() has a binding; the root is added to
 * the parent hidden. setData() makes it visible only when getInvitees().canShow() is true, then
 * tracks entry and fills the reward, chapter and title texts. Closing, either by tapping the icon
 * or through close(), which taps it in code, hides the banner, calls the listener's onClose and
 * tracks a click event built from the entry's cash-type flag.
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
import com.torbedor.read.databinding.BannerInviteeRechargeBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.statistic.model.ClickRechargeInviteBannerEventModel;
import com.torbedor.read.kt.statistic.model.EnterRechargeInviteBannerEventModel;

import li.StatisticsTracker;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteeRechargeBanner extends BaseInviteBanner<InvitationEntry> {

    @Nullable
    public BannerInviteeRechargeBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup parent;
    public boolean visibleFlag;

    public InviteeRechargeBanner(@NotNull Context context, @NotNull ViewGroup parent) {
        super();
        this.context = context;
        this.parent = parent;
    }

    public @NotNull Context getContext() {
        return context;
    }

    public void setContext(@NotNull Context context) {
        this.context = context;
    }

    public @NotNull ViewGroup getParentView() {
        return parent;
    }

    public void setParentView(@NotNull ViewGroup parent) {
        this.parent = parent;
    }

    public boolean getVisibleFlag() {
        return visibleFlag;
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    @Override
    public void inflate() {
        // Inflated with attachToParent false and added explicitly, so the root starts GONE at the
        // end of the parent.
        BannerInviteeRechargeBinding binding = BannerInviteeRechargeBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
        );
        this.binding = binding;
        if (binding != null) {
            getParentView().addView(binding.getRoot());
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(@Nullable InvitationEntry data) {
        // The entry is stored before the binding check, so trackEnter() and trackClick() can read
        // it even if nothing was shown.
        super.setData(data);
        if (binding == null) {
            return;
        }
        // With no entry or no invitees data the banner is hidden; the inviter part of the entry
        // plays no role in this class.
        if ((data == null ? null : data.getInvitees()) == null) {
            hide();
            return;
        }
        if (data.getInvitees().canShow()) {
            // show() must come before trackEnter(), because trackEnter() returns early unless the
            // root is already visible.
            show();
            trackEnter();
            binding.tvRechargeRewardNum.setText(String.valueOf(data.getInvitees().getInvitedAmount()));
            TextView textView = binding.tvRechargeContent;
            String format = context.getResources()
                    .getString(
                            R.string.equals_read_chapters_for_free
                    );
            // For example, an invitedAllAmount of 30 is placed into the
            // equals_read_chapters_for_free format; Arrays.copyOf copies the one-element argument
            // array as is.
            Object[] amount = new Object[] {
                    data.getInvitees().getInvitedAllAmount()
            };
            String format2 = String.format(format, Arrays.copyOf(amount, 1));
            textView.setText(format2);
            // The title substitutes getRechargeAmount() into the recharge_any_amount_to_get
            // format.
            binding.tvRechargeTitle.setText(
                    String.format(
                            context.getResources()
                                    .getString(
                                            R.string.recharge_any_amount_to_get
                                    ),
                            Arrays.copyOf(
                                    new Object[] { data.getInvitees().getRechargeAmount() }, 1
                            )
                    )
            );
            // The close listener is attached only on this visible path, so close() has no click
            // handler to trigger until a showable entry has been set.
            binding.ivRechargeClose.setOnClickListener(view -> onCloseClick(this, view));
        } else {
            hide();
        }
    }

    @Override
    public void show() {
        // The root's visibility decides whether to act, so repeated show() calls call onShow only
        // once per change.
        if (isShowing()) {
            return;
        }
        visibleFlag = true;
        View view = binding == null ? null : binding.getRoot();
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        Listener listener = getListener();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void hide() {
        // A hidden or not-inflated banner returns here without calling onHide; visibleFlag is not
        // reset.
        if (!isShowing()) {
            return;
        }
        View view = binding == null ? null : binding.getRoot();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        Listener listener = getListener();
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void close() {
        // Closes by simulating a tap on the close icon, so it runs onCloseClick with its
        // double-click filter and tracking instead of a separate path.
        BannerInviteeRechargeBinding binding = this.binding;
        if (binding != null) {
            ImageView closeButton = binding.ivRechargeClose;
            if (closeButton != null) {
                closeButton.performClick();
            }
        }
    }

    @Override
    public boolean isShowing() {
        // Reports false when no binding has been inflated yet.
        View view = binding == null ? null : binding.getRoot();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public @Nullable View getView() {
        return binding == null ? null : binding.getRoot();
    }


    /**
     * hide() runs before trackClick(), which is why trackClick() checks only for data and not for
     * visibility.
     */
    public static final void onCloseClick(InviteeRechargeBanner this$0, View it) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        this$0.hide();
        Listener clickListener = this$0.getListener();
        if (clickListener != null) {
            clickListener.onClose();
        }
        this$0.trackClick();
    }

    @Override
    public void trackEnter() {
        // Logs nothing while the root is hidden or no entry is stored, so calls made before
        // setData() shows the banner produce no event.
        if (!isShowing() || getData() == null) {
            return;
        }
        boolean isCashType;
        {
            InvitationEntry invitationEntry = getData();
            boolean cashType = invitationEntry.isCashType();
            isCashType = cashType;
        }
        StatisticsTracker.track(
                new EnterRechargeInviteBannerEventModel(isCashType)
        );
    }

    @Override
    public void trackClick() {
        // Unlike trackEnter(), visibility is not required, since this runs from onCloseClick after
        // the banner has already been hidden.
        if (getData() == null) {
            return;
        }
        boolean isCashType;
        {
            InvitationEntry invitationEntry = getData();
            boolean cashType = invitationEntry.isCashType();
            isCashType = cashType;
        }
        StatisticsTracker.track(
                new ClickRechargeInviteBannerEventModel(isCashType)
        );
    }
}
