/*
 * Binds the store tags item layout, whose root is a TextView and which must hold a TextView with
 * id tv1. The inflate overloads pass the inflated root to bind, which either builds the binding or
 * throws a NullPointerException naming tv1.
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

public final class StoreItemViewTagsItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * findViewById also checks the root itself, so this field and rootView are the same object when
   * the root carries id tv1.
   */
  @NonNull
  public final TextView tv1;

  public StoreItemViewTagsItemBinding(@NonNull TextView rootView, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false supplies layout params without attaching, so root stays the
    // inflated view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.store_item_view_tags_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemViewTagsItemBinding bind(@NonNull View rootView) {
    // Name of the required view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "tv1";
      TextView tv1 = rootView.findViewById(R.id.tv1);
      if (tv1 == null) {
        break missingId;
      }

      // A root that is not a TextView fails here with ClassCastException.
      return new StoreItemViewTagsItemBinding((TextView) rootView, tv1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
