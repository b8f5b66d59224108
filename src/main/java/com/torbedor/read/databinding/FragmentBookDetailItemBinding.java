/*
 * Holds the typed views of the fragment_book_detail_item layout: a container, a progress bar, a
 * scroll view and an error text view. inflate builds the view tree and hands it to bind. bind
 * looks up the four children by id in a fixed order and throws at the first one absent, before it
 * constructs the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ExtremeNestedScrollView;

/**
 * 描述: 适用于 fragment_book_detail_item.xml
 */
public final class FragmentBookDetailItemBinding implements ViewBinding {
    @NonNull public final FrameLayout rootView;
    @NonNull public final LinearLayout llContainer;
    @NonNull public final MaterialProgressBar mdProgress;
    @NonNull public final ExtremeNestedScrollView nsvContainer;
    @NonNull public final TextView tvNetError;

    /**
     * Stores the references and does no lookup, so the non-null guarantee holds only for views
     * that came through bind.
     */
    public FragmentBookDetailItemBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout llContainer, @NonNull MaterialProgressBar mdProgress,
            @NonNull ExtremeNestedScrollView nsvContainer, @NonNull TextView tvNetError) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.mdProgress = mdProgress;
        this.nsvContainer = nsvContainer;
        this.tvNetError = tvNetError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the result is a detached root that can be
        // added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBookDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_book_detail_item, parent, false);
        // The root is added only after inflation, so this method still returns a binding for the
        // new root rather than for the parent. Passing true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBookDetailItemBinding bind(@NonNull View rootView) {
        int id;
        // findViewById searches rootView and all its descendants, so a child may sit at any depth.
        // If an id is used more than once in the tree, the first match found is bound.
        id = R.id.ll_container;
        LinearLayout llContainer = rootView.findViewById(id);
        if (llContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "llContainer"));
        }

        id = R.id.md_progress;
        MaterialProgressBar mdProgress = rootView.findViewById(id);
        if (mdProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "mdProgress"));
        }

        id = R.id.nsvContainer;
        ExtremeNestedScrollView nsvContainer = rootView.findViewById(id);
        if (nsvContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "nsvContainer"));
        }

        id = R.id.tvNetError;
        TextView tvNetError = rootView.findViewById(id);
        if (tvNetError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                "tvNetError"));
        }

        // Reached only when all four lookups succeeded. The cast needs the root to be a
        // FrameLayout.
        return new FragmentBookDetailItemBinding((FrameLayout) rootView, llContainer, mdProgress,
            nsvContainer, tvNetError);
    }
}
