/*
 * Binds book_detail_item_trial_content, whose root is a TextView. bind looks up one view by a
 * literal integer ID and stores it alongside the root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookDetailItemTrialContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentText;

  public BookDetailItemTrialContentBinding(@NonNull TextView rootView,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind sees the TextView itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_trial_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailItemTrialContentBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can only return the root itself when the root's
    // ID matches. On success contentText and rootView are the same object; otherwise the exception
    // names tvContent.
    TextView tvContent = (TextView) rootView.findViewById(2131364771);
    if (tvContent == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvContent"));
    }

    // The cast throws ClassCastException if the root is not a TextView.
    return new BookDetailItemTrialContentBinding((TextView) rootView, tvContent);
  }
}
