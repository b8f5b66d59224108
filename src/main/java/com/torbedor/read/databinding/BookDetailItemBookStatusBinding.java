/*
 * Wraps the book status layout, a ConstraintLayout root with five text views and a
 * DiscountPriceTextView, in an object whose final fields give typed access to each view. Inflating
 * through either overload builds the tree from the layout resource and passes it to bind. bind
 * finds the six views in field order and throws with the name of the first one missing. It calls
 * the constructor only when all six are present, and the constructor itself just stores what it is
 * given.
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

import com.torbedor.iReader.nativeBookStore.ui.view.DiscountPriceTextView;
import com.torbedor.read.R;

public final class BookDetailItemBookStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final DiscountPriceTextView tvPrice;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWordCount;

  /**
   * The constructor does no checks; callers that build an instance directly must supply views from
   * the same tree themselves.
   */
  public BookDetailItemBookStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddTime, @NonNull TextView tvEndTime, @NonNull TextView tvLabel,
      @NonNull DiscountPriceTextView tvPrice, @NonNull TextView tvStatus,
      @NonNull TextView tvWordCount) {
    this.rootView = rootView;
    this.tvAddTime = tvAddTime;
    this.tvEndTime = tvEndTime;
    this.tvLabel = tvLabel;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvWordCount = tvWordCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout root; a given parent
    // contributes layout params, and addView below attaches only when asked, needing a non-null
    // parent.
    View root = inflater.inflate(R.layout.book_detail_item_book_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemBookStatusBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each lookup that returns null records its field name and breaks to the throw, so the lookups
    // after it are skipped.
    missingId: {
      TextView tvAddTime = rootView.findViewById(R.id.tv_add_time);
      if (tvAddTime == null) {
        missingId = "tvAddTime";
        break missingId;
      }

      TextView tvEndTime = rootView.findViewById(R.id.tv_end_time);
      if (tvEndTime == null) {
        missingId = "tvEndTime";
        break missingId;
      }

      TextView tvLabel = rootView.findViewById(R.id.tv_label);
      if (tvLabel == null) {
        missingId = "tvLabel";
        break missingId;
      }

      // The result of findViewById is cast to DiscountPriceTextView on assignment, so a plain view
      // under tv_price throws ClassCastException rather than reaching the null check.
      DiscountPriceTextView tvPrice = rootView.findViewById(R.id.tv_price);
      if (tvPrice == null) {
        missingId = "tvPrice";
        break missingId;
      }

      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        missingId = "tvStatus";
        break missingId;
      }

      TextView tvWordCount = rootView.findViewById(R.id.tv_word_count);
      if (tvWordCount == null) {
        missingId = "tvWordCount";
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new BookDetailItemBookStatusBinding((ConstraintLayout) rootView, tvAddTime, tvEndTime,
          tvLabel, tvPrice, tvStatus, tvWordCount);
    }
    // Example: if tv_status is absent, the first four checks pass and the message reads "Missing
    // required view with ID: tvStatus".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
