/*
 * Binds the booklist_common_network_invalid layout: a RelativeLayout root, an inner RelativeLayout
 * and a TextView. Both inflate overloads produce a root view and hand it to bind. bind finds the
 * two children by ID in order and fails at the first one that is absent. A binding is built only
 * once both children are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistCommonNetworkInvalidBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * findViewById also matches the view it is called on. If booklist_channel_no_net were the
     * root's own ID, this field would be the same object as rootView.
     */
    @NonNull
    public final RelativeLayout booklistChannelNoNet;

    @NonNull
    public final TextView defaultTv;

    public BooklistCommonNetworkInvalidBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout booklistChannelNoNet, @NonNull TextView defaultTv) {
        this.rootView = rootView;
        this.booklistChannelNoNet = booklistChannelNoNet;
        this.defaultTv = defaultTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent layout params; the caller
        // decides where it goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BooklistCommonNetworkInvalidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches. Attaching is done only by the addView below, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.booklist_common_network_invalid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistCommonNetworkInvalidBinding bind(@NonNull View rootView) {
        // Each required view records its name first, so a failed lookup reports it.
        int id;
        String missingId;
        missingId: {
            id = R.id.booklist_channel_no_net;
            missingId = "booklistChannelNoNet";
            // The lookup order sets which name is reported: if both children are absent,
            // booklistChannelNoNet is reported.
            RelativeLayout booklistChannelNoNet = rootView.findViewById(id);
            if (booklistChannelNoNet == null) {
                break missingId;
            }

            id = R.id.default_tv;
            missingId = "defaultTv";
            TextView defaultTv = rootView.findViewById(id);
            if (defaultTv == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after both
            // lookups succeeded.
            return new BooklistCommonNetworkInvalidBinding((RelativeLayout) rootView, booklistChannelNoNet,
                    defaultTv);
        }
        // missingId holds the name set just before the lookup that failed. For example, a layout
        // without default_tv yields a message ending in defaultTv.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
