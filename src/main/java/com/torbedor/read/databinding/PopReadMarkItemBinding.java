/*
 * Binds the pop_read_mark_item layout: a LinearLayout root with date, content and second content
 * TextViews, a divider View, and a nested markLayoutUp LinearLayout. inflate creates the tree and
 * calls bind. bind resolves the five children in declaration order and throws a
 * NullPointerException naming the first absent ID. All fields are therefore non-null once bind
 * succeeds.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadMarkItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView itemContentDate;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final TextView itemContentP;

    @NonNull
    public final View itemDiv;

    @NonNull
    public final LinearLayout markLayoutUp;

    /**
     * Copies the arguments into the fields without validation, which is left to bind.
     */
    public PopReadMarkItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull TextView itemContentDate, @NonNull TextView itemContent,
                                  @NonNull TextView itemContentP, @NonNull View itemDiv,
                                  @NonNull LinearLayout markLayoutUp) {
        this.rootView = rootView;
        this.itemContentDate = itemContentDate;
        this.itemContent = itemContent;
        this.itemContentP = itemContentP;
        this.itemDiv = itemDiv;
        this.markLayoutUp = markLayoutUp;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadMarkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation uses parent only to build LayoutParams. The root is added to parent only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.pop_read_mark_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadMarkItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block routes any failed lookup to the single throw after it, skipping the
        // constructor call.
        missingId:
        {
            id = R.id.item_content_date_id;
            // The fields are typed as TextView, so an AppCompatTextView under these IDs also fits,
            // since it subclasses TextView. A non-text view would throw a ClassCastException here.
            TextView itemContentDate = rootView.findViewById(id);
            if (itemContentDate == null) {
                missingId = "itemContentDateId";
                break missingId;
            }

            id = R.id.item_content_id;
            TextView itemContent = rootView.findViewById(id);
            if (itemContent == null) {
                missingId = "itemContentId";
                break missingId;
            }

            id = R.id.item_content_p_id;
            TextView itemContentP = rootView.findViewById(id);
            if (itemContentP == null) {
                missingId = "itemContentPId";
                break missingId;
            }

            id = R.id.item_div;
            // Typed as plain View, so the divider can be any widget class.
            View itemDiv = rootView.findViewById(id);
            if (itemDiv == null) {
                missingId = "itemDiv";
                break missingId;
            }

            id = R.id.mark_layout_content_up;
            LinearLayout markLayoutUp = rootView.findViewById(id);
            if (markLayoutUp == null) {
                missingId = "markLayoutContentUp";
                break missingId;
            }

            // rootView must be a LinearLayout. Otherwise this cast throws after every lookup has
            // passed.
            return new PopReadMarkItemBinding((LinearLayout) rootView, itemContentDate, itemContent,
                    itemContentP, itemDiv, markLayoutUp);
        }
        // Example: if mark_layout_content_up is absent, the four earlier lookups pass and the
        // message ends with "markLayoutContentUp".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
