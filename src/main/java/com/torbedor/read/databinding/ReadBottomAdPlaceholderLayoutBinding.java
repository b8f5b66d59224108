/*
 * Binds the read_bottom_ad_placeholder_layout layout, whose views are inflated straight into a
 * given parent. Here the binding's root is that parent, not a view created from the layout, and
 * the only child it holds is the placeholder AppCompatImageView.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadBottomAdPlaceholderLayoutBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final AppCompatImageView readBottomAdPlaceholderImg;

    public ReadBottomAdPlaceholderLayoutBinding(@NonNull View root,
            @NonNull AppCompatImageView readBottomAdPlaceholderImg) {
        this.root = root;
        this.readBottomAdPlaceholderImg = readBottomAdPlaceholderImg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ReadBottomAdPlaceholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked up front because the parent is required: it both receives the inflated views and
        // becomes the binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, this inflate overload attaches the inflated
        // views to parent, so they are already in the hierarchy when bind runs.
        inflater.inflate(R.layout.read_bottom_ad_placeholder_layout, parent);
        // Binds against parent, so the image lookup searches parent and all its descendants,
        // including views that were there before this inflation.
        return bind(parent);
    }

    @NonNull
    public static ReadBottomAdPlaceholderLayoutBinding bind(@NonNull View rootView) {
        AppCompatImageView readBottomAdPlaceholderImg =
                rootView.findViewById(R.id.read_bottom_ad_placeholder_img);
        // Throws a NullPointerException naming readBottomAdPlaceholderImg when the image is not
        // found anywhere under rootView.
        if (readBottomAdPlaceholderImg == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("readBottomAdPlaceholderImg"));
        }
        return new ReadBottomAdPlaceholderLayoutBinding(rootView, readBottomAdPlaceholderImg);
    }
}
