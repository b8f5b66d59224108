/*
 * Binds R.layout.account_block_password_change, a LinearLayout root holding a TextView, an
 * EditText and a Button. inflate inflates the layout and hands its root to bind. bind looks up
 * errormsg, oldpwd and submit in that order and builds the binding only when all three exist. If
 * one is missing, the lookups end there and NullPointerException is raised naming that field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AccountBlockPasswordChangeBinding implements ViewBinding {
    /**
     * Cast from the view given to bind. The three children below are looked up beneath it.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView accountBlockPasswordChangeErrormsg;

    @NonNull
    public final EditText accountBlockPasswordChangeOldpwd;

    @NonNull
    public final Button accountBlockPasswordChangeSubmit;

    /**
     * Assigns the four references without checks. That none of them is null rests on bind having
     * tested each lookup.
     */
    public AccountBlockPasswordChangeBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView accountBlockPasswordChangeErrormsg,
            @NonNull EditText accountBlockPasswordChangeOldpwd,
            @NonNull Button accountBlockPasswordChangeSubmit) {
        this.rootView = rootView;
        this.accountBlockPasswordChangeErrormsg = accountBlockPasswordChangeErrormsg;
        this.accountBlockPasswordChangeOldpwd = accountBlockPasswordChangeOldpwd;
        this.accountBlockPasswordChangeSubmit = accountBlockPasswordChangeSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so nothing is attached and the root gets no layout params from a parent.
     */
    @NonNull
    public static AccountBlockPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountBlockPasswordChangeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_block_password_change, parent, false);
        // parent must be non-null here. The add happens before bind, so if bind later throws for a
        // missing child, the root is already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountBlockPasswordChangeBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        // For a tree with the error text and the EditText but no
        // account_block_password_change_submit, the first two lookups pass and the message names
        // accountBlockPasswordChangeSubmit.
        missingId: {
            missingId = "accountBlockPasswordChangeErrormsg";
            TextView accountBlockPasswordChangeErrormsg = rootView.findViewById(R.id.account_block_password_change_errormsg);
            if (accountBlockPasswordChangeErrormsg == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangeOldpwd";
            EditText accountBlockPasswordChangeOldpwd = rootView.findViewById(R.id.account_block_password_change_oldpwd);
            if (accountBlockPasswordChangeOldpwd == null) {
                break missingId;
            }

            missingId = "accountBlockPasswordChangeSubmit";
            Button accountBlockPasswordChangeSubmit = rootView.findViewById(R.id.account_block_password_change_submit);
            if (accountBlockPasswordChangeSubmit == null) {
                break missingId;
            }

            return new AccountBlockPasswordChangeBinding((LinearLayout) rootView,
                    accountBlockPasswordChangeErrormsg, accountBlockPasswordChangeOldpwd,
                    accountBlockPasswordChangeSubmit);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
