/*
 * Wraps the item_shelf_filter_common layout: a RelativeLayout holding one TextView. inflate ends
 * in bind. bind returns a binding only when tv_filter_item is present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemShelfFilterCommonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView tvFilterItem;

  public ItemShelfFilterCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvFilterItem) {
    this.rootView = rootView;
    this.tvFilterItem = tvFilterItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShelfFilterCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the view is added afterwards, so
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_shelf_filter_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShelfFilterCommonBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // If tv_filter_item is absent, the break leaves missingId as "tvFilterItem" for the thrown
    // message.
    missingId: {
      id = R.id.tv_filter_item;
      missingId = "tvFilterItem";
      TextView tvFilterItem = (TextView) rootView.findViewById(id);
      if (tvFilterItem == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other type throws ClassCastException.
      return new ItemShelfFilterCommonBinding((RelativeLayout) rootView, tvFilterItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
