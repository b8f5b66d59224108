/*
 * Binds the upload_icon_lcd layout to typed references: a photo view, two AliquotLinearLayout_EX
 * views and an AlbumBorderView under a FrameLayout root. Both inflate overloads end in bind, and
 * callers holding an already inflated root can call bind directly. Every reference is final and
 * set once by the constructor, so the binding keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.uploadicon.AlbumBorderView;
import com.torbedor.iReader.uploadicon.UploadIconImageView;
import com.torbedor.read.R;

public final class UploadIconLcdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final UploadIconImageView ivPhoto;

    @NonNull
    public final AliquotLinearLayout_EX uploadIconAliquotEnter;

    @NonNull
    public final AliquotLinearLayout_EX uploadIconAliquotExit;

    @NonNull
    public final AlbumBorderView viewfinderView;

    /**
     * Does no lookup or null check of its own; bind is the path that ensures each reference was
     * actually found under the root.
     */
    public UploadIconLcdBinding(@NonNull FrameLayout rootView, @NonNull UploadIconImageView ivPhoto,
                                @NonNull AliquotLinearLayout_EX uploadIconAliquotEnter,
                                @NonNull AliquotLinearLayout_EX uploadIconAliquotExit,
                                @NonNull AlbumBorderView viewfinderView) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.uploadIconAliquotEnter = uploadIconAliquotEnter;
        this.uploadIconAliquotExit = uploadIconAliquotExit;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout parameters derived from a parent and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UploadIconLcdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters for the root, and
        // attaching happens separately below; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.upload_icon_lcd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UploadIconLcdBinding bind(@NonNull View rootView) {
        // The name of the view being looked up is reported if it is missing.
        String missingName;
        // Each step records its name before looking up, and a null breaks straight to the throw,
        // so only the first missing view in this order is reported; with iv_photo found but
        // upload_icon_aliquot_enter absent, the message ends in uploadIconAliquotEnter.
        missingId: {
            missingName = "ivPhoto";
            UploadIconImageView ivPhoto = rootView.findViewById(R.id.iv_photo);
            if (ivPhoto == null) {
                break missingId;
            }

            missingName = "uploadIconAliquotEnter";
            AliquotLinearLayout_EX uploadIconAliquotEnter = rootView.findViewById(R.id.upload_icon_aliquot_enter);
            if (uploadIconAliquotEnter == null) {
                break missingId;
            }

            missingName = "uploadIconAliquotExit";
            AliquotLinearLayout_EX uploadIconAliquotExit = rootView.findViewById(R.id.upload_icon_aliquot_exit);
            if (uploadIconAliquotExit == null) {
                break missingId;
            }

            missingName = "viewfinderView";
            AlbumBorderView viewfinderView = rootView.findViewById(R.id.viewfinder_view);
            if (viewfinderView == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a FrameLayout.
            return new UploadIconLcdBinding((FrameLayout) rootView, ivPhoto, uploadIconAliquotEnter,
                    uploadIconAliquotExit, viewfinderView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
