/*
 * Wraps the search_localbook_foot layout, whose RelativeLayout root holds a single button found by
 * the id bt_go_city. inflate inflates the layout without attaching it, adds it to the parent only
 * when asked, and passes the root to bind, which looks up the button and builds the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SearchLocalbookFootBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button goCityButton;

    public SearchLocalbookFootBinding(@NonNull RelativeLayout rootView, @NonNull Button goCityButton) {
        this.rootView = rootView;
        this.goCityButton = goCityButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLocalbookFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.search_localbook_foot, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchLocalbookFootBinding bind(@NonNull View rootView) {
        // With only one view to check, the failure throws directly instead of using a labeled
        // block. The cast to RelativeLayout follows the check, so a missing button is reported
        // before a wrong root type.
        Button goCityButton = rootView.findViewById(R.id.bt_go_city);
        if (goCityButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("btGoCity"));
        }
        return new SearchLocalbookFootBinding((RelativeLayout) rootView, goCityButton);
    }
}
