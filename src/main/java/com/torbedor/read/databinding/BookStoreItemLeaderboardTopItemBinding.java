/*
 * Binds layout book_store_item_leaderboard_top_item, whose root is itself a MaterialTextView. bind
 * checks that a view with id tv_name is reachable from that root and returns a holder of both.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.torbedor.read.R;

public final class BookStoreItemLeaderboardTopItemBinding implements ViewBinding {

  @NonNull
  public final MaterialTextView root;

  @NonNull
  public final MaterialTextView tvName;

  public BookStoreItemLeaderboardTopItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvName) {
    this.root = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root text view itself comes back; attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_top_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboardTopItemBinding bind(@NonNull View rootView) {
    String missingId;
    missingView: {
      missingId = "tvName";
      // A TextView has no children, and findViewById also matches the view it is called on, so a
      // non-null result here can only be the root itself; root and tvName then refer to the same
      // object.
      MaterialTextView tvName = (MaterialTextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingView;
      }

      return new BookStoreItemLeaderboardTopItemBinding((MaterialTextView) rootView, tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
