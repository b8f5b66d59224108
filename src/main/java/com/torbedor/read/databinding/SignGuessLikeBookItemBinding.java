/*
 * Holds typed references to the views of the sign_guess_like_book_item layout, so callers avoid
 * repeated lookups. Either inflate overload inflates that layout and hands its root to bind, which
 * finds the three child views by ID and builds the holder. bind also works on a view inflated
 * elsewhere. The root must be a LimitGridViewFixFrameLayout, because bind casts it to that type.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.iReader.nativeBookStore.ui.view.LimitGridViewFixFrameLayout;
import com.torbedor.read.R;

public final class SignGuessLikeBookItemBinding implements ViewBinding {
    /**
     * This is the same object that was passed to bind, kept with its concrete type so getRoot
     * needs no cast.
     */
    @NonNull
    public final LimitGridViewFixFrameLayout rootView;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final ShapeableImageView ivSignBook;

    @NonNull
    public final TextView tvSignBook;

    public SignGuessLikeBookItemBinding(@NonNull LimitGridViewFixFrameLayout rootView,
            @NonNull RelativeLayout content, @NonNull ShapeableImageView ivSignBook,
            @NonNull TextView tvSignBook) {
        this.rootView = rootView;
        this.content = content;
        this.ivSignBook = ivSignBook;
        this.tvSignBook = tvSignBook;
    }

    @Override
    @NonNull
    public LimitGridViewFixFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent LayoutParams to apply to the root's layout
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignGuessLikeBookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this call returns the item root rather than the parent.
        // Passing parent still lets its LayoutParams be applied. When attachToParent is true,
        // parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.sign_guess_like_book_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignGuessLikeBookItemBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so a missing view is reported by that name.
        String missingId;
        missingId: {
            missingId = "content";
            RelativeLayout content = rootView.findViewById(R.id.content);
            if (content == null) {
                break missingId;
            }

            missingId = "ivSignBook";
            ShapeableImageView ivSignBook = rootView.findViewById(R.id.iv_sign_book);
            if (ivSignBook == null) {
                break missingId;
            }

            missingId = "tvSignBook";
            TextView tvSignBook = rootView.findViewById(R.id.tv_sign_book);
            if (tvSignBook == null) {
                break missingId;
            }

            // The cast runs only after all three lookups succeed, so a missing view is reported
            // before a wrong root type could raise a ClassCastException.
            return new SignGuessLikeBookItemBinding((LimitGridViewFixFrameLayout) rootView, content,
                    ivSignBook, tvSignBook);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
