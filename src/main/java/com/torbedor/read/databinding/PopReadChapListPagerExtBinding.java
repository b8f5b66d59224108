/*
 * Holds typed references to the views of the pop_read_chap_list_pager_ext layout, whose root must
 * be a ConstraintLayout. Callers get an instance either from inflate, which builds the view tree
 * and passes it to bind, or from bind on a tree they already have. bind looks up each child by
 * resource ID in a fixed order. It fails fast with a NullPointerException naming the first ID not
 * found, so an instance created through bind never holds a null field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerExtBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ListView listView;

    @NonNull
    public final TextView nullContentText;

    @NonNull
    public final ImageView nullImage;

    @NonNull
    public final ScrollView listScroll;

    @NonNull
    public final AppCompatTextView sortText;

    /**
     * Stores the views exactly as given and checks nothing, so only the bind path guarantees that
     * the fields are non-null and match the layout.
     */
    public PopReadChapListPagerExtBinding(@NonNull ConstraintLayout rootView,
                                          @NonNull ListView listView,
                                          @NonNull TextView nullContentText,
                                          @NonNull ImageView nullImage,
                                          @NonNull ScrollView listScroll,
                                          @NonNull AppCompatTextView sortText) {
        this.rootView = rootView;
        this.listView = listView;
        this.nullContentText = nullContentText;
        this.nullImage = nullImage;
        this.listScroll = listScroll;
        this.sortText = sortText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root
        // has none until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopReadChapListPagerExtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater derive LayoutParams from the parent while
        // leaving attachment to the next step. When attachToParent is true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.pop_read_chap_list_pager_ext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopReadChapListPagerExtBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // The labeled block lets each failed lookup jump straight to the throw below, skipping the
        // remaining lookups and the return. id always holds the last resource ID tried.
        missingId:
        {
            id = R.id.list_id;
            // findViewById searches rootView and its descendants. If a view with this ID exists
            // but is not a ListView, the assignment fails with a ClassCastException rather than
            // reaching the null check.
            ListView listView = rootView.findViewById(id);
            if (listView == null) {
                missingId = "listId";
                break missingId;
            }

            id = R.id.list_null_show_content_id;
            TextView nullContentText = rootView.findViewById(id);
            if (nullContentText == null) {
                missingId = "listNullShowContentId";
                break missingId;
            }

            id = R.id.list_null_show_img_id;
            ImageView nullImage = rootView.findViewById(id);
            if (nullImage == null) {
                missingId = "listNullShowImgId";
                break missingId;
            }

            id = R.id.list_scrooll;
            ScrollView listScroll = rootView.findViewById(id);
            if (listScroll == null) {
                missingId = "listScrooll";
                break missingId;
            }

            id = R.id.sort_id;
            AppCompatTextView sortText = rootView.findViewById(id);
            if (sortText == null) {
                missingId = "sortId";
                break missingId;
            }

            // The cast requires rootView itself to be a ConstraintLayout. Otherwise a
            // ClassCastException is thrown even when every child was found.
            return new PopReadChapListPagerExtBinding((ConstraintLayout) rootView, listView,
                    nullContentText, nullImage, listScroll, sortText);
        }
        // Example: if R.id.list_id is absent, the message ends with "listId". If only sort_id is
        // absent, the four earlier lookups pass and the message ends with "sortId".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
