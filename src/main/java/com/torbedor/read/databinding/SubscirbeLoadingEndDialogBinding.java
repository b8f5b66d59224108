/*
 * Wraps the subscirbe_loading_end_dialog layout: a ConstraintLayout root with an image view, two
 * text views, a plain background View and a RecyclerView. inflate builds the tree and forwards it
 * to bind, which resolves the five children by id in field order. A binding exists only when all
 * five are found; otherwise a NullPointerException names the first absent one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscirbeLoadingEndDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageDeleteId;

    @NonNull
    public final AppCompatTextView moreId;

    /**
     * Typed only as View because bind does not cast it, so any view class under more_id_bg
     * satisfies the lookup.
     */
    @NonNull
    public final View moreIdBg;

    @NonNull
    public final RecyclerView recyclerViewId;

    @NonNull
    public final AppCompatTextView titleId;

    /**
     * Assigns the five child references and the root unchanged. The existence checks live in bind,
     * so code calling this directly must pass non-null views.
     */
    public SubscirbeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView imageDeleteId, @NonNull AppCompatTextView moreId, @NonNull View moreIdBg,
            @NonNull RecyclerView recyclerViewId, @NonNull AppCompatTextView titleId) {
        this.rootView = rootView;
        this.imageDeleteId = imageDeleteId;
        this.moreId = moreId;
        this.moreIdBg = moreIdBg;
        this.recyclerViewId = recyclerViewId;
        this.titleId = titleId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubscirbeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters here. Attaching is done by the addView below,
        // which needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.subscirbe_loading_end_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SubscirbeLoadingEndDialogBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Each lookup records its name first, and a null result breaks to the throw. For example,
        // if image_delete_id and more_id exist but more_id_bg does not, the message ends with
        // moreIdBg and the last two ids are never searched.
        missingId: {
            missingId = "imageDeleteId";
            AppCompatImageView imageDeleteId = (AppCompatImageView) rootView.findViewById(R.id.image_delete_id);
            if (imageDeleteId == null) {
                break missingId;
            }

            missingId = "moreId";
            AppCompatTextView moreId = (AppCompatTextView) rootView.findViewById(R.id.more_id);
            if (moreId == null) {
                break missingId;
            }

            missingId = "moreIdBg";
            View moreIdBg = rootView.findViewById(R.id.more_id_bg);
            if (moreIdBg == null) {
                break missingId;
            }

            missingId = "recyclerViewId";
            RecyclerView recyclerViewId = (RecyclerView) rootView.findViewById(R.id.recycler_view_id);
            if (recyclerViewId == null) {
                break missingId;
            }

            missingId = "titleId";
            AppCompatTextView titleId = (AppCompatTextView) rootView.findViewById(R.id.title_id);
            if (titleId == null) {
                break missingId;
            }

            // The root is cast rather than found, so bind must get a ConstraintLayout or it throws
            // ClassCastException.
            return new SubscirbeLoadingEndDialogBinding((ConstraintLayout) rootView, imageDeleteId, moreId, moreIdBg,
                    recyclerViewId, titleId);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
