/*
 * Shows a dismissible cash-invite banner inside a parent ViewGroup. inflate() must run first: it
 * builds the layout and adds it to the parent hidden, and setData() changes no views until that
 * binding exists. setData() then shows or hides the root based on the inviter entry, records an
 * exposure, and wires the root click to open the inviter's link and the close icon to hide the
 * banner. show() and hide() decide from the root view's current visibility, so repeated calls fire
 * the listener's onShow or onHide once per change, and both clicks are tracked as
 * ClickWelfareInviteBannerEventModel events.
 */
package app.banner.invite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BannerInviteNewUsersCashBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel;
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel;

import exposure.ExposeRecorder;

import li.StatisticsTracker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CashInviteBanner extends BaseInviteBanner<InvitationEntry> {

    @Nullable
    public BannerInviteNewUsersCashBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup parent;
    public boolean visibleFlag;

    public CashInviteBanner(@NotNull Context context, @NotNull ViewGroup parent) {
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
        // Inflated with attachToParent false and then added explicitly, so the root is appended to
        // the end of the parent and stays GONE until setData() finds a usable inviter.
        BannerInviteNewUsersCashBinding binding = BannerInviteNewUsersCashBinding.inflate(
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
        // The entry is handed to the base class before the binding check, so data set before
        // inflate() is still stored even though no view changes.
        super.setData(data);
        if (binding == null) {
            return;
        }
        // A missing entry, a missing inviter, or an inviter whose getCanInvite() is false all hide
        // the banner and return, leaving any earlier click listeners attached.
        if ((data == null ? null : data.getInviter()) == null || !data.getInviter().getCanInvite()) {
            hide();
            return;
        }
        if (data.getInviter() != null) {
            // The exposure is traced only on this path, after the root has been made visible.
            show();
            EnterWelfareInviteBannerEventModel.Companion.traceExposeWelfareBannerEventMode(
                    binding.getRoot(),
                    null,
                    data.isCashType()
            );
            ExposeRecorder.getInstance().onExpose();
            binding.getRoot().setOnClickListener(view -> onCashCodeClick(data, view));
            binding.clCashInviterBanner.setVisibility(View.VISIBLE);
            // The title is the invite_friend_to_get resource with the inviter's prize amount
            // substituted into it.
            binding.tvCashInviteTitle.setText(
                    String.format(
                            APP.getString(R.string.invite_friend_to_get, data.getInviter().getPrizeAmount()),
                            new Object[0]
                    )
            );
            binding.ivInviteClose.setOnClickListener(view -> onCloseClick(this, data, view));
        } else {
            hide();
        }
    }

    @Override
    public void show() {
        // The root's visibility, not visibleFlag, decides whether to act, so a second show() while
        // visible neither touches the view nor calls onShow again.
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
        // Returning when the root is not VISIBLE means hide() before inflate() or on an already
        // hidden banner does not call onHide; visibleFlag is left unchanged here.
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
     * Returns at once when Util.doubleClickFilter returns true; otherwise hides before calling the
     * listener's onClose, then logs a "close" click carrying the entry's cash-type flag.
     */
    public static final void onCloseClick(CashInviteBanner this$0, InvitationEntry data, View it) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        this$0.hide();
        Listener listener = this$0.getListener();
        if (listener != null) {
            listener.onClose();
        }
        StatisticsTracker.track(
                new ClickWelfareInviteBannerEventModel(
                        "close",
                        data.isCashType()
                )
        );
    }

    /**
     * Logs a "cash_invite_code" click, then opens the inviter's link URL from the current
     * activity; getInviter() is not null-checked because setData() attaches this handler only
     * after confirming the inviter exists.
     */
    public static final void onCashCodeClick(InvitationEntry data, View it) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        StatisticsTracker.track(
                new ClickWelfareInviteBannerEventModel(
                        "cash_invite_code",
                        data.isCashType()
                )
        );
        Online.openUrl(
                APP.getCurrActivity(),
                data.getInviter().getLinkUrl(),
                -1,
                "",
                false
        );
    }
}
