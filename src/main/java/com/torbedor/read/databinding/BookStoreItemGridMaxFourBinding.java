/*
 * Wraps the view tree of layout book_store_item_grid_max_four in a holder of typed, final
 * references. inflate builds the tree and passes its root to bind, which finds four child views by
 * id and passes them with the root to the constructor. bind returns only when all four were found;
 * otherwise it throws, so callers never get a partly filled holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemGridMaxFourBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  public BookStoreItemGridMaxFourBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup,
      @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg
  ) {
    this.root = rootView;
    this.flowGroup = flowGroup;
    this.tvStoreItemBar = tvStoreItemBar;
    this.tvStoreItemMore = tvStoreItemMore;
    this.tvStoreItemMoreImg = tvStoreItemMoreImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because with attach set it would return the
    // parent instead of the inflated root that bind needs; a given parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.book_store_item_grid_max_four, parent, false);
    // A true attachToParent with a null parent makes the addView call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemGridMaxFourBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a break leaves the name of the first absent view;
    // e.g. with flow_group present but tv_store_item_bar absent, the message ends in
    // tvStoreItemBar and later lookups are skipped.
    missingView: {
      missingId = "flowGroup";
      Flow flowGroup = (Flow) rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingView;
      }

      missingId = "tvStoreItemBar";
      AppCompatTextView tvStoreItemBar = (AppCompatTextView) rootView.findViewById(R.id.tv_store_item_bar);
      if (tvStoreItemBar == null) {
        break missingView;
      }

      missingId = "tvStoreItemMore";
      AppCompatTextView tvStoreItemMore = (AppCompatTextView) rootView.findViewById(R.id.tv_store_item_more);
      if (tvStoreItemMore == null) {
        break missingView;
      }

      missingId = "tvStoreItemMoreImg";
      ImageView tvStoreItemMoreImg = (ImageView) rootView.findViewById(R.id.tv_store_item_more_img);
      if (tvStoreItemMoreImg == null) {
        break missingView;
      }

      return new BookStoreItemGridMaxFourBinding((ConstraintLayout) rootView, flowGroup,
          tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
