/*
 * Binds the views of a ConstraintLayout-rooted item layout: a receive button, a card, description
 * and title texts, a divider, an image, an inner ConstraintLayout, a custom horizontal scroll view
 * for tags, a left-button text and a countdown view. inflate creates the views from the layout
 * resource and passes the root to bind, which looks up ten children by id in a fixed sequence. The
 * first absent child ends the lookups and produces an exception naming it. If all ten are found,
 * one holder is built whose final fields keep those views for its lifetime.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.CountDownView2;

/**
 * Fields, constructor arguments and the lookups in bind all follow the same order, so adding or
 * removing a view means changing all three together.
 */
public final class SpecialDetailItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnReceiveId;

    @NonNull
    public final CardView cardviewViewId;

    @NonNull
    public final TextView desId;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View dividerId;

    @NonNull
    public final ImageView imageViewId;

    /**
     * A ConstraintLayout found by id under the root, kept apart from rootView, which is the view
     * passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootId;

    @NonNull
    public final ZYHorizontalScrollView tagsHorizontalScrollview;

    @NonNull
    public final TextView textLeftButtonId;

    @NonNull
    public final TextView titleId;

    /**
     * Typed as CountDownView2, so callers use that class's API rather than TextView's.
     */
    @NonNull
    public final CountDownView2 tvStoreItemActiveTime;

    public SpecialDetailItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnReceiveId, @NonNull CardView cardviewViewId,
            @NonNull TextView desId, @NonNull View dividerId, @NonNull ImageView imageViewId,
            @NonNull ConstraintLayout rootId,
            @NonNull ZYHorizontalScrollView tagsHorizontalScrollview,
            @NonNull TextView textLeftButtonId, @NonNull TextView titleId,
            @NonNull CountDownView2 tvStoreItemActiveTime) {
        this.rootView = rootView;
        this.btnReceiveId = btnReceiveId;
        this.cardviewViewId = cardviewViewId;
        this.desId = desId;
        this.dividerId = dividerId;
        this.imageViewId = imageViewId;
        this.rootId = rootId;
        this.tagsHorizontalScrollview = tagsHorizontalScrollview;
        this.textLeftButtonId = textLeftButtonId;
        this.titleId = titleId;
        this.tvStoreItemActiveTime = tvStoreItemActiveTime;
    }

    @NonNull
    public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument form supplies a null parent and false. When attachToParent is true, parent
     * must be non-null for addView, and the root is added only after inflation finishes.
     */
    @NonNull
    public static SpecialDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_detail_item, parent, false);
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
    public static SpecialDetailItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Each step sets missingId before its lookup, so a break always carries the name of the
        // view just looked for. For example, if des_id is absent, btnReceiveId and cardviewViewId
        // are found and the exception names desId.
        missingId: {
            missingId = "btnReceiveId";
            MaterialButton btnReceiveId = rootView.findViewById(R.id.btn_receive_id);
            if (btnReceiveId == null) {
                break missingId;
            }

            missingId = "cardviewViewId";
            CardView cardviewViewId = rootView.findViewById(R.id.cardview_view_id);
            if (cardviewViewId == null) {
                break missingId;
            }

            missingId = "desId";
            TextView desId = rootView.findViewById(R.id.des_id);
            if (desId == null) {
                break missingId;
            }

            missingId = "dividerId";
            View dividerId = rootView.findViewById(R.id.divider_id);
            if (dividerId == null) {
                break missingId;
            }

            missingId = "imageViewId";
            ImageView imageViewId = rootView.findViewById(R.id.image_view_id);
            if (imageViewId == null) {
                break missingId;
            }

            missingId = "rootId";
            ConstraintLayout rootId = rootView.findViewById(R.id.root_id);
            if (rootId == null) {
                break missingId;
            }

            missingId = "tagsHorizontalScrollview";
            ZYHorizontalScrollView tagsHorizontalScrollview = rootView.findViewById(R.id.tags_horizontal_scrollview);
            if (tagsHorizontalScrollview == null) {
                break missingId;
            }

            missingId = "textLeftButtonId";
            TextView textLeftButtonId = rootView.findViewById(R.id.text_left_button_id);
            if (textLeftButtonId == null) {
                break missingId;
            }

            missingId = "titleId";
            TextView titleId = rootView.findViewById(R.id.title_id);
            if (titleId == null) {
                break missingId;
            }

            missingId = "tvStoreItemActiveTime";
            CountDownView2 tvStoreItemActiveTime = rootView.findViewById(R.id.tv_store_item_active_time);
            if (tvStoreItemActiveTime == null) {
                break missingId;
            }

            // Only reached when all ten lookups succeed. The root is cast to ConstraintLayout,
            // which throws ClassCastException if bind was given a view of another type.
            return new SpecialDetailItemBinding((ConstraintLayout) rootView, btnReceiveId,
                    cardviewViewId, desId, dividerId, imageViewId, rootId,
                    tagsHorizontalScrollview, textLeftButtonId, titleId, tvStoreItemActiveTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
