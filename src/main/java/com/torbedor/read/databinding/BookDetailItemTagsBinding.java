/*
 * Binds book_detail_item_tags: a ConstraintLayout root holding a StoreHorRecycleView and a label
 * TextView. inflate passes the inflated root to bind, which checks the recycler first and then the
 * label. It throws a NullPointerException naming the first one missing, and otherwise stores both
 * with the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.StoreHorRecycleView;
import com.torbedor.read.R;

public final class BookDetailItemTagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StoreHorRecycleView tagsRecyclerView;

  @NonNull
  public final TextView tagsLabelText;

  public BookDetailItemTagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull StoreHorRecycleView tagsRecyclerView, @NonNull TextView tagsLabelText) {
    this.rootView = rootView;
    this.tagsRecyclerView = tagsRecyclerView;
    this.tagsLabelText = tagsLabelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root bind expects; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.book_detail_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTagsBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    missingId: {
      missingId = "rvTags";
      // The recycler is found by a literal integer ID while the label uses R.id. If the recycler
      // is absent, missingId stays "rvTags" and the label is never searched.
      StoreHorRecycleView tagsRecyclerView =
          (StoreHorRecycleView) rootView.findViewById(2131364147);
      if (tagsRecyclerView == null) {
        break missingId;
      }

      missingId = "tvLabelTags";
      // Reached only when the recycler was found, so a failure here always reports "tvLabelTags".
      TextView tagsLabelText = (TextView) rootView.findViewById(R.id.tv_label_tags);
      if (tagsLabelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new BookDetailItemTagsBinding((ConstraintLayout) rootView, tagsRecyclerView,
          tagsLabelText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
