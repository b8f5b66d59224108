/*
 * Holds the views of a tag item layout, a LinearLayout root wrapping one MaterialTextView. inflate
 * builds it from the layout resource, and bind finds the text view by id, returning the holder or
 * throwing an exception that names tvTag.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class SpecialItemTagHorScrollableHorItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView tvTag;

    public SpecialItemTagHorScrollableHorItemBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialTextView tvTag) {
        this.rootView = rootView;
        this.tvTag = tvTag;
    }

    @NonNull
    public static SpecialItemTagHorScrollableHorItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent only informs the layout params. The root is attached separately when
     * attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static SpecialItemTagHorScrollableHorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_item_tag_hor_scrollable_hor_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialItemTagHorScrollableHorItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // With a single lookup, the only name the exception can report is tvTag; a found view
        // leads straight to the return inside the block.
        missingId: {
            missingId = "tvTag";
            MaterialTextView tvTag = rootView.findViewById(R.id.tv_tag);
            if (tvTag == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout.
            return new SpecialItemTagHorScrollableHorItemBinding((LinearLayout) rootView, tvTag);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
