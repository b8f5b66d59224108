/*
 * Binds a ConstraintLayout-rooted screen with an empty-state TextView, a progress bar, a
 * RecyclerView, an included error section and a title bar. inflate creates the views and passes
 * the root to bind. bind looks the children up in a fixed order and builds the holder, or throws
 * naming the first one not found. The error section is stored as its own StoreOnlineErrorBinding
 * rather than as a view, so its inner views are reached through storeLoadingError instead of
 * through this class's fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class SpecialRecommendBookFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final MaterialProgressBar loadingProgress;

    @NonNull
    public final RecyclerView rvContainer;

    /**
     * A nested binding, created in bind from the view whose id is store_loading_error.
     */
    @NonNull
    public final StoreOnlineErrorBinding storeLoadingError;

    @NonNull
    public final ZYTitleBar zyTitle;

    public SpecialRecommendBookFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyView, @NonNull MaterialProgressBar loadingProgress,
            @NonNull RecyclerView rvContainer,
            @NonNull StoreOnlineErrorBinding storeLoadingError, @NonNull ZYTitleBar zyTitle) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.loadingProgress = loadingProgress;
        this.rvContainer = rvContainer;
        this.storeLoadingError = storeLoadingError;
        this.zyTitle = zyTitle;
    }

    @NonNull
    public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is inflated detached
     * and then added with addView.
     */
    @NonNull
    public static SpecialRecommendBookFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_recommend_book_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialRecommendBookFragmentBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        missingId: {
            missingId = "emptyView";
            TextView emptyView = rootView.findViewById(R.id.empty_view);
            if (emptyView == null) {
                break missingId;
            }

            missingId = "loadingProgress";
            MaterialProgressBar loadingProgress = rootView.findViewById(R.id.loading_progress);
            if (loadingProgress == null) {
                break missingId;
            }

            missingId = "rvContainer";
            RecyclerView rvContainer = rootView.findViewById(R.id.rv_container);
            if (rvContainer == null) {
                break missingId;
            }

            missingId = "storeLoadingError";
            // The included section is first looked up as a plain View, so a missing include is
            // reported by name before StoreOnlineErrorBinding.bind is given it.
            View storeLoadingError = rootView.findViewById(R.id.store_loading_error);
            if (storeLoadingError == null) {
                break missingId;
            }
            // This call runs before the zyTitle lookup, so anything it throws surfaces ahead of
            // the title bar check.
            StoreOnlineErrorBinding binding_storeLoadingError = StoreOnlineErrorBinding.bind(storeLoadingError);

            missingId = "zyTitle";
            ZYTitleBar zyTitle = rootView.findViewById(R.id.zy_title);
            if (zyTitle == null) {
                break missingId;
            }

            return new SpecialRecommendBookFragmentBinding((ConstraintLayout) rootView, emptyView,
                    loadingProgress, rvContainer, binding_storeLoadingError, zyTitle);
        }
        // missingId names the first view found absent. For example, with no rv_container the
        // message ends in rvContainer, and zyTitle is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
