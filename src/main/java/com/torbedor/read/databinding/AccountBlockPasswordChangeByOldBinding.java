/*
 * Binds R.layout.account_block_password_change_by_old, a RelativeLayout root holding five
 * children: two TextViews, two EditTexts and a Button. The inflate overloads inflate the layout
 * and pass its root to bind. bind finds each child by id in the order the fields are declared,
 * then casts the root and builds the binding. The first child not found ends the search and raises
 * NullPointerException with that field's name, so every field of a returned instance is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPasswordChangeByOldBinding implements ViewBinding {
    /**
     * The view bind received, cast to RelativeLayout. Another root type fails with
     * ClassCastException only after all five lookups have passed.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView accountBlockPasswordChangeErrormsg;

    @NonNull
    public final EditText accountBlockPasswordChangeNewpwd;

    @NonNull
    public final EditText accountBlockPasswordChangeOldpwd;

    @NonNull
    public final TextView accountBlockPasswordChangePwdByPhone;

    @NonNull
    public final Button accountBlockPasswordChangeSubmit;

    /**
     * Stores each argument unchecked. bind supplies them only after testing each one for null.
     */
    public AccountBlockPasswordChangeByOldBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView accountBlockPasswordChangeErrormsg,
            @NonNull EditText accountBlockPasswordChangeNewpwd,
            @NonNull EditText accountBlockPasswordChangeOldpwd,
            @NonNull TextView accountBlockPasswordChangePwdByPhone,
            @NonNull Button accountBlockPasswordChangeSubmit) {
        this.rootView = rootView;
        this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
        this.accountBlockPasswordChangeNewpwd = accountBlockPasswordChangeNewpwd;
        this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
        this.accountBlockPasswordChangePwdByPhone = accountBlockPasswordChangePwdByPhone;
        this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, leaving the caller to place getRoot() in a
     * container.
     */
    @NonNull
    public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockPasswordChangeByOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflated root as the return value. A non-null parent still
        // shapes the root's layout params.
        View root = inflater.inflate(R.layout.account_block_password_change_by_old, parent, false);
        // Adding to parent happens here, before bind, and needs parent to be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockPasswordChangeByOldBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // The lookups follow field order: errormsg, newpwd, oldpwd, pwd_by_phone, submit. If only
        // account_block_password_change_pwd_by_phone is absent, the first three pass and the
        // message names accountBlockPasswordChangePwdByPhone.
        missingId: {
            missingId = "accountBlockPasswordChangeErrormsg";
            TextView accountBlockPasswordChangeErrormsg = rootView.findViewById(R.id.account_block_password_change_errormsg);
            if (accountBlockPasswordChangeErrormsg == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangeNewpwd";
            EditText accountBlockPasswordChangeNewpwd = rootView.findViewById(R.id.account_block_password_change_newpwd);
            if (accountBlockPasswordChangeNewpwd == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangeOldpwd";
            EditText accountBlockPasswordChangeOldpwd = rootView.findViewById(R.id.account_block_password_change_oldpwd);
            if (accountBlockPasswordChangeOldpwd == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangePwdByPhone";
            TextView accountBlockPasswordChangePwdByPhone = rootView.findViewById(R.id.account_block_password_change_pwd_by_phone);
            if (accountBlockPasswordChangePwdByPhone == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangeSubmit";
            Button accountBlockPasswordChangeSubmit = rootView.findViewById(R.id.account_block_password_change_submit);
            if (accountBlockPasswordChangeSubmit == null) {
                break missingId;
            }

            return new AccountBlockPasswordChangeByOldBinding((RelativeLayout) rootView,
                    accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeNewpwd,
                    accountBlockPasswordChangeOldpwd, accountBlockPasswordChangePwdByPhone,
                    accountBlockPasswordChangeSubmit);
        }
        // Only a break reaches here. The message joins the fixed prefix and the field name held in
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
