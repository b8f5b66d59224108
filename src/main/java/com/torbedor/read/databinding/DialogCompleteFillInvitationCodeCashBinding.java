/*
 * Gives callers direct references to the views in layout
 * dialog_complete_fill_invitation_code_cash, so they do not have to look each one up again. An
 * instance comes either from inflate, which builds the layout and passes its root to bind, or from
 * bind called on a view tree that already exists. bind looks up thirteen child IDs in a fixed
 * order and throws NullPointerException at the first one that is absent. The constructor runs only
 * when every lookup succeeds. The object keeps no state beyond these final references, and getRoot
 * hands back the same view that bind received.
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
 * Every view field is final and is assigned once in the constructor. An instance therefore keeps
 * pointing at the views that existed at bind time; views swapped into the tree later are not
 * reflected here.
 */
public final class DialogCompleteFillInvitationCodeCashBinding implements ViewBinding {
    /**
     * The layout root itself, typed LinearLayout because bind casts the view it receives to that
     * type; getRoot returns this field.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatTextView btnToCharge;
    @NonNull
    public final ConstraintLayout clDialogPartTop;
    /**
     * Filled by an ID lookup, separately from rootView. findViewById also tests the view it is
     * called on, so this resolves to the root itself if the root carries dialog_root_view.
     */
    @NonNull
    public final LinearLayout dialogRootView;
    @NonNull
    public final AppCompatImageView ivCompleteCodeGiftBox;
    @NonNull
    public final AppCompatImageView ivDialogClose;
    @NonNull
    public final AppCompatImageView ivInviterAvatar;
    @NonNull
    public final FrameLayout llDialogPartBottom;
    @NonNull
    public final AppCompatTextView tvChargeIVouchers;
    @NonNull
    public final AppCompatTextView tvGiftFromInviter;
    @NonNull
    public final AppCompatTextView tvIvouchersEquals;
    @NonNull
    public final AppCompatTextView tvRechargeCountDown;
    @NonNull
    public final AppCompatTextView tvRechargeLabel;
    @NonNull
    public final AppCompatTextView tvRewardAmount;

    public DialogCompleteFillInvitationCodeCashBinding(LinearLayout rootView2, AppCompatTextView btnToCharge2, ConstraintLayout clDialogPartTop2, LinearLayout dialogRootView2, AppCompatImageView ivCompleteCodeGiftBox2, AppCompatImageView ivDialogClose2, AppCompatImageView ivInviterAvatar2, FrameLayout llDialogPartBottom2, AppCompatTextView tvChargeIVouchers2, AppCompatTextView tvGiftFromInviter2, AppCompatTextView tvIvouchersEquals2, AppCompatTextView tvRechargeCountDown2, AppCompatTextView tvRechargeLabel2, AppCompatTextView tvRewardAmount2) {
        this.rootView = rootView2;
        this.btnToCharge = btnToCharge2;
        this.clDialogPartTop = clDialogPartTop2;
        this.dialogRootView = dialogRootView2;
        this.ivCompleteCodeGiftBox = ivCompleteCodeGiftBox2;
        this.ivDialogClose = ivDialogClose2;
        this.ivInviterAvatar = ivInviterAvatar2;
        this.llDialogPartBottom = llDialogPartBottom2;
        this.tvChargeIVouchers = tvChargeIVouchers2;
        this.tvGiftFromInviter = tvGiftFromInviter2;
        this.tvIvouchersEquals = tvIvouchersEquals2;
        this.tvRechargeCountDown = tvRechargeCountDown2;
        this.tvRechargeLabel = tvRechargeLabel2;
        this.tvRewardAmount = tvRewardAmount2;
    }

    /**
     * For an instance made by inflate, this is the freshly inflated layout root; it is the view a
     * dialog or container should display.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout parameters from a container and stays
     * detached until the caller adds it somewhere, for example through setContentView.
     */
    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the call returns the inflated view and not the
        // parent, which is what bind needs. A non-null parent still lets LayoutInflater give the
        // root that parent's layout parameters.
        View root = inflater.inflate(R.layout.dialog_complete_fill_invitation_code_cash, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly; with a null parent this throws NullPointerException after inflation has
        // already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a layout with a missing view throws even though its root
        // may already have been added to parent.
        return bind(root);
    }

    /**
     * Expects rootView2 to be this layout's LinearLayout root, or the final cast throws
     * ClassCastException. Each lookup is also cast to its field's declared type, so a view of a
     * different class in the XML fails the same way.
     */
    @NonNull
    public static DialogCompleteFillInvitationCodeCashBinding bind(@NonNull View rootView2) {
        // Assigned by whichever branch meets the first null lookup. When several views are absent,
        // the order of the checks decides which name is reported.
        String missingId;
        // Example: if btn_to_charge and cl_dialog_part_top exist but dialog_root_view does not,
        // the third check fails and missingId becomes dialogRootView. None of the later IDs are
        // looked up.
        AppCompatTextView btnToCharge2 = (AppCompatTextView) rootView2.findViewById(R.id.btn_to_charge);
        if (btnToCharge2 != null) {
            ConstraintLayout clDialogPartTop2 = (ConstraintLayout) rootView2.findViewById(R.id.cl_dialog_part_top);
            if (clDialogPartTop2 != null) {
                LinearLayout dialogRootView2 = (LinearLayout) rootView2.findViewById(R.id.dialog_root_view);
                if (dialogRootView2 != null) {
                    AppCompatImageView ivCompleteCodeGiftBox2 = (AppCompatImageView) rootView2.findViewById(R.id.iv_complete_code_gift_box);
                    if (ivCompleteCodeGiftBox2 != null) {
                        AppCompatImageView ivDialogClose2 = (AppCompatImageView) rootView2.findViewById(R.id.iv_dialog_close);
                        if (ivDialogClose2 != null) {
                            AppCompatImageView ivInviterAvatar2 = (AppCompatImageView) rootView2.findViewById(R.id.iv_inviter_avatar);
                            if (ivInviterAvatar2 != null) {
                                FrameLayout llDialogPartBottom2 = (FrameLayout) rootView2.findViewById(R.id.ll_dialog_part_bottom);
                                if (llDialogPartBottom2 != null) {
                                    AppCompatTextView tvChargeIVouchers2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_charge_iVouchers);
                                    if (tvChargeIVouchers2 != null) {
                                        AppCompatTextView tvGiftFromInviter2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_gift_from_inviter);
                                        if (tvGiftFromInviter2 != null) {
                                            AppCompatTextView tvIvouchersEquals2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_ivouchers_equals);
                                            if (tvIvouchersEquals2 != null) {
                                                AppCompatTextView tvRechargeCountDown2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_recharge_count_down);
                                                if (tvRechargeCountDown2 != null) {
                                                    AppCompatTextView tvRechargeLabel2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_recharge_label);
                                                    if (tvRechargeLabel2 != null) {
                                                        AppCompatTextView tvRewardAmount2 = (AppCompatTextView) rootView2.findViewById(R.id.tv_reward_amount);
                                                        if (tvRewardAmount2 != null) {
                                                            // Reached only when all thirteen lookups returned
                                                            // non-null.
                                                            return new DialogCompleteFillInvitationCodeCashBinding((LinearLayout) rootView2, btnToCharge2, clDialogPartTop2, dialogRootView2, ivCompleteCodeGiftBox2, ivDialogClose2, ivInviterAvatar2, llDialogPartBottom2, tvChargeIVouchers2, tvGiftFromInviter2, tvIvouchersEquals2, tvRechargeCountDown2, tvRechargeLabel2, tvRewardAmount2);
                                                        }
                                                        missingId = "tvRewardAmount";
                                                    } else {
                                                        missingId = "tvRechargeLabel";
                                                    }
                                                } else {
                                                    missingId = "tvRechargeCountDown";
                                                }
                                            } else {
                                                missingId = "tvIvouchersEquals";
                                            }
                                        } else {
                                            missingId = "tvGiftFromInviter";
                                        }
                                    } else {
                                        missingId = "tvChargeIVouchers";
                                    }
                                } else {
                                    missingId = "llDialogPartBottom";
                                }
                            } else {
                                missingId = "ivInviterAvatar";
                            }
                        } else {
                            missingId = "ivDialogClose";
                        }
                    } else {
                        missingId = "ivCompleteCodeGiftBox";
                    }
                } else {
                    missingId = "dialogRootView";
                }
            } else {
                missingId = "clDialogPartTop";
            }
        } else {
            missingId = "btnToCharge";
        }
        // The message carries the field name, not the resource name; a missing
        // R.id.tv_reward_amount reports Missing required view with ID: tvRewardAmount.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
