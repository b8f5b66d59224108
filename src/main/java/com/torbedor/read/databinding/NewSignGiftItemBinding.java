/*
 * Binds one inflated sign-in gift item: an animated image view, two nested layouts, state and day
 * text, a ShapeableImageView and a number text. inflate creates the item and delegates to bind,
 * which resolves the seven children in order and throws on the first one missing. Both the root
 * and the layoutSigninItem child are RelativeLayouts, so callers must pick getRoot or the field
 * deliberately.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

/**
 * The binding holds final references only. Binding the same root twice yields two objects pointing
 * to the same views.
 */
public final class NewSignGiftItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAnimate;

    @NonNull
    public final RelativeLayout layoutSigninItem;

    @NonNull
    public final FrameLayout signinItemMidLayout;

    @NonNull
    public final TextView tvSignItemState;

    @NonNull
    public final TextView tvSigninItemDay;

    @NonNull
    public final ShapeableImageView tvSigninItemMidImage;

    @NonNull
    public final TextView tvSigninItemMidNumber;

    public NewSignGiftItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAnimate,
            @NonNull RelativeLayout layoutSigninItem, @NonNull FrameLayout signinItemMidLayout,
            @NonNull TextView tvSignItemState, @NonNull TextView tvSigninItemDay,
            @NonNull ShapeableImageView tvSigninItemMidImage,
            @NonNull TextView tvSigninItemMidNumber) {
        this.rootView = rootView;
        this.ivAnimate = ivAnimate;
        this.layoutSigninItem = layoutSigninItem;
        this.signinItemMidLayout = signinItemMidLayout;
        this.tvSignItemState = tvSignItemState;
        this.tvSigninItemDay = tvSigninItemDay;
        this.tvSigninItemMidImage = tvSigninItemMidImage;
        this.tvSigninItemMidNumber = tvSigninItemMidNumber;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewSignGiftItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent while passing false gives parent-based layout params. If
        // attachToParent is true the parent must be non-null, since it is then given the root
        // through addView.
        View root = inflater.inflate(R.layout.new_sign_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewSignGiftItemBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        // missingName tracks the current lookup, so the throw below reports exactly the view whose
        // lookup broke out of this block.
        missingId: {
            id = R.id.iv_animate;
            missingName = "ivAnimate";
            ImageView ivAnimate = (ImageView) rootView.findViewById(id);
            if (ivAnimate == null) {
                break missingId;
            }

            id = R.id.layout_signin_item;
            missingName = "layoutSigninItem";
            RelativeLayout layoutSigninItem = (RelativeLayout) rootView.findViewById(id);
            if (layoutSigninItem == null) {
                break missingId;
            }

            id = R.id.signin_item_mid_layout;
            missingName = "signinItemMidLayout";
            FrameLayout signinItemMidLayout = (FrameLayout) rootView.findViewById(id);
            if (signinItemMidLayout == null) {
                break missingId;
            }

            id = R.id.tv_sign_item_state;
            missingName = "tvSignItemState";
            TextView tvSignItemState = (TextView) rootView.findViewById(id);
            if (tvSignItemState == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_day;
            missingName = "tvSigninItemDay";
            TextView tvSigninItemDay = (TextView) rootView.findViewById(id);
            if (tvSigninItemDay == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_image;
            missingName = "tvSigninItemMidImage";
            // The lookup must return a ShapeableImageView, a material-library type; a plain
            // ImageView with this ID fails the cast.
            ShapeableImageView tvSigninItemMidImage = (ShapeableImageView) rootView.findViewById(id);
            if (tvSigninItemMidImage == null) {
                break missingId;
            }

            id = R.id.tv_signin_item_mid_number;
            missingName = "tvSigninItemMidNumber";
            TextView tvSigninItemMidNumber = (TextView) rootView.findViewById(id);
            if (tvSigninItemMidNumber == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null views. The root must be a
            // RelativeLayout for the cast to succeed.
            return new NewSignGiftItemBinding((RelativeLayout) rootView, ivAnimate,
                    layoutSigninItem, signinItemMidLayout, tvSignItemState, tvSigninItemDay,
                    tvSigninItemMidImage, tvSigninItemMidNumber);
        }
        // For example, if the state text is missing, lookups stop there and the message ends in
        // "tvSignItemState". The day, image and number views are then never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
