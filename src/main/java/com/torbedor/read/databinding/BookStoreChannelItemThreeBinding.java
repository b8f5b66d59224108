/*
 * Binds a row holding three item containers, each a ConstraintLayout, under a ConstraintLayout
 * root. inflate builds R.layout.book_store_channel_item_three, and bind finds the containers in
 * the order one, two, three, creating the binding only when all three exist.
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

public final class BookStoreChannelItemThreeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem1;

  @NonNull
  public final ConstraintLayout clItem2;

  @NonNull
  public final ConstraintLayout clItem3;

  public BookStoreChannelItemThreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem1, @NonNull ConstraintLayout clItem2,
      @NonNull ConstraintLayout clItem3) {
    this.rootView = rootView;
    this.clItem1 = clItem1;
    this.clItem2 = clItem2;
    this.clItem3 = clItem3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the parent is used here only for
    // layout parameters and then for addView.
    View root = inflater.inflate(R.layout.book_store_channel_item_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookStoreChannelItemThreeBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    // Each lookup first records its name in missingId. If cl_item_2 is absent, the first lookup
    // passes, the second breaks, and the message ends with clItem2.
    missingId: {
      missingId = "clItem1";
      ConstraintLayout clItem1 = rootView.findViewById(R.id.cl_item_1);
      if (clItem1 == null) {
        break missingId;
      }

      missingId = "clItem2";
      ConstraintLayout clItem2 = rootView.findViewById(R.id.cl_item_2);
      if (clItem2 == null) {
        break missingId;
      }

      missingId = "clItem3";
      ConstraintLayout clItem3 = rootView.findViewById(R.id.cl_item_3);
      if (clItem3 == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new BookStoreChannelItemThreeBinding((ConstraintLayout) rootView, clItem1, clItem2,
          clItem3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
