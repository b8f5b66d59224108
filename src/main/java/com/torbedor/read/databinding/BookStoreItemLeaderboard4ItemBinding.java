/*
 * Binds layout book_store_item_leaderboard_4_item, whose root holds four copies of the leaderboard
 * item layout under ids book_item_1 to book_item_4. bind finds each copy's root and hands it to
 * BookStoreItemLeaderboardItemBinding.bind, so the holder exposes four nested holders rather than
 * plain views. The inner holders reference views inside the outer tree, and the outer holder is
 * built only after all four inner binds succeed.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreItemLeaderboard4ItemBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem1;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem2;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem3;

  @NonNull
  public final BookStoreItemLeaderboardItemBinding bookItem4;

  public BookStoreItemLeaderboard4ItemBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem1,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem2,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem3,
      @NonNull BookStoreItemLeaderboardItemBinding bookItem4
  ) {
    this.root = rootView;
    this.bookItem1 = bookItem1;
    this.bookItem2 = bookItem2;
    this.bookItem3 = bookItem3;
    this.bookItem4 = bookItem4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.book_store_item_leaderboard_4_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreItemLeaderboard4ItemBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId names only the outer slot; it covers an absent book_item_N view, not a missing
    // view inside that slot.
    missingView: {
      missingId = "bookItem1";
      View bookItem1 = rootView.findViewById(R.id.book_item_1);
      if (bookItem1 == null) {
        break missingView;
      }
      // If the nested view lacks one of its own children, the inner bind throws its own
      // NullPointerException naming the inner field, e.g. tvNum, and the outer message below is
      // never reached.
      BookStoreItemLeaderboardItemBinding binding_bookItem1 = BookStoreItemLeaderboardItemBinding.bind(bookItem1);

      missingId = "bookItem2";
      View bookItem2 = rootView.findViewById(R.id.book_item_2);
      if (bookItem2 == null) {
        break missingView;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem2 = BookStoreItemLeaderboardItemBinding.bind(bookItem2);

      missingId = "bookItem3";
      View bookItem3 = rootView.findViewById(R.id.book_item_3);
      if (bookItem3 == null) {
        break missingView;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem3 = BookStoreItemLeaderboardItemBinding.bind(bookItem3);

      missingId = "bookItem4";
      View bookItem4 = rootView.findViewById(R.id.book_item_4);
      if (bookItem4 == null) {
        break missingView;
      }
      BookStoreItemLeaderboardItemBinding binding_bookItem4 = BookStoreItemLeaderboardItemBinding.bind(bookItem4);

      // The nested holders are passed in slot order, so bookItem1 wraps book_item_1, bookItem2
      // wraps book_item_2, and so on.
      return new BookStoreItemLeaderboard4ItemBinding((ConstraintLayout) rootView,
          binding_bookItem1, binding_bookItem2, binding_bookItem3, binding_bookItem4);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
