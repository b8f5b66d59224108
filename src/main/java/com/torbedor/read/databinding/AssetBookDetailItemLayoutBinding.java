/*
 * Holds the views of the asset_book_detail_item_layout resource in final fields, so callers reach
 * each child without their own lookups. Both inflate overloads end in bind, which builds the
 * holder only when all four required children are found under the root. If one is missing, bind
 * throws instead.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

/**
 * Every field is set once in the constructor and never reassigned, so a holder stays tied to the
 * one view tree it was bound to.
 */
public final class AssetBookDetailItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button assetBookDetailDown;

  @NonNull
  public final CustomFontTextView assetBookDetailPrice;

  @NonNull
  public final TextView assetBookDetailTime;

  @NonNull
  public final TextView assetBookDetailTitle;

  public AssetBookDetailItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button assetBookDetailDown, @NonNull CustomFontTextView assetBookDetailPrice,
      @NonNull TextView assetBookDetailTime, @NonNull TextView assetBookDetailTitle) {
    this.rootView = rootView;
    this.assetBookDetailDown = assetBookDetailDown;
    this.assetBookDetailPrice = assetBookDetailPrice;
    this.assetBookDetailTime = assetBookDetailTime;
    this.assetBookDetailTitle = assetBookDetailTitle;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself. A given
    // parent only supplies layout params. Attaching is done by hand below, so the parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.asset_book_detail_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookDetailItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup in this labeled block breaks out on the first null and leaves missingId set to
    // that field's name. For example, with no asset_book_detail_price child the message ends in
    // assetBookDetailPrice, and the time and title lookups never run.
    missingId: {
      id = R.id.asset_book_detail_down;
      Button assetBookDetailDown = rootView.findViewById(id);
      if (assetBookDetailDown == null) {
        missingId = "assetBookDetailDown";
        break missingId;
      }

      id = R.id.asset_book_detail_price;
      CustomFontTextView assetBookDetailPrice = rootView.findViewById(id);
      if (assetBookDetailPrice == null) {
        missingId = "assetBookDetailPrice";
        break missingId;
      }

      id = R.id.asset_book_detail_time;
      TextView assetBookDetailTime = rootView.findViewById(id);
      if (assetBookDetailTime == null) {
        missingId = "assetBookDetailTime";
        break missingId;
      }

      id = R.id.asset_book_detail_title;
      TextView assetBookDetailTitle = rootView.findViewById(id);
      if (assetBookDetailTitle == null) {
        missingId = "assetBookDetailTitle";
        break missingId;
      }

      // The root is cast without a check, so a top view that is not a BottomLineLinearLayout fails
      // here with a ClassCastException.
      return new AssetBookDetailItemLayoutBinding((BottomLineLinearLayout) rootView,
          assetBookDetailDown, assetBookDetailPrice, assetBookDetailTime, assetBookDetailTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
