/*
 * Binds the booklist_detail_edit layout, a FrameLayout root holding a ViewLoadMore and a
 * ZYTitleBar: inflate delegates to bind, which finds both children by ID and fails on the first
 * one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewLoadMore;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistDetailEditBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewLoadMore listView;

  @NonNull
  public final ZYTitleBar titleBar;

  public BooklistDetailEditBinding(@NonNull FrameLayout rootView, @NonNull ViewLoadMore listView,
      @NonNull ZYTitleBar titleBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params suited to that
    // parent without adding it yet; addView below does the attaching when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.booklist_detail_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditBinding bind(@NonNull View rootView) {
    // Each step records the view's name, so a break reports the first one missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.listView_lv;
      missingId = "listViewLv";
      // The result is cast to ViewLoadMore at this assignment, so a view of another class under
      // listView_lv throws ClassCastException here instead of breaking out.
      ViewLoadMore listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.public_title;
      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      return new BooklistDetailEditBinding((FrameLayout) rootView, listView, titleBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
