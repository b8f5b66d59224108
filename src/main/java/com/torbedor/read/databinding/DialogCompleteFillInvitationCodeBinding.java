/*
 * Gives typed, non-null access to the eleven named child views of the
 * dialog_complete_fill_invitation_code layout and its LinearLayout root. Either inflate overload
 * builds the tree and hands the root to bind. bind finds each child by id in field order, throws
 * NullPointerException for the first one absent, and only then casts the root and calls the
 * constructor. Fields are final and set once, with no checks in the constructor, so their non-null
 * promise depends on going through bind. The ids dialog_root_view, iv_dialog_close and
 * ll_dialog_part_bottom are also bound by DialogCashInvitationRetainBinding; each bind searches
 * only its own root, so the two do not interfere.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * ViewBinding for the dialog_complete_fill_invitation_code.xml layout.
 */
public final class DialogCompleteFillInvitationCodeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView btnToCharge;
    @NonNull
    public final ConstraintLayout  clDialogPartTop;
    /**
     * If the layout root itself carries dialog_root_view, findViewById returns rootView, and this
     * field is the same object as root.
     */
    @NonNull
    public final LinearLayout      dialogRootView;
    @NonNull
    public final AppCompatImageView ivDialogClose;
    @NonNull
    public final FrameLayout       llDialogPartBottom;
    /**
     * Bound from tv_charge_iVouchers, an id with an upper-case V; resource names are
     * case-sensitive, so the id must match exactly.
     */
    @NonNull
    public final AppCompatTextView tvChargeIVouchers;
    @NonNull
    public final AppCompatTextView tvIvouchersEquals;
    @NonNull
    public final AppCompatTextView tvRechargeCountDown;
    @NonNull
    public final AppCompatTextView tvRechargeLabel;
    @NonNull
    public final AppCompatTextView tvRewardAmount;
    /**
     * The field name differs from its id, tv_send_you, and bind reports an absent view as
     * tvSendYou, not sendYouText.
     */
    @NonNull
    public final AppCompatTextView sendYouText;

    /**
     * Stores the references unchecked in the order given; with seven AppCompatTextView parameters,
     * two swapped arguments compile and bind the wrong views, so build instances through bind.
     */
    public DialogCompleteFillInvitationCodeBinding(@NonNull LinearLayout root,
                                                    @NonNull AppCompatTextView btnToCharge,
                                                    @NonNull ConstraintLayout clDialogPartTop,
                                                    @NonNull LinearLayout dialogRootView,
                                                    @NonNull AppCompatImageView ivDialogClose,
                                                    @NonNull FrameLayout llDialogPartBottom,
                                                    @NonNull AppCompatTextView tvChargeIVouchers,
                                                    @NonNull AppCompatTextView tvIvouchersEquals,
                                                    @NonNull AppCompatTextView tvRechargeCountDown,
                                                    @NonNull AppCompatTextView tvRechargeLabel,
                                                    @NonNull AppCompatTextView tvRewardAmount,
                                                    @NonNull AppCompatTextView sendYouText) {
        this.root = root;
        this.btnToCharge = btnToCharge;
        this.clDialogPartTop = clDialogPartTop;
        this.dialogRootView = dialogRootView;
        this.ivDialogClose = ivDialogClose;
        this.llDialogPartBottom = llDialogPartBottom;
        this.tvChargeIVouchers = tvChargeIVouchers;
        this.tvIvouchersEquals = tvIvouchersEquals;
        this.tvRechargeCountDown = tvRechargeCountDown;
        this.tvRechargeLabel = tvRechargeLabel;
        this.tvRewardAmount = tvRewardAmount;
        this.sendYouText = sendYouText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent with attachToParent false gives the root LayoutParams specific to that parent while
     * leaving it detached; attachToParent true requires a non-null parent for addView.
     */
    @NonNull
    public static DialogCompleteFillInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // The inflater never attaches here, so it returns the layout root that bind casts rather
        // than the parent.
        View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups stop at the first absent id in field order, so a view lacking both btn_to_charge and
     * tv_reward_amount reports only btnToCharge. A view with a matching id but a different class
     * throws ClassCastException at its assignment instead.
     */
    @NonNull
    public static DialogCompleteFillInvitationCodeBinding bind(@NonNull View rootView) {
        String missingId;

        AppCompatTextView btnToCharge = rootView.findViewById(R.id.btn_to_charge);
        if (btnToCharge == null) { missingId = "btnToCharge"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        ConstraintLayout clDialogPartTop = rootView.findViewById(R.id.cl_dialog_part_top);
        if (clDialogPartTop == null) { missingId = "clDialogPartTop"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        LinearLayout dialogRootView = rootView.findViewById(R.id.dialog_root_view);
        if (dialogRootView == null) { missingId = "dialogRootView"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
        if (ivDialogClose == null) { missingId = "ivDialogClose"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        FrameLayout llDialogPartBottom = rootView.findViewById(R.id.ll_dialog_part_bottom);
        if (llDialogPartBottom == null) { missingId = "llDialogPartBottom"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvChargeIVouchers = rootView.findViewById(R.id.tv_charge_iVouchers);
        if (tvChargeIVouchers == null) { missingId = "tvChargeIVouchers"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvIvouchersEquals = rootView.findViewById(R.id.tv_ivouchers_equals);
        if (tvIvouchersEquals == null) { missingId = "tvIvouchersEquals"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvRechargeCountDown = rootView.findViewById(R.id.tv_recharge_count_down);
        if (tvRechargeCountDown == null) { missingId = "tvRechargeCountDown"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvRechargeLabel = rootView.findViewById(R.id.tv_recharge_label);
        if (tvRechargeLabel == null) { missingId = "tvRechargeLabel"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvRewardAmount = rootView.findViewById(R.id.tv_reward_amount);
        if (tvRewardAmount == null) { missingId = "tvRewardAmount"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView sendYouText = rootView.findViewById(R.id.tv_send_you);
        if (sendYouText == null) { missingId = "tvSendYou"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }

        // A root that is not a LinearLayout passes every lookup and then throws ClassCastException
        // at this cast.
        return new DialogCompleteFillInvitationCodeBinding((LinearLayout) rootView, btnToCharge,
                clDialogPartTop, dialogRootView, ivDialogClose, llDialogPartBottom,
                tvChargeIVouchers, tvIvouchersEquals, tvRechargeCountDown, tvRechargeLabel,
                tvRewardAmount, sendYouText);
    }
}
