/*
 * Lays out every recharge way of a FeeViewModel as a horizontally scrolling row of tabs and keeps
 * the highlight in step with the view model. bind stores the view model and rebuilds all tabs;
 * render only moves the highlight to the first way the view model reports as preferred. A tap on a
 * tab asks the view model to select that way unless it is already selected, records the tab's list
 * position in selectedIndex and scrolls the strip toward the tab. The stored view model is shared
 * by bind, the initial highlight and the tab click handlers.
 */
package recharge.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.read.databinding.RechargeWayHorScrollBinding;
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding;
import com.torbedor.read.kt.read.order.view.FeeViewModel;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;

import util.Intrinsics;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RechargeWayTabPresenter implements RechargeWayBinder {

    /**
     * Written by tab clicks with the tapped list index; render does not update it.
     */
    public int selectedIndex;

    @NotNull
    public final ConstraintLayout parentView;

    @NotNull
    public final RechargeWayHorScrollBinding binding;

    /**
     * Null until bind runs; each tab click reads it at tap time, so a later bind changes which
     * model existing tabs talk to.
     */
    @Nullable
    public FeeViewModel<RechargeListBean> viewModel;

    public RechargeWayTabPresenter(@NotNull ConstraintLayout constraintLayout) {
        Intrinsics.checkNotNullParameter(constraintLayout, "parentView");
        this.parentView = constraintLayout;
        RechargeWayHorScrollBinding inflate = RechargeWayHorScrollBinding.inflate(
                LayoutInflater.from(this.parentView.getContext()), this.parentView);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026View.context),parentView)");
        this.binding = inflate;
    }

    public final void setSelectedIndex(int i2) {
        this.selectedIndex = i2;
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    @NotNull
    public final ConstraintLayout getParentView() {
        return this.parentView;
    }

    @NotNull
    public final RechargeWayHorScrollBinding getBinding() {
        return this.binding;
    }

    private void bindTabs(List<RechargeWayWrapV2> wrapV2List) {
        ViewGroup tabLayout = this.binding.paymentMethods;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.paymentMethods");
        // Clearing first makes each bind replace the whole tab set instead of adding to it.
        tabLayout.removeAllViews();
        int index = 0;
        int size = wrapV2List.size();
        while (index < size) {
            int i2 = index + 1;
            final RechargeWayWrapV2 wrap = wrapV2List.get(index);
            // A null entry gets no tab but still advances index, so with nulls present the child
            // positions in paymentMethods no longer equal list positions.
            if (wrap != null) {
                final RechargeWayTabItemInReadBinding wrapV2 = RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(this.parentView.getContext()), tabLayout, false);
                Intrinsics.checkNotNullExpressionValue(wrapV2, "inflate(LayoutInflater.f\u2026ntext), tabLayout, false)");
                RechargeWayBinder.Companion.bindWay(wrap, wrapV2.topUpIcon, wrapV2.topUpName, false, wrapV2.tvTag);
                View selectedIndicator = wrapV2.vBg;
                FeeViewModel<RechargeListBean> feeViewModel = this.viewModel;
                RechargeWayWrapV2 selectedWay = null;
                if (feeViewModel != null) {
                    // The initial highlight compares against the current value of selectedWayData,
                    // so a way equal to it marks its vBg selected; with no view model or no value
                    // nothing is marked.
                    LiveData selectedData = feeViewModel.selectedWayData();
                    if (selectedData != null) {
                        selectedWay = (RechargeWayWrapV2) selectedData.getValue();
                    }
                }
                selectedIndicator.setSelected(wrap.equals(selectedWay));
                final int i3 = index;
                wrapV2.getRoot().setOnClickListener(
                        view -> {
                            FeeViewModel<RechargeListBean> feeViewModel2 = RechargeWayTabPresenter.this.viewModel;
                            // Tapping the way that is already selected skips selectWay, but still
                            // updates selectedIndex and scrolls.
                            if (Intrinsics.areEqual(wrap, feeViewModel2 == null ? null : feeViewModel2.getSelectedWay())) {
                            } else {
                                FeeViewModel<RechargeListBean> feeViewModel3 = RechargeWayTabPresenter.this.viewModel;
                                if (feeViewModel3 != null) {
                                    feeViewModel3.selectWay(wrap);
                                }
                            }
                            RechargeWayTabPresenter.this.selectedIndex = i3;
                            int left = wrapV2.getRoot().getLeft();
                            double width = wrapV2.getRoot().getWidth();
                            double d2 = 1.5d;
                            // Scrolls so the viewport starts one and a half tab widths before the
                            // tab's left edge, e.g. left 600 and width 200 give
                            // smoothScrollTo(300, 0); the cast truncates any fraction toward zero.
                            RechargeWayTabPresenter.this.binding.paymentTabScroll.smoothScrollTo((int) (((double) left) - (width * d2)), 0);
                        }
                );
                tabLayout.addView(wrapV2.getRoot());
            }
            index = i2;
        }
    }

    @Override // recharge.view.RechargeWayBinder
    public void bind(@NotNull FeeViewModel<RechargeListBean> feeViewModel) {
        Intrinsics.checkNotNullParameter(feeViewModel, "viewModel");
        this.viewModel = feeViewModel;
        List<RechargeWayWrapV2> recharge_list = feeViewModel.getRechargeWays();
        // A null or empty list leaves the previous tabs in place, although the new view model is
        // already stored.
        if (recharge_list == null) {
            return;
        }
        if (recharge_list.isEmpty()) {
            return;
        }
        bindTabs(recharge_list);
    }

    @Override // recharge.view.RechargeWayBinder
    public void render(@NotNull FeeViewModel<RechargeListBean> feeViewModel) {
        Intrinsics.checkNotNullParameter(feeViewModel, "viewModel");
        List<RechargeWayWrapV2> recharge_list = feeViewModel.getRechargeWays();
        if (recharge_list == null) {
            return;
        }
        // Finds the index of the first preferred way, or -1 when none qualifies; -1 leaves every
        // tab as it is.
        Iterator<RechargeWayWrapV2> it = recharge_list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            }
            if (feeViewModel.isPreferredWay(it.next())) {
                break;
            } else {
                i++;
            }
        }
        if (i >= 0) {
            int childCount = this.binding.paymentMethods.getChildCount();
            int i2 = 0;
            while (i2 < childCount) {
                int i3 = i2 + 1;
                // Marks each tab's root view, whereas bindTabs marks the vBg view inside it; the
                // index counts list entries, which match child positions when the list has no null
                // entries.
                this.binding.paymentMethods.getChildAt(i2).setSelected(i2 == i);
                i2 = i3;
            }
        }
    }

    @Override // recharge.view.RechargeWayBinder
    public int sceneType() {
        return 3;
    }
}
