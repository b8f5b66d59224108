/*
 * Holds references to the six child views of the dialog_update_layout tree along with its
 * FrameLayout root. inflate builds the tree from that layout, optionally adds it to a parent, and
 * then calls bind; bind checks each id in turn and throws naming the first missing view, so a
 * returned binding never holds a null field.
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

import com.torbedor.read.R;

public final class DialogUpdateLayoutBinding implements ViewBinding {
    /**
     * The view handed to bind, not a looked-up child; getRoot exposes it for callers that need the
     * whole tree.
     */
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView close;
    @NonNull
    public final TextView confirm;
    @NonNull
    public final TextView updateContent;
    @NonNull
    public final ImageView updateImage;
    @NonNull
    public final TextView updateSubTitle;
    @NonNull
    public final TextView updateTitle;

    /**
     * Does no lookup or checks of its own; callers going through bind get the guarantee that every
     * argument was found.
     */
    public DialogUpdateLayoutBinding(@NonNull FrameLayout root, @NonNull ImageView close, @NonNull TextView confirm, @NonNull TextView updateContent, @NonNull ImageView updateImage, @NonNull TextView updateSubTitle, @NonNull TextView updateTitle) {
        this.root = root;
        this.close = close;
        this.confirm = confirm;
        this.updateContent = updateContent;
        this.updateImage = updateImage;
        this.updateSubTitle = updateSubTitle;
        this.updateTitle = updateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand, so the call returns the inflated view
        // rather than the parent; with attachToParent true, a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_update_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records the name of its view, reported if that view is missing.
        int id;
        String missingId;
        missingId: {
            id = R.id.close;
            missingId = "close";
            // A view with the close id that is not an ImageView makes this assignment throw
            // ClassCastException; only a null result breaks out to the missing-view error.
            ImageView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.confirm;
            missingId = "confirm";
            TextView confirm = rootView.findViewById(id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.update_content;
            missingId = "updateContent";
            TextView updateContent = rootView.findViewById(id);
            if (updateContent == null) {
                break missingId;
            }

            id = R.id.update_image;
            missingId = "updateImage";
            ImageView updateImage = rootView.findViewById(id);
            if (updateImage == null) {
                break missingId;
            }

            id = R.id.update_sub_title;
            missingId = "updateSubTitle";
            TextView updateSubTitle = rootView.findViewById(id);
            if (updateSubTitle == null) {
                break missingId;
            }

            id = R.id.update_title;
            missingId = "updateTitle";
            TextView updateTitle = rootView.findViewById(id);
            if (updateTitle == null) {
                break missingId;
            }

            // The cast requires the view passed to bind to be a FrameLayout; any other root type
            // throws ClassCastException even when all six children exist.
            return new DialogUpdateLayoutBinding((FrameLayout) rootView, close, confirm,
                    updateContent, updateImage, updateSubTitle, updateTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
