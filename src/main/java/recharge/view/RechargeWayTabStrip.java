/*
 * Renders a list of recharge ways as a horizontally scrolling tab row without holding a view
 * model: the caller passes the way list, the selected way and a selection callback on every bind
 * or update, and the strip keeps them in wrap, selectedWrap and selectListener. bind rebuilds all
 * tabs and highlights the one equal to selectedWrap; update only moves the highlight to the child
 * matching the new selection. A tap reports the chosen way through selectListener rather than
 * changing selectedWrap, so the highlight moves only once bind or update is called with the new
 * selection.
 */
package recharge.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbedor.read.databinding.RechargeWayHorScrollBinding;
import com.torbedor.read.databinding.RechargeWayTabItemInReadBinding;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;

import kotlin.jvm.functions.Function1;

import util.Intrinsics;

import kotlin.Unit;

import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RechargeWayTabStrip implements RechargeWayListRenderer {

    @NotNull
    public final ConstraintLayout parentView;

    @NotNull
    public final RechargeWayHorScrollBinding binding;

    @Nullable
    public RechargeWayListV2Wrap wrap;

    @Nullable
    public RechargeWayWrapV2 selectedWrap;

    /**
     * Read at tap time through getSelectListener, so replacing it after bind changes what existing
     * tabs call.
     */
    @Nullable
    public Function1<? super RechargeWayWrapV2, Unit> selectListener;

    public RechargeWayTabStrip(@NotNull ConstraintLayout parentView) {
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        this.parentView = parentView;
        RechargeWayHorScrollBinding inflate = RechargeWayHorScrollBinding.inflate(LayoutInflater.from(this.parentView.getContext()), this.parentView);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.f\u2026View.context),parentView)");
        this.binding = inflate;
    }

    public final void setWrap(@Nullable RechargeWayListV2Wrap rechargeWayListV2Wrap) {
        this.wrap = rechargeWayListV2Wrap;
    }

    @Nullable
    public final RechargeWayListV2Wrap getWrap() {
        return this.wrap;
    }

    @Nullable
    public final Function1<RechargeWayWrapV2, Unit> getSelectListener() {
        // The cast narrows the wildcard type; it holds because a function accepting a supertype of
        // RechargeWayWrapV2 also accepts a RechargeWayWrapV2.
        return (Function1<RechargeWayWrapV2, Unit>) this.selectListener;
    }

    @NotNull
    public final ConstraintLayout getParentView() {
        return this.parentView;
    }

    @NotNull
    public final RechargeWayHorScrollBinding getBinding() {
        return this.binding;
    }

    @Nullable
    public final RechargeWayWrapV2 getSelectedWrap() {
        return this.selectedWrap;
    }

    public final void setSelectedWrap(@Nullable RechargeWayWrapV2 rechargeWayWrapV2) {
        this.selectedWrap = rechargeWayWrapV2;
    }

    @Override // recharge.view.RechargeWayListRenderer
    public void bind(@Nullable RechargeWayListV2Wrap rechargeWayListV2Wrap, @Nullable RechargeWayWrapV2 rechargeWayWrapV2, @Nullable Function1<? super RechargeWayWrapV2, Unit> responseListener) {
        // All three values are stored before the list is checked, so a null or empty list still
        // updates state while the old tabs stay on screen.
        this.wrap = rechargeWayListV2Wrap;
        this.selectedWrap = rechargeWayWrapV2;
        this.selectListener = responseListener;
        List<RechargeWayWrapV2> list = rechargeWayListV2Wrap == null ? null : rechargeWayListV2Wrap.getRecharge_list();
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        bindTabs(list);
    }

    @Override // recharge.view.RechargeWayListRenderer
    public void update(@Nullable RechargeWayListV2Wrap rechargeWayListV2Wrap, @Nullable RechargeWayWrapV2 rechargeWayWrapV2, @Nullable Function1<? super RechargeWayWrapV2, Unit> responseListener) {
        this.wrap = rechargeWayListV2Wrap;
        this.selectedWrap = rechargeWayWrapV2;
        this.selectListener = responseListener;
        // The stored values stay current even when the list is null and no highlight changes.
        List<RechargeWayWrapV2> list = rechargeWayListV2Wrap == null ? null : rechargeWayListV2Wrap.getRecharge_list();
        if (list == null) {
            return;
        }
        // Looks for the first entry equal to the passed selection, and with no match i becomes -1
        // and no tab changes; e.g. a selection at list position 2 of 4 clears children 0, 1 and 3
        // and selects child 2.
        Iterator<RechargeWayWrapV2> it = list.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (Intrinsics.areEqual(it.next(), rechargeWayWrapV2)) {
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
                // Marks the tab's root view, whereas bindTabs marks its vBg view; list positions
                // equal child positions only when bindTabs skipped no null entries.
                this.binding.paymentMethods.getChildAt(i2).setSelected(i2 == i);
                i2 = i3;
            }
        }
    }

    public final void setSelectListener(@Nullable Function1<? super RechargeWayWrapV2, Unit> responseListener) {
        this.selectListener = responseListener;
    }

    private final void bindTabs(List<RechargeWayWrapV2> rechargeWayTabStrip) {
        ViewGroup tabLayout = this.binding.paymentMethods;
        Intrinsics.checkNotNullExpressionValue(tabLayout, "binding.paymentMethods");
        tabLayout.removeAllViews();
        int index = 0;
        int size = rechargeWayTabStrip.size();
        while (index < size) {
            int i2 = index + 1;
            final RechargeWayWrapV2 feeWayWrapV2 = rechargeWayTabStrip.get(index);
            // A null way gets no tab but still uses up a list index.
            if (feeWayWrapV2 != null) {
                final RechargeWayTabItemInReadBinding wayWrapV2 = RechargeWayTabItemInReadBinding.inflate(LayoutInflater.from(this.parentView.getContext()), tabLayout, false);
                Intrinsics.checkNotNullExpressionValue(wayWrapV2, "inflate(LayoutInflater.f\u2026ntext), tabLayout, false)");
                RechargeWayBinder.Companion.bindWay(feeWayWrapV2, wayWrapV2.topUpIcon, wayWrapV2.topUpName, false, wayWrapV2.tvTag);
                wayWrapV2.vBg.setSelected(feeWayWrapV2.equals(getSelectedWrap()));
                wayWrapV2.getRoot().setOnClickListener(
                        view -> {
                            // A tap on the way already held in selectedWrap skips the callback but
                            // still scrolls.
                            if (Intrinsics.areEqual(feeWayWrapV2, RechargeWayTabStrip.this.selectedWrap)) {
                            } else {
                                Function1<RechargeWayWrapV2, Unit> selectListener = RechargeWayTabStrip.this.getSelectListener();
                                if (selectListener != null) {
                                    selectListener.invoke(feeWayWrapV2);
                                }
                            }
                            int left = wayWrapV2.getRoot().getLeft();
                            double width = wayWrapV2.getRoot().getWidth();
                            // The target is the tab's left edge minus 1.5 tab widths, e.g. left
                            // 450 and width 180 give 180.
                            RechargeWayTabStrip.this.binding.paymentTabScroll.smoothScrollTo((int) (((double) left) - (width * 1.5d)), 0);
                        }
                );
                tabLayout.addView(wayWrapV2.getRoot());
            }
            index = i2;
        }
    }

    @Override // recharge.view.RechargeWayListRenderer
    public int layoutType() {
        return 3;
    }
}
