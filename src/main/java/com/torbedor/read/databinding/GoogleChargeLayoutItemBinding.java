/*
 * Holds the views of one charge list entry, built from R.layout.google_charge_layout_item. The
 * inflate overloads create the tree and pass its root to bind. bind finds eight children by id in
 * a fixed order and calls the constructor only after all are found. A missing child stops the
 * lookup and throws a NullPointerException that names it.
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

import com.torbedor.read.R;

public final class GoogleChargeLayoutItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so widget-specific methods cannot be reached through this field without
   * a cast.
   */
  @NonNull
  public final View layerPrice;

  @NonNull
  public final TextView coinNum;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView ivouchersNum;

  @NonNull
  public final TextView limitTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceBase;

  @NonNull
  public final TextView tag;

  /**
   * Stores the references without checking them; bind passes only views it has already found.
   */
  public GoogleChargeLayoutItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View layerPrice, @NonNull TextView coinNum, @NonNull TextView coins,
      @NonNull TextView ivouchersNum, @NonNull TextView limitTag, @NonNull TextView price,
      @NonNull TextView priceBase, @NonNull TextView tag) {
    this.rootView = rootView;
    this.layerPrice = layerPrice;
    this.coinNum = coinNum;
    this.coins = coins;
    this.ivouchersNum = ivouchersNum;
    this.limitTag = limitTag;
    this.price = price;
    this.priceBase = priceBase;
    this.tag = tag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any parent at
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards, so bind sees the item's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.google_charge_layout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutItemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its binding name.
    int id;
    String missingId;
    // A failed lookup breaks to the throw below. Reaching the return means all eight views were
    // found.
    missingId: {
      id = R.id.layer_price;
      missingId = "layerPrice";
      View layerPrice = rootView.findViewById(id);
      if (layerPrice == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      missingId = "tvCoinNum";
      TextView coinNum = rootView.findViewById(id);
      if (coinNum == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      missingId = "tvCoins";
      TextView coins = rootView.findViewById(id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.tv_ivouchers_num;
      // The label keeps the id's spelling, so a missing tv_ivouchers_num is reported as
      // tvIvouchersNum.
      missingId = "tvIvouchersNum";
      TextView ivouchersNum = rootView.findViewById(id);
      if (ivouchersNum == null) {
        break missingId;
      }

      id = R.id.tv_limit_tag;
      missingId = "tvLimitTag";
      TextView limitTag = rootView.findViewById(id);
      if (limitTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_price_base;
      missingId = "tvPriceBase";
      TextView priceBase = rootView.findViewById(id);
      if (priceBase == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      missingId = "tvTag";
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new GoogleChargeLayoutItemBinding((ConstraintLayout) rootView, layerPrice, coinNum,
          coins, ivouchersNum, limitTag, price, priceBase, tag);
    }
    // Example: if only tv_price_base is missing, the last label set is tvPriceBase, giving Missing
    // required view with ID: tvPriceBase.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
