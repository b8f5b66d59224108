/*
 * Binds R.layout.account_asset_main_layout, whose FragmentFrameLayout root holds one required
 * FragmentFrameLayout child. inflate produces the root, and bind finds that child by id. bind then
 * returns a binding with both references, or throws if the child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.read.R;

public final class AccountAssetMainLayoutBinding implements ViewBinding {
    /**
     * Both fields have the same type. rootView is the view bind received, while
     * accountAssetMainContainer is what findViewById returns for account_asset_main_container.
     * That can be rootView itself if it carries that id.
     */
    @NonNull
    public final FragmentFrameLayout rootView;

    @NonNull
    public final FragmentFrameLayout accountAssetMainContainer;

    public AccountAssetMainLayoutBinding(
            @NonNull FragmentFrameLayout rootView,
            @NonNull FragmentFrameLayout accountAssetMainContainer) {
        this.rootView = rootView;
        this.accountAssetMainContainer = accountAssetMainContainer;
    }

    @Override
    @NonNull
    public FragmentFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountAssetMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountAssetMainLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_asset_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountAssetMainLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        missingId: {
            missingId = "accountAssetMainContainer";
            // There is only one lookup, so the only message bind can throw names
            // accountAssetMainContainer.
            FragmentFrameLayout accountAssetMainContainer = rootView.findViewById(R.id.account_asset_main_container);
            if (accountAssetMainContainer == null) {
                break missingId;
            }

            return new AccountAssetMainLayoutBinding((FragmentFrameLayout) rootView,
                    accountAssetMainContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
