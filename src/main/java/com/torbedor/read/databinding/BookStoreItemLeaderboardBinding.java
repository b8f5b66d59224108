/*
 * Binds layout book_store_item_leaderboard to a holder of six typed child views plus its
 * ConstraintLayout root. inflate builds the tree and gives its root to bind, which finds the
 * children one by one, in the same order as the constructor's parameters, and throws at the first
 * one that is absent. Nothing here fills the RecyclerView or sets text; the holder only gives
 * other code direct references to these views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ShapeableImageView rankTopBackId;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final AppCompatTextView tvStoreItemBar;

  @NonNull
  public final AppCompatTextView tvStoreItemMore;

  @NonNull
  public final ImageView tvStoreItemMoreImg;

  /**
   * Stores the references as given; only bind checks that each one exists.
   */
  public BookStoreItemLeaderboardBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Flow flowGroup,
      @NonNull ShapeableImageView rankTopBackId,
      @NonNull RecyclerView rvContainer,
      @NonNull AppCompatTextView tvStoreItemBar,
      @NonNull AppCompatTextView tvStoreItemMore,
      @NonNull ImageView tvStoreItemMoreImg
  ) {
    this.root = rootView;
    this.flowGroup = flowGroup;
    this.rankTopBackId = rankTopBackId;
    this.rvContainer = rvContainer;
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
  public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind needs; the
    // parent, if given, supplies layout parameters, and attachment happens below.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step writes the field name to missingId before searching, so a break leaves the first
    // missing name; e.g. if only rank_top_back_id is absent, the message is "Missing required view
    // with ID: rankTopBackId".
    missingView: {
      missingId = "flowGroup";
      Flow flowGroup = (Flow) rootView.findViewById(R.id.flow_group);
      if (flowGroup == null) {
        break missingView;
      }

      missingId = "rankTopBackId";
      ShapeableImageView rankTopBackId = (ShapeableImageView) rootView.findViewById(R.id.rank_top_back_id);
      if (rankTopBackId == null) {
        break missingView;
      }

      missingId = "rvContainer";
      // rv_container comes from R.id while the other ids come from R.id.
      RecyclerView rvContainer = (RecyclerView) rootView.findViewById(R.id.rv_container);
      if (rvContainer == null) {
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

      // The root cast fails with a ClassCastException when the layout's root element is not a
      // ConstraintLayout.
      return new BookStoreItemLeaderboardBinding((ConstraintLayout) rootView, flowGroup,
          rankTopBackId, rvContainer, tvStoreItemBar, tvStoreItemMore, tvStoreItemMoreImg);
    }
    // Reached only through a break, so missingId always holds a field name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
