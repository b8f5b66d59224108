/*
 * Gives typed, non-null access to the eight named child views of the dialog_cash_invitation_retain
 * layout plus its LinearLayout root. Either inflate overload creates the tree and passes the root
 * to bind. bind looks up each child by id in field order, throws NullPointerException naming the
 * first absent id, and then casts the root and calls the constructor. The constructor stores
 * references without checking them, so bind is the step that guarantees the @NonNull fields. The
 * binding holds no other state.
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
 * ViewBinding for the dialog_cash_invitation_retain.xml layout.
 */
public final class DialogCashInvitationRetainBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatTextView btnClaim;
    @NonNull
    public final ConstraintLayout  clDialogContent;
    /**
     * Found by dialog_root_view, separately from root; since findViewById also tests rootView
     * itself, this is the same object as root if the layout gives its root that id.
     */
    @NonNull
    public final LinearLayout      dialogRootView;
    @NonNull
    public final AppCompatImageView ivCashInvitationGift;
    @NonNull
    public final AppCompatImageView ivDialogClose;
    /**
     * Declared as FrameLayout, so the view with ll_dialog_part_bottom must be a FrameLayout or a
     * subclass; another class throws ClassCastException in bind.
     */
    @NonNull
    public final FrameLayout       llDialogPartBottom;
    @NonNull
    public final AppCompatTextView tvCashInvitationDesc;
    @NonNull
    public final AppCompatTextView tvCashInvitationTitle;

    /**
     * Takes references in field order and stores them unchecked; several parameters share the
     * AppCompatTextView or AppCompatImageView type, so a swapped pair compiles. Prefer bind, which
     * validates them.
     */
    public DialogCashInvitationRetainBinding(@NonNull LinearLayout root,
                                              @NonNull AppCompatTextView btnClaim,
                                              @NonNull ConstraintLayout clDialogContent,
                                              @NonNull LinearLayout dialogRootView,
                                              @NonNull AppCompatImageView ivCashInvitationGift,
                                              @NonNull AppCompatImageView ivDialogClose,
                                              @NonNull FrameLayout llDialogPartBottom,
                                              @NonNull AppCompatTextView tvCashInvitationDesc,
                                              @NonNull AppCompatTextView tvCashInvitationTitle) {
        this.root = root;
        this.btnClaim = btnClaim;
        this.clDialogContent = clDialogContent;
        this.dialogRootView = dialogRootView;
        this.ivCashInvitationGift = ivCashInvitationGift;
        this.ivDialogClose = ivDialogClose;
        this.llDialogPartBottom = llDialogPartBottom;
        this.tvCashInvitationDesc = tvCashInvitationDesc;
        this.tvCashInvitationTitle = tvCashInvitationTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With a parent and attachToParent false, the root gets LayoutParams generated for that parent
     * but stays detached; true adds it with addView, which needs a non-null parent.
     */
    @NonNull
    public static DialogCashInvitationRetainBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the layout root, which bind casts;
        // true would return the parent.
        View root = inflater.inflate(R.layout.dialog_cash_invitation_retain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these ids. The first absent id, checked in field
     * order, decides the message: a layout lacking both btn_claim and iv_dialog_close reports only
     * btnClaim.
     */
    @NonNull
    public static DialogCashInvitationRetainBinding bind(@NonNull View rootView) {
        String missingId;

        AppCompatTextView btnClaim = rootView.findViewById(R.id.btn_claim);
        if (btnClaim == null) { missingId = "btnClaim"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        ConstraintLayout clDialogContent = rootView.findViewById(R.id.cl_dialog_content);
        if (clDialogContent == null) { missingId = "clDialogContent"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        LinearLayout dialogRootView = rootView.findViewById(R.id.dialog_root_view);
        if (dialogRootView == null) { missingId = "dialogRootView"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatImageView ivCashInvitationGift = rootView.findViewById(R.id.iv_cash_invitation_gift);
        if (ivCashInvitationGift == null) { missingId = "ivCashInvitationGift"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatImageView ivDialogClose = rootView.findViewById(R.id.iv_dialog_close);
        if (ivDialogClose == null) { missingId = "ivDialogClose"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        FrameLayout llDialogPartBottom = rootView.findViewById(R.id.ll_dialog_part_bottom);
        if (llDialogPartBottom == null) { missingId = "llDialogPartBottom"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvCashInvitationDesc = rootView.findViewById(R.id.tv_cash_invitation_desc);
        if (tvCashInvitationDesc == null) { missingId = "tvCashInvitationDesc"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }
        AppCompatTextView tvCashInvitationTitle = rootView.findViewById(R.id.tv_cash_invitation_title);
        if (tvCashInvitationTitle == null) { missingId = "tvCashInvitationTitle"; throw new NullPointerException("Missing required view with ID: ".concat(missingId)); }

        // The cast requires a LinearLayout root; any other root throws ClassCastException after
        // all eight lookups succeed.
        return new DialogCashInvitationRetainBinding((LinearLayout) rootView, btnClaim,
                clDialogContent, dialogRootView, ivCashInvitationGift, ivDialogClose,
                llDialogPartBottom, tvCashInvitationDesc, tvCashInvitationTitle);
    }
}
