/*
 * Gives typed access to the image and text of cartoon_chapter_item under a LinearLayout root. Both
 * inflate overloads end in bind, which finds the two views by ID and either returns the binding or
 * throws an exception naming the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CartoonChapterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.cartoon_chapter_id_image; if it is absent, bind fails with the name
     * cartoonChapterIdImage.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView txt;

    public CartoonChapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
                                     @NonNull TextView txt) {
        this.rootView = rootView;
        this.image = image;
        this.txt = txt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CartoonChapterItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Here a parent, when given, only supplies layout params; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.cartoon_chapter_item, parent, false);
        // parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CartoonChapterItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported by name.
        String missingId;
        // The image is checked first, so a layout missing both views reports
        // cartoonChapterIdImage.
        missing: {
            missingId = "cartoonChapterIdImage";
            ImageView image = (ImageView) rootView.findViewById(R.id.cartoon_chapter_id_image);
            if (image == null) {
                break missing;
            }

            missingId = "cartoonChapterIdTxt";
            TextView txt = (TextView) rootView.findViewById(R.id.cartoon_chapter_id_txt);
            if (txt == null) {
                break missing;
            }

            // The root cast happens last, after both lookups have succeeded.
            return new CartoonChapterItemBinding((LinearLayout) rootView, image, txt);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
