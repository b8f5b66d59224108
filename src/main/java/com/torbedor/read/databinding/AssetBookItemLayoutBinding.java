/*
 * Binds the asset_book_item_layout resource to a fixed set of typed references: a cover image, a
 * name, a download button, a price and a time. Either inflate overload creates the tree and passes
 * it to bind. bind resolves five required children in declaration order and throws on the first
 * one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.CustomFontTextView;
import com.torbedor.read.R;

public final class AssetBookItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final ImageView assetBookCover;

  @NonNull
  public final TextView assetBookName;

  @NonNull
  public final Button assetDownloadBtn;

  @NonNull
  public final CustomFontTextView assetPrice;

  @NonNull
  public final TextView assetTime;

  public AssetBookItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull ImageView assetBookCover, @NonNull TextView assetBookName,
      @NonNull Button assetDownloadBtn, @NonNull CustomFontTextView assetPrice,
      @NonNull TextView assetTime) {
    this.rootView = rootView;
    this.assetBookCover = assetBookCover;
    this.assetBookName = assetBookName;
    this.assetDownloadBtn = assetDownloadBtn;
    this.assetPrice = assetPrice;
    this.assetTime = assetTime;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking for no attachment lets the root take that parent's layout
    // params. The manual addView then runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.asset_book_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The checks run in the order cover, name, button, price, time. If both the button and the
    // time are missing, only assetDownloadBtn is reported, because the break skips every later
    // lookup.
    missingId: {
      id = R.id.asset_book_cover;
      // findViewById infers the target type from the variable. A child with this id but a
      // different class fails with a ClassCastException, not with a null.
      ImageView assetBookCover = rootView.findViewById(id);
      if (assetBookCover == null) {
        missingId = "assetBookCover";
        break missingId;
      }

      id = R.id.asset_book_name;
      TextView assetBookName = rootView.findViewById(id);
      if (assetBookName == null) {
        missingId = "assetBookName";
        break missingId;
      }

      id = R.id.asset_download_btn;
      Button assetDownloadBtn = rootView.findViewById(id);
      if (assetDownloadBtn == null) {
        missingId = "assetDownloadBtn";
        break missingId;
      }

      id = R.id.asset_price;
      CustomFontTextView assetPrice = rootView.findViewById(id);
      if (assetPrice == null) {
        missingId = "assetPrice";
        break missingId;
      }

      id = R.id.asset_time;
      TextView assetTime = rootView.findViewById(id);
      if (assetTime == null) {
        missingId = "assetTime";
        break missingId;
      }

      // This is reached only when all five lookups succeed. The root must really be a
      // BottomLineLinearLayout or the cast throws.
      return new AssetBookItemLayoutBinding((BottomLineLinearLayout) rootView, assetBookCover,
          assetBookName, assetDownloadBtn, assetPrice, assetTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
