/*
 * Shows the current recharge way as a single row, and when the view model holds more than one way
 * and is not using its default ways, turns that row into a button that opens a
 * RechargeWayListDialog. The view binding is inflated against parentView at construction. bind
 * stores the FeeViewModel and then binds the first way; render binds the first way but relies on
 * the view model already stored, so bind has to run before render.
 */
package recharge.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.databinding.RechargeWayDropDialogBinding;
import com.torbedor.read.kt.read.order.view.FeeViewModel;
import com.torbedor.read.kt.topup.dialog.RechargeWayListDialog;
import com.torbedor.read.kt.topup.model.RechargeWayListV2Wrap;
import com.torbedor.read.kt.topup.model.RechargeWayWrapV2;

import util.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class RechargeWayDropPresenter implements RechargeWayBinder {

    @NotNull
    public final FragmentActivity activity;
    @NotNull
    public final ConstraintLayout parentView;

    public int selectedIndex;

    @NotNull
    public final RechargeWayDropDialogBinding binding;

    /**
     * Stays null until bind or setViewModel runs; getViewModel routes the null case to
     * throwUninitializedPropertyAccessException instead of handing it out.
     */
    public FeeViewModel<RechargeListBean> viewModel;

    public RechargeWayDropPresenter(@NotNull FragmentActivity activity,
                                    @NotNull ConstraintLayout parentView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(parentView, "parentView");
        this.activity = activity;
        this.parentView = parentView;
        RechargeWayDropDialogBinding inflate = RechargeWayDropDialogBinding.inflate(LayoutInflater
                .from(activity), parentView);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(activity),parentView)");
        this.binding = inflate;
    }


    private void showDialog() {
        if (activity instanceof FragmentActivity) {
            RechargeWayListDialog dialog = new RechargeWayListDialog();
            // Any exception while passing the view model to the dialog or showing it is caught and
            // dropped, so a failed show leaves the screen without a dialog and without an error.
            try {
                dialog.setPath(getViewModel());
                dialog.show(getActivity().getSupportFragmentManager(), "tag_recharge_way_list_dialog");
            } catch (Exception e) {
                // ignore
            }
        } else {
            LOG.log("need fragmentActivity");
        }

    }

    public final void setSelectedIndex(int i2) {
        selectedIndex = i2;
    }

    @NotNull
    public final ConstraintLayout getParentView() {
        return parentView;
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    @NotNull
    public final RechargeWayDropDialogBinding getBinding() {
        return binding;
    }

    @NotNull
    public final FragmentActivity getActivity() {
        return activity;
    }

    @NotNull
    public final FeeViewModel<RechargeListBean> getViewModel() {
        FeeViewModel<RechargeListBean> feeViewModel = viewModel;
        if (feeViewModel != null) {
            return feeViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rechargeWaysViewModel");
        return null;
    }

    private final void bindTopUp(final RechargeWayWrapV2 data) {
        // A null way leaves the row untouched, including its arrow and its click listener.
        if (data == null) return;
        RechargeWayDropDialogBinding binding = this.binding;
        RechargeWayBinder.Companion.bindWay(data, binding.topUpIcon,
                binding.topUpName, true,
                binding.tvTag);
        int size = 0;
        List<RechargeWayWrapV2> recharge_list;
        // The way count comes from the current value of the view model's recharge-way LiveData,
        // not from the list passed to bind; a missing value or list counts as 0, so the arrow is
        // hidden.
        RechargeWayListV2Wrap wayList = getViewModel().getRechargeWayList().getValue();
        if (wayList != null && (recharge_list = wayList.getRecharge_list()) != null) {
            size = recharge_list.size();
        }
        // the drop-down arrow and the picker are only offered when several ways can be chosen
        if (size > 1 && !getViewModel().isUseDefaultWays()) {
            // E.g. three ways with default ways not in use: the arrow is shown and a tap opens the
            // picker.
            View downArrow = binding.downArrow;
            Intrinsics.checkNotNullExpressionValue(downArrow, "downArrow");
            downArrow.setVisibility(View.VISIBLE);
            binding.getRoot().setOnClickListener(
                    view -> {
                        showDialog();
                    }
            );
        } else {
            View downArrow = binding.downArrow;
            Intrinsics.checkNotNullExpressionValue(downArrow, "downArrow");
            downArrow.setVisibility(View.GONE);
            // An empty listener replaces any earlier one, so a row that once opened the picker
            // stops doing so after a rebind with a single way.
            binding.getRoot().setOnClickListener(
                    view -> {

                    }
            );
        }
    }

    public final void setViewModel(@NotNull FeeViewModel<RechargeListBean> feeViewModel) {
        Intrinsics.checkNotNullParameter(feeViewModel, "<set-?>");
        viewModel = feeViewModel;
    }

    @Override
    public void bind(@NotNull FeeViewModel<RechargeListBean> feeViewModel) {
        Intrinsics.checkNotNullParameter(feeViewModel, "viewModel");
        setViewModel(feeViewModel);

        List<RechargeWayWrapV2> recharge_list = feeViewModel.getRechargeWays();
        if (recharge_list != null && !recharge_list.isEmpty()) {
            // Only the first way is shown; an empty list leaves the row as it is.
            RechargeWayWrapV2 feeWayWrapV2 = recharge_list.get(0);
            bindTopUp(feeWayWrapV2);
        }
    }

    @Override
    public void render(@NotNull FeeViewModel<RechargeListBean> feeViewModel) {
        Intrinsics.checkNotNullParameter(feeViewModel, "viewModel");
        List<RechargeWayWrapV2> recharge_list = feeViewModel.getRechargeWays();
        // Unlike bind this does not store feeViewModel, yet bindTopUp reads the stored one, so the
        // two models can differ if a different one is passed here.
        if (recharge_list != null && !recharge_list.isEmpty()) {
            RechargeWayWrapV2 feeWayWrapV2 = recharge_list.get(0);
            bindTopUp(feeWayWrapV2);
        }
    }

    @Override// recharge.view.RechargeWayBinder
    public int sceneType() {
        return 1;
    }
}
