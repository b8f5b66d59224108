/*
 * Shows an invite banner inside a parent ViewGroup with two alternative layouts, chosen by whether
 * the inviter is a deep reader. inflate() must be called before setData(): it adds the root to the
 * parent hidden, and setData() leaves views untouched while the binding is null. For an inviter
 * that can invite, setData() makes the root visible, records an exposure, and fills either the
 * new-user block with the prize amount or the deep-user block with a book name, cover and colored
 * reward line. Root clicks open the inviter's link, and each layout's close icon hides the banner,
 * notifies the listener and logs a "close" click.
 */
package app.banner.invite;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BannerInviteNewUsersBinding;
import com.torbedor.read.kt.model.InvitationEntry;
import com.torbedor.read.kt.statistic.model.ClickWelfareInviteBannerEventModel;
import com.torbedor.read.kt.statistic.model.EnterWelfareInviteBannerEventModel;

import exposure.ExposeRecorder;

import li.StatisticsTracker;

import app.region.LanguageUtil;
import app.bookstore.ImageUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InviteBanner extends BaseInviteBanner<InvitationEntry> {

    @Nullable
    public BannerInviteNewUsersBinding binding;
    @NotNull
    public Context context;
    @NotNull
    public ViewGroup parent;
    public boolean visibleFlag;

    public InviteBanner(@NotNull Context context, @NotNull ViewGroup parent) {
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
        // Inflated with attachToParent false and then added explicitly, so the root joins the end
        // of the parent and stays GONE until setData() finds a usable inviter.
        BannerInviteNewUsersBinding binding = BannerInviteNewUsersBinding.inflate(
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
        // The entry is stored in the base class before the binding check, so a call made before
        // inflate() still records the data.
        super.setData(data);
        if (binding == null) {
            return;
        }
        // A missing entry, a missing inviter, or getCanInvite() returning false hides the banner
        // and returns without clearing earlier listeners.
        if ((data == null ? null : data.getInviter()) == null || !data.getInviter().getCanInvite()) {
            hide();
            return;
        }
        if (data.getInviter() != null) {
            show();
            EnterWelfareInviteBannerEventModel.Companion.traceExposeWelfareBannerEventMode(
                    binding.getRoot(),
                    null,
                    data.isCashType()
            );
            ExposeRecorder.getInstance().onExpose();
            // The root click listener is replaced on each successful setData(), so it always uses
            // the newest entry.
            binding.getRoot().setOnClickListener(view -> onInviteCodeClick(data, view));
            // Only one block is visible at a time: a non-deep-read inviter gets the new-user block
            // and returns here; otherwise the deep-user block replaces it, and each call sets both
            // visibilities.
            if (!data.getInviter().getDeepRead()) {
                binding.clInvitationBannerNewUser.setVisibility(View.VISIBLE);
                binding.clInvitationBannerDeepUser.setVisibility(View.GONE);
                binding.tvInviteRewardNum.setText(String.valueOf(data.getInviter().getPrizeAmount()));
                // The new-user layout has its own close icon, ivInviteClose, routed to
                // onRewardCloseClick.
                binding.ivInviteClose.setOnClickListener(view -> onRewardCloseClick(this, data, view));
                return;
            }
            binding.clInvitationBannerNewUser.setVisibility(View.GONE);
            binding.clInvitationBannerDeepUser.setVisibility(View.VISIBLE);
            binding.tvDeepInviteBookName.setText(data.getInviter().getBookName());
            // For a prize amount of 50 this builds the to_get_up_to string, a space, "50" colored
            // with color_0AACE4, then a space and the voucher string, with that suffix dropped
            // when LanguageUtil.isRussian() is true.
            binding.tvDeepInviteContent.setText(
                    new SpannableStringBuilder().append(context.getResources().getString(R.string.to_get_up_to)).append(" ").append(String.valueOf(data.getInviter().getPrizeAmount()), new ForegroundColorSpan(context.getResources().getColor(R.color.color_0AACE4)), 33 /* Spanned.SPAN_EXCLUSIVE_EXCLUSIVE */).append(
							!LanguageUtil.isRussian() ? " " + context.getResources().getString(R.string.voucher) : ""
                    )
            );
            // Loads the inviter's picture URL into the deep-user cover view, passing
            // store_item_book_default_cover as the default image resource.
            ImageUtil.loadImage(
                    binding.ivDeepInviteBookCover,
                    data.getInviter().getPicUrl(),
                    R.drawable.store_item_book_default_cover
            );
            binding.ivDeepInviteClose.setOnClickListener(view -> onCloseClick(this, data, view));
        } else {
            hide();
        }
    }

    @Override
    public void show() {
        // The root's visibility decides whether to act, so showing an already visible banner does
        // not call onShow a second time.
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
        // A banner that is not VISIBLE, or not inflated, returns here without calling onHide;
        // visibleFlag is not reset.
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
     * Handles the new-user close icon: returns when Util.doubleClickFilter returns true, otherwise
     * hides, calls the listener's onClose, then logs a "close" click with the entry's cash-type
     * flag.
     */
    public static final void onRewardCloseClick(InviteBanner this$0, InvitationEntry data, View it) {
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
     * Handles the deep-user close icon with the same hide, onClose and "close" tracking sequence
     * as onRewardCloseClick.
     */
    public static final void onCloseClick(InviteBanner this$0, InvitationEntry data, View it) {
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
     * Logs an "invite_code" click and opens the inviter's link from the current activity;
     * getInviter() is not null-checked because setData() binds this only after confirming the
     * inviter exists.
     */
    public static final void onInviteCodeClick(InvitationEntry data, View it) {
        if (Util.doubleClickFilter(0L)) {
            return;
        }
        StatisticsTracker.track(
                new ClickWelfareInviteBannerEventModel(
                        "invite_code",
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
