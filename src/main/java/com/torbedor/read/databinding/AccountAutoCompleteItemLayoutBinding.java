/*
 * Binds R.layout.account_auto_complete_item_layout, a BottomLineLinearLayout root holding one
 * TextView. inflate inflates the layout and passes its root to bind. bind finds auto_complete_text
 * and returns the pair, or throws if that view is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class AccountAutoCompleteItemLayoutBinding implements ViewBinding {
    /**
     * Holds the view passed to bind after a cast to BottomLineLinearLayout. Any other root type
     * fails with ClassCastException in bind.
     */
    @NonNull
    public final BottomLineLinearLayout rootView;

    @NonNull
    public final TextView autoCompleteText;

    public AccountAutoCompleteItemLayoutBinding(
            @NonNull BottomLineLinearLayout rootView,
            @NonNull TextView autoCompleteText) {
        this.rootView = rootView;
        this.autoCompleteText = autoCompleteText;
    }

    @Override
    @NonNull
    public BottomLineLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountAutoCompleteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts a null parent only when attachToParent is false. When it is true, the addView call
     * needs a parent.
     */
    @NonNull
    public static AccountAutoCompleteItemLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_auto_complete_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountAutoCompleteItemLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first required view that is missing.
        String missingId;
        missingId: {
            missingId = "autoCompleteText";
            // If this lookup fails, the exception always names autoCompleteText, since it is the
            // only required child.
            TextView autoCompleteText = rootView.findViewById(R.id.auto_complete_text);
            if (autoCompleteText == null) {
                break missingId;
            }

            return new AccountAutoCompleteItemLayoutBinding((BottomLineLinearLayout) rootView,
                    autoCompleteText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
