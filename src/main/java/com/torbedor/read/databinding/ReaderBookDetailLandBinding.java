/*
 * Gives typed references to the cover image and the book name in the reader_book_detail_land
 * layout, using the same lookup and failure scheme as the portrait binding but with only two
 * checks. inflate attaches the layout into the given parent and binds the parent, while bind works
 * on any tree that already holds both ids.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class ReaderBookDetailLandBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final ShapeableImageView ivCover;

    @NonNull
    public final AppCompatTextView tvBookName;

    public ReaderBookDetailLandBinding(@NonNull View rootView,
            @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvBookName) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvBookName = tvBookName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReaderBookDetailLandBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views go straight into the parent, so getRoot later returns the parent rather than a
        // view created by the layout.
        inflater.inflate(R.layout.reader_book_detail_land, parent);
        return bind(parent);
    }

    @NonNull
    public static ReaderBookDetailLandBinding bind(@NonNull View rootView) {
        // The name of each view is recorded before its lookup so the error can report the missing one.
        String missingId;
        // If both views are missing, only "ivCover" is reported, because the search stops at the
        // first failure and tvBookName is looked up only after the cover is found.
        missingId: {
            missingId = "ivCover";
            ShapeableImageView ivCover = rootView.findViewById(R.id.iv_cover);
            if (ivCover == null) {
                break missingId;
            }

            missingId = "tvBookName";
            AppCompatTextView tvBookName = rootView.findViewById(R.id.tv_book_name);
            if (tvBookName == null) {
                break missingId;
            }

            return new ReaderBookDetailLandBinding(rootView, ivCover, tvBookName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
