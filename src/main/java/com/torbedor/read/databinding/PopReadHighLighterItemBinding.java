/*
 * Binds the pop_read_high_lighter_item layout: a LinearLayout root with two content TextViews, a
 * nested noteLayoutUp LinearLayout and a readNote TextView. inflate creates the tree and hands it
 * to bind. bind resolves each view by ID in declaration order and throws a NullPointerException
 * naming the first one not found. All fields are therefore non-null on an instance that bind
 * returns.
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

public final class PopReadHighLighterItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView itemContent;

    @NonNull
    public final TextView itemContentP;

    @NonNull
    public final LinearLayout noteLayoutUp;

    @NonNull
    public final TextView readNote;

    /**
     * Assigns the given views without checking them, so only bind enforces that they are present.
     */
    public PopReadHighLighterItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView itemContent,
                                         @NonNull TextView itemContentP,
                                         @NonNull LinearLayout noteLayoutUp,
                                         @NonNull TextView readNote) {
        this.rootView = rootView;
        this.itemContent = itemContent;
        this.itemContentP = itemContentP;
        this.noteLayoutUp = noteLayoutUp;
        this.readNote = readNote;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadHighLighterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for LayoutParams without attaching. When attachToParent is true,
        // the root is added next and parent must be non-null.
        View root = inflater.inflate(R.layout.pop_read_high_lighter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadHighLighterItemBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // A missing view sets missingId and breaks to the throw after this block, skipping the
        // remaining lookups and the constructor call.
        missingId:
        {
            id = R.id.item_content_id;
            // findViewById also returns a matching descendant deep in the tree. A view of another
            // class under this ID throws a ClassCastException here.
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

            id = R.id.note_layout_content_up;
            LinearLayout noteLayoutUp = rootView.findViewById(id);
            if (noteLayoutUp == null) {
                missingId = "noteLayoutContentUp";
                break missingId;
            }

            id = R.id.read_note;
            TextView readNote = rootView.findViewById(id);
            if (readNote == null) {
                missingId = "readNote";
                break missingId;
            }

            // rootView must be a LinearLayout. Otherwise the cast throws even after all four
            // children were found.
            return new PopReadHighLighterItemBinding((LinearLayout) rootView, itemContent,
                    itemContentP, noteLayoutUp, readNote);
        }
        // Example: if item_content_p_id and read_note are both absent, the message ends with
        // "itemContentPId", since it is checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
