/*
 * Binds the no-network panel (with its image, layout and text) and the list view of one inflated
 * book-list page. inflate feeds its new root into bind, which collects the five children in order
 * or throws on the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * Field names are shorter than the names bind reports. noNet, for instance, is reported as
 * "booklistChannelNoNet" and listView as "myBooklistListview", so search error messages by ID
 * name.
 */
public final class MyBooklistItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout noNet;

    @NonNull
    public final ImageView noIv;

    @NonNull
    public final LinearLayout noLl;

    @NonNull
    public final TextView noTv;

    @NonNull
    public final ListView listView;

    public MyBooklistItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout noNet,
            @NonNull ImageView noIv, @NonNull LinearLayout noLl, @NonNull TextView noTv,
            @NonNull ListView listView) {
        this.rootView = rootView;
        this.noNet = noNet;
        this.noIv = noIv;
        this.noLl = noLl;
        this.noTv = noTv;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyBooklistItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params unless attachToParent is true, in which case
        // it must be non-null for addView.
        View root = inflater.inflate(R.layout.my_booklist_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyBooklistItemBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name so a missing one can be reported.
        int id;
        String missingName;
        // The labeled block turns each null lookup into a jump to the single throw, avoiding a
        // nested if for every view.
        missingId: {
            id = R.id.booklist_channel_no_net;
            missingName = "booklistChannelNoNet";
            RelativeLayout noNet = (RelativeLayout) rootView.findViewById(id);
            if (noNet == null) {
                break missingId;
            }

            id = R.id.my_booklist_item_no_iv;
            missingName = "myBooklistItemNoIv";
            ImageView noIv = (ImageView) rootView.findViewById(id);
            if (noIv == null) {
                break missingId;
            }

            id = R.id.my_booklist_item_no_ll;
            missingName = "myBooklistItemNoLl";
            LinearLayout noLl = (LinearLayout) rootView.findViewById(id);
            if (noLl == null) {
                break missingId;
            }

            id = R.id.my_booklist_item_no_tv;
            missingName = "myBooklistItemNoTv";
            TextView noTv = (TextView) rootView.findViewById(id);
            if (noTv == null) {
                break missingId;
            }

            id = R.id.my_booklist_listview;
            missingName = "myBooklistListview";
            ListView listView = (ListView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, and every child reference passed here has already
            // been checked non-null.
            return new MyBooklistItemBinding((RelativeLayout) rootView, noNet, noIv, noLl, noTv,
                    listView);
        }
        // If the no-network panel is absent, no later lookup runs and the message ends in
        // "booklistChannelNoNet".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
