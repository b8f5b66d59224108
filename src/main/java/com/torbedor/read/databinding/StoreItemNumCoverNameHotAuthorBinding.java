/*
 * Holds typed references to the root and five child views of the
 * store_item_num_cover_name_hot_author layout. Both inflate overloads build the view tree and pass
 * it to bind, which finds each child by ID, casts it and hands all of them to the constructor;
 * bind may also be called on a tree that already exists. Nothing else is stored, so the binding is
 * only as current as the views it points to.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class StoreItemNumCoverNameHotAuthorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Each child field comes from the ID looked up for it in bind, e.g. cover from R.id.iv_cover.
   */
  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final ShapeableImageView cover;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final TextView hot;

  @NonNull
  public final TextView title;

  public StoreItemNumCoverNameHotAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull ShapeableImageView cover,
      @NonNull AppCompatTextView num, @NonNull TextView hot, @NonNull TextView title) {
    this.rootView = rootView;
    this.author = author;
    this.cover = cover;
    this.num = num;
    this.hot = hot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater use it for the root's layout params,
    // while the flag below decides whether the root is attached.
    View root = inflater.inflate(R.layout.store_item_num_cover_name_hot_author, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNumCoverNameHotAuthorBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in this order and the first null result breaks out with missingId already set,
    // so if num and hot are both absent the message ends in num.
    missingId: {
      missingId = "author";
      AppCompatTextView author = (AppCompatTextView) rootView.findViewById(R.id.author);
      if (author == null) {
        break missingId;
      }

      missingId = "ivCover";
      ShapeableImageView cover = (ShapeableImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "num";
      AppCompatTextView num = (AppCompatTextView) rootView.findViewById(R.id.num);
      if (num == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView hot = (TextView) rootView.findViewById(R.id.tv_hot);
      if (hot == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      return new StoreItemNumCoverNameHotAuthorBinding((ConstraintLayout) rootView, author, cover,
          num, hot, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
