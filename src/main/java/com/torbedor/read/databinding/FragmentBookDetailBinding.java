/*
 * Wraps the views of the fragment_book_detail layout in typed final fields, so callers skip
 * repeated lookups. Both inflate methods end in bind, and bind can also be called on a tree that
 * was inflated elsewhere. bind resolves each required child by id and stops with an exception at
 * the first one that is absent. Only after every child is found does it build the holder, which
 * never changes after that.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.bookdetail.view.BookDetailCoordinator;

/**
 * 描述: 适用于 fragment_book_detail.xml
 */
public final class FragmentBookDetailBinding implements ViewBinding {
    /**
     * Every field is assigned once by the constructor. When the binding comes through bind, each
     * field has already been checked to be non-null.
     */
    @NonNull public final FrameLayout rootView;
    @NonNull public final AppBarLayout appBarTop;
    @NonNull public final MaterialButton btnRead;
    @NonNull public final BookDetailCoordinator coordinate;
    @NonNull public final ZYTitleBar title;
    @NonNull public final AppCompatTextView tvAddLibrary;
    @NonNull public final ViewPager2 vpFragments;
    @NonNull public final ViewPager2 vpHeader;

    /**
     * Only stores the given references and does no lookup or check. Views passed here directly are
     * kept exactly as given.
     */
    public FragmentBookDetailBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBarTop,
            @NonNull MaterialButton btnRead, @NonNull BookDetailCoordinator coordinate,
            @NonNull ZYTitleBar title, @NonNull AppCompatTextView tvAddLibrary,
            @NonNull ViewPager2 vpFragments, @NonNull ViewPager2 vpHeader) {
        this.rootView = rootView;
        this.appBarTop = appBarTop;
        this.btnRead = btnRead;
        this.coordinate = coordinate;
        this.title = title;
        this.tvAddLibrary = tvAddLibrary;
        this.vpFragments = vpFragments;
        this.vpHeader = vpHeader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent drops the root's XML layout_ attributes, so the root gets its
        // layout params from whatever container it is later added to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the call returns the inflated root itself rather than
        // the parent. When a parent is given, the root still gets layout params built from its XML
        // attributes.
        View root = inflater.inflate(R.layout.fragment_book_detail, parent, false);
        if (attachToParent) {
            // Passing attachToParent as true requires a non-null parent, because addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailBinding bind(@NonNull View rootView) {
        int id;
        // The single id local is reused for every lookup. Each check throws with the field name of
        // the missing view, so if several views are missing, only the first in this order is
        // reported.
        id = R.id.app_bar_top;
        AppBarLayout appBarTop = rootView.findViewById(id);
        if (appBarTop == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "appBarTop"));
        }

        id = R.id.btnRead;
        MaterialButton btnRead = rootView.findViewById(id);
        if (btnRead == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "btnRead"));
        }

        id = R.id.coordinate;
        BookDetailCoordinator coordinate = rootView.findViewById(id);
        if (coordinate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "coordinate"));
        }

        id = R.id.title;
        ZYTitleBar title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "title"));
        }

        id = R.id.tv_add_library;
        AppCompatTextView tvAddLibrary = rootView.findViewById(id);
        if (tvAddLibrary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "tvAddLibrary"));
        }

        id = R.id.vp_fragments;
        ViewPager2 vpFragments = rootView.findViewById(id);
        if (vpFragments == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "vpFragments"));
        }

        id = R.id.vpHeader;
        ViewPager2 vpHeader = rootView.findViewById(id);
        if (vpHeader == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "vpHeader"));
        }

        // The cast requires the root passed in to be a FrameLayout. Any other root type fails here
        // with a ClassCastException, even after every child was found.
        return new FragmentBookDetailBinding((FrameLayout) rootView, appBarTop, btnRead, coordinate,
            title, tvAddLibrary, vpFragments, vpHeader);
    }
}
