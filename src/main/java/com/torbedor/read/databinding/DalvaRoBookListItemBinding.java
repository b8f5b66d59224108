/*
 * Binds the delay_unlock_book_list_item layout, a ConstraintLayout row exposing two name
 * TextViews, a status TextView, an unlock-time TextView, and a cover CardView with its ImageView.
 * inflate builds the row and calls bind, which looks up the six children in a fixed order. A
 * complete set yields the binding, and the first missing ID aborts with a NullPointerException
 * carrying its field name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DalvaRoBookListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView chapterName;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView unlockTime;

  public DalvaRoBookListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookName, @NonNull TextView chapterName, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvStatus, @NonNull TextView unlockTime) {
    this.rootView = rootView;
    this.bookName = bookName;
    this.chapterName = chapterName;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvStatus = tvStatus;
    this.unlockTime = unlockTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since parent is only dereferenced
    // on that path.
    View root = inflater.inflate(R.layout.delay_unlock_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoBookListItemBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId always holds the name of the view currently being looked up, so breaking out of
    // this block leaves the right name for the message below. With six lookups, a layout lacking
    // only unlockTime passes five checks and reports unlockTime.
    missingId: {
      missingId = "bookName";
      TextView bookName = rootView.findViewById(R.id.book_name);
      if (bookName == null) {
        break missingId;
      }

      missingId = "chapterName";
      TextView chapterName = rootView.findViewById(R.id.chapter_name);
      if (chapterName == null) {
        break missingId;
      }

      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(R.id.tv_status);
      if (tvStatus == null) {
        break missingId;
      }

      missingId = "unlockTime";
      TextView unlockTime = rootView.findViewById(R.id.unlock_time);
      if (unlockTime == null) {
        break missingId;
      }

      return new DalvaRoBookListItemBinding((ConstraintLayout) rootView, bookName, chapterName,
          cvCover, ivCover, tvStatus, unlockTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
