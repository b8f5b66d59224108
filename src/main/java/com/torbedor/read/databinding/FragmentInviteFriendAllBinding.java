/*
 * Gives typed access to the views of the fragment_invite_friend_all layout: a back icon, a tab
 * strip, a title, a divider and a pager. Either inflate method creates the tree and then calls
 * bind, which is also the entry point for a tree inflated elsewhere. bind checks the five ids in
 * turn and throws a NullPointerException naming the field at the first one missing. It then wraps
 * the ConstraintLayout root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

/**
 * 描述: 适用于 fragment_invite_friend_all.xml
 */
public final class FragmentInviteFriendAllBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final AppCompatTextView tvTitle;
    /**
     * Typed as a plain View, so any widget that carries this id satisfies bind.
     */
    @NonNull public final View vDivider;
    @NonNull public final ViewPager2 viewPager2;

    /**
     * All fields are final and set only here. Passing views in directly skips the id checks that
     * bind performs.
     */
    public FragmentInviteFriendAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView tvTitle, @NonNull View vDivider,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInviteFriendAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the inflated
        // root as the return value. Asking to attach with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_invite_friend_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInviteFriendAllBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in this order. If more than one id is missing, the exception names only
        // the first, so a layout missing several ids reports them one per bind attempt.
        id = R.id.ivBack;
        AppCompatImageView ivBack = rootView.findViewById(id);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "ivBack"));
        }

        id = R.id.tabLayout;
        TabLayout tabLayout = rootView.findViewById(id);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "tabLayout"));
        }

        id = R.id.tvTitle;
        AppCompatTextView tvTitle = rootView.findViewById(id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "tvTitle"));
        }

        id = R.id.v_divider;
        View vDivider = rootView.findViewById(id);
        if (vDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "vDivider"));
        }

        id = R.id.viewPager2;
        ViewPager2 viewPager2 = rootView.findViewById(id);
        if (viewPager2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "viewPager2"));
        }

        // Requires a ConstraintLayout root; any other root type throws a ClassCastException at
        // this cast.
        return new FragmentInviteFriendAllBinding((ConstraintLayout) rootView, ivBack, tabLayout,
            tvTitle, vDivider, viewPager2);
    }
}
