/*
 * Wraps the store_subject_home_page_item layout, exposing its divider view and two text views as
 * final fields. inflate builds the tree without attaching it unless asked. bind then looks up
 * line, tvContent and tvTitle in that order and throws NullPointerException naming the first one
 * not found.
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

public final class StoreSubjectHomePageItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Held as a plain View because bind applies no cast to it, so any view class under the line id
     * is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public StoreSubjectHomePageItemBinding(@NonNull LinearLayout rootView, @NonNull View line,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.line = line;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StoreSubjectHomePageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is passed only for layout parameters, and the explicit addView below does the
        // attaching. Passing attachToParent true with a null parent therefore throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.store_subject_home_page_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StoreSubjectHomePageItemBinding bind(@NonNull View rootView) {
        // Name of the required view reported when its lookup fails.
        String missingId;
        // Checks run in field order. For example, if line is found but tv_content is not, the
        // message is Missing required view with ID: tvContent, and tv_title is never searched.
        missingId: {
            missingId = "line";
            View line = rootView.findViewById(com.torbedor.read.R.id.line);
            if (line == null) {
                break missingId;
            }

            missingId = "tvContent";
            TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            return new StoreSubjectHomePageItemBinding((LinearLayout) rootView, line, tvContent, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
