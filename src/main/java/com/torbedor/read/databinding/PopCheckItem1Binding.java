/*
 * Binds the check-item row, a LinearLayout holding a name TextView and a split view, into final
 * fields. Inflate creates the tree and optionally attaches it, then bind looks up both children
 * and throws on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopCheckItem1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView itemName;

  /**
   * Typed as plain View, so any widget under item_split satisfies bind.
   */
  @NonNull
  public final View itemSplit;

  public PopCheckItem1Binding(@NonNull LinearLayout rootView, @NonNull TextView itemName,
      @NonNull View itemSplit) {
    this.rootView = rootView;
    this.itemName = itemName;
    this.itemSplit = itemSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCheckItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its LayoutParams while the returned view stays the row itself; addView then
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_check_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCheckItem1Binding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_name;
      missingId = "itemName";
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_split;
      missingId = "itemSplit";
      View itemSplit = rootView.findViewById(id);
      if (itemSplit == null) {
        break missingId;
      }

      // Both lookups have succeeded here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PopCheckItem1Binding((LinearLayout) rootView, itemName, itemSplit);
    }
    // A row without item_split reports "Missing required view with ID: itemSplit", the field name
    // rather than the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
