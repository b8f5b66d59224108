/*
 * Binds the pop_read_mark_item2 layout, which has a ConstraintLayout root, three
 * AppCompatTextViews and a plain divider View. inflate builds the tree and passes it to bind. bind
 * finds the date, content, second content and divider views in that order and throws a
 * NullPointerException naming the first ID missing. Any instance returned by bind therefore has
 * every field set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadMarkItem2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView itemContentDate;

    @NonNull
    public final AppCompatTextView itemContent;

    @NonNull
    public final AppCompatTextView itemContentP;

    @NonNull
    public final View itemDiv;

    /**
     * Stores the views as passed. Unlike bind, it does not check that they exist.
     */
    public PopReadMarkItem2Binding(@NonNull ConstraintLayout rootView,
                                   @NonNull AppCompatTextView itemContentDate,
                                   @NonNull AppCompatTextView itemContent,
                                   @NonNull AppCompatTextView itemContentP, @NonNull View itemDiv) {
        this.rootView = rootView;
        this.itemContentDate = itemContentDate;
        this.itemContent = itemContent;
        this.itemContentP = itemContentP;
        this.itemDiv = itemDiv;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadMarkItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides LayoutParams but is attached to only if attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.pop_read_mark_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadMarkItem2Binding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup breaks out of this labeled block to the throw. The first missing ID
        // wins and later IDs are not searched for.
        missingId:
        {
            id = R.id.item_content_date_id;
            // The found view must be an AppCompatTextView. A plain TextView under this ID causes a
            // ClassCastException at this assignment.
            AppCompatTextView itemContentDate = rootView.findViewById(id);
            if (itemContentDate == null) {
                missingId = "itemContentDateId";
                break missingId;
            }

            id = R.id.item_content_id;
            AppCompatTextView itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                missingId = "itemContentId";
                break missingId;
            }

            id = R.id.item_content_p_id;
            AppCompatTextView itemContentP = rootView.findViewById(id);
            if (itemContentP == null) {
                missingId = "itemContentPId";
                break missingId;
            }

            id = R.id.item_div;
            // The divider is typed as View, so any widget class under item_div satisfies this
            // lookup.
            View itemDiv = rootView.findViewById(id);
            if (itemDiv == null) {
                missingId = "itemDiv";
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast. Otherwise the call throws even
            // though all children resolved.
            return new PopReadMarkItem2Binding((ConstraintLayout) rootView, itemContentDate,
                    itemContent, itemContentP, itemDiv);
        }
        // Example: if only item_div is missing, the three text lookups pass and the message ends
        // with "itemDiv".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
