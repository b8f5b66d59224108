/*
 * Binds the booklist_detail_item_load_more layout, a RelativeLayout root with one required text
 * view, through an inflate-then-bind path: inflate creates the tree and bind checks for the text
 * view before building the binding.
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

public final class BooklistDetailItemLoadMoreBinding implements ViewBinding {
    @NonNull
    public final TextView clickLoadMoreTv;
    @NonNull
    public final RelativeLayout rootView;

    public BooklistDetailItemLoadMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView clickLoadMoreTv) {
        this.rootView = rootView;
        this.clickLoadMoreTv = clickLoadMoreTv;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BooklistDetailItemLoadMoreBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching happens in the addView
        // call below, which needs a non-null viewGroup when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.booklist_detail_item_load_more, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BooklistDetailItemLoadMoreBinding bind(@NonNull View view) {
        // With a single required child there is no chain of checks: either click_load_more_tv is
        // found and the root is cast to RelativeLayout, or the exception names clickLoadMoreTv.
        TextView clickLoadMoreTv = (TextView) view.findViewById(R.id.click_load_more_tv);
        if (clickLoadMoreTv != null) {
            return new BooklistDetailItemLoadMoreBinding((RelativeLayout) view, clickLoadMoreTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat("clickLoadMoreTv"));
    }
}
