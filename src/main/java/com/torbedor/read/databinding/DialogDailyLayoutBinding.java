/*
 * Binds layout dialog_daily_layout, whose root is a FrameLayout, to four typed child views.
 * inflate creates the layout and passes its root to bind. bind looks up the four IDs in order,
 * throws NullPointerException naming the first absent one, and otherwise constructs the holder
 * that getRoot and the final fields expose.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.RoundedImageView;
import com.torbedor.read.R;

public final class DialogDailyLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView btnContent;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView content;
    @NonNull
    public final RoundedImageView image;
    /**
     * The root given to bind, cast to FrameLayout; getRoot returns it.
     */
    @NonNull
    public final FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call yields the layout root; any attach happens
        // through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_daily_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView2 must be a FrameLayout, and image must be the RoundedImageView class used here, or
     * a cast throws ClassCastException.
     */
    @NonNull
    public static DialogDailyLayoutBinding bind(@NonNull View rootView2) {
        String missingId;
        TextView btnContent2 = (TextView) rootView2.findViewById(R.id.btn_content);
        if (btnContent2 != null) {
            ImageView close2 = (ImageView) rootView2.findViewById(R.id.close);
            if (close2 != null) {
                TextView content2 = (TextView) rootView2.findViewById(R.id.content);
                if (content2 != null) {
                    RoundedImageView image2 = (RoundedImageView) rootView2.findViewById(R.id.image);
                    if (image2 != null) {
                        // Example: if btn_content, close and content exist but image does not,
                        // this line is skipped and missingId becomes image.
                        return new DialogDailyLayoutBinding((FrameLayout) rootView2, btnContent2, close2, content2, image2);
                    }
                    missingId = "image";
                } else {
                    missingId = "content";
                }
            } else {
                missingId = "close";
            }
        } else {
            missingId = "btnContent";
        }
        // Only the first missing field name is reported, never the full set of absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public DialogDailyLayoutBinding(FrameLayout rootView2, TextView btnContent2, ImageView close2, TextView content2, RoundedImageView image2) {
        this.rootView = rootView2;
        this.btnContent = btnContent2;
        this.close = close2;
        this.content = content2;
        this.image = image2;
    }
}
