/*
 * Holds typed references to the sixteen views of the batch_order_view layout, so callers can reach
 * them without repeated lookups. inflate adds the layout's content into a required parent and then
 * hands that parent to bind, so the parent itself becomes the root. bind can also be called
 * directly on a view that already contains the layout. bind looks up every view by its resource ID
 * in a fixed order and throws at the first one that is absent, rather than returning a partly
 * filled binding. All fields are final and set only by the constructor, so the references never
 * change once the binding is built.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BatchOrderViewBinding implements ViewBinding {
  /**
   * The view passed to bind. When the binding comes from inflate, this is the caller's parent
   * group and not a view created by inflation, so getRoot returns that parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final Flow batchItemFlow;

  @NonNull
  public final Space bottomeSpace;

  @NonNull
  public final AppCompatButton btnAction;

  @NonNull
  public final Space flowTop;

  @NonNull
  public final Layer layer1;

  @NonNull
  public final View priceInfoBack;

  @NonNull
  public final AppCompatTextView tvAutoBuy;

  @NonNull
  public final AppCompatTextView tvBalance;

  @NonNull
  public final AppCompatTextView tvBalanceCoins;

  @NonNull
  public final AppCompatTextView tvBalanceIvouchers;

  @NonNull
  public final AppCompatTextView tvChargeLoading;

  @NonNull
  public final AppCompatTextView tvCoupon;

  @NonNull
  public final AppCompatTextView tvDeletePrice;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceValue;

  @NonNull
  public final View vSplit;

  /**
   * Stores the given views as they are, with no null or type checks of its own. bind is the path
   * that checks each lookup before calling this constructor.
   */
  public BatchOrderViewBinding(@NonNull View rootView, @NonNull Flow batchItemFlow,
      @NonNull Space bottomeSpace, @NonNull AppCompatButton btnAction, @NonNull Space flowTop,
      @NonNull Layer layer1, @NonNull View priceInfoBack, @NonNull AppCompatTextView tvAutoBuy,
      @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvBalanceCoins,
      @NonNull AppCompatTextView tvBalanceIvouchers, @NonNull AppCompatTextView tvChargeLoading,
      @NonNull AppCompatTextView tvCoupon, @NonNull AppCompatTextView tvDeletePrice,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvPriceValue,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.batchItemFlow = batchItemFlow;
    this.bottomeSpace = bottomeSpace;
    this.btnAction = btnAction;
    this.flowTop = flowTop;
    this.layer1 = layer1;
    this.priceInfoBack = priceInfoBack;
    this.tvAutoBuy = tvAutoBuy;
    this.tvBalance = tvBalance;
    this.tvBalanceCoins = tvBalanceCoins;
    this.tvBalanceIvouchers = tvBalanceIvouchers;
    this.tvChargeLoading = tvChargeLoading;
    this.tvCoupon = tvCoupon;
    this.tvDeletePrice = tvDeletePrice;
    this.tvPrice = tvPrice;
    this.tvPriceValue = tvPriceValue;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop a null argument at run time, so this check is
    // explicit. Without it, a null parent would pass through inflation and then fail at the first
    // findViewById call inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the inflated content to the parent. Its
    // return value is not kept because the lookups run on the parent instead.
    inflater.inflate(R.layout.batch_order_view, parent);
    // Searching from the parent covers the whole parent. If the parent already held a view with
    // one of these IDs, findViewById may return that view instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static BatchOrderViewBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    // Always assigned just before each possible break, so the throw after the block always has a
    // name to report.
    String missingId;
    // Each break jumps to the end of this labeled block, skipping the constructor call and landing
    // on the throw. Only the first missing view in this order is reported: if both tvCoupon and
    // vSplit are absent, the message names tvCoupon.
    missingId: {
      id = R.id.batch_item_flow;
      missingId = "batchItemFlow";
      Flow batchItemFlow = rootView.findViewById(id);
      if (batchItemFlow == null) {
        break missingId;
      }

      id = R.id.bottome_id;
      // The reported name is bottomeId, taken from the resource ID bottome_id, so it does not
      // match the field name bottomeSpace.
      missingId = "bottomeId";
      Space bottomeSpace = rootView.findViewById(id);
      if (bottomeSpace == null) {
        break missingId;
      }

      id = R.id.btn_action;
      missingId = "btnAction";
      AppCompatButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.flow_top;
      missingId = "flowTop";
      Space flowTop = rootView.findViewById(id);
      if (flowTop == null) {
        break missingId;
      }

      id = R.id.layer_1;
      missingId = "layer1";
      Layer layer1 = rootView.findViewById(id);
      if (layer1 == null) {
        break missingId;
      }

      id = R.id.price_info_back;
      missingId = "priceInfoBack";
      View priceInfoBack = rootView.findViewById(id);
      if (priceInfoBack == null) {
        break missingId;
      }

      id = R.id.tv_auto_buy;
      missingId = "tvAutoBuy";
      AppCompatTextView tvAutoBuy = rootView.findViewById(id);
      if (tvAutoBuy == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      missingId = "tvBalance";
      AppCompatTextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_coins;
      missingId = "tvBalanceCoins";
      AppCompatTextView tvBalanceCoins = rootView.findViewById(id);
      if (tvBalanceCoins == null) {
        break missingId;
      }

      id = R.id.tv_balance_ivouchers;
      missingId = "tvBalanceIvouchers";
      AppCompatTextView tvBalanceIvouchers = rootView.findViewById(id);
      if (tvBalanceIvouchers == null) {
        break missingId;
      }

      id = R.id.tv_charge_loading;
      missingId = "tvChargeLoading";
      AppCompatTextView tvChargeLoading = rootView.findViewById(id);
      if (tvChargeLoading == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      missingId = "tvCoupon";
      AppCompatTextView tvCoupon = rootView.findViewById(id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tv_delete_price;
      missingId = "tvDeletePrice";
      AppCompatTextView tvDeletePrice = rootView.findViewById(id);
      if (tvDeletePrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      missingId = "tvPrice";
      AppCompatTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_value;
      missingId = "tvPriceValue";
      AppCompatTextView tvPriceValue = rootView.findViewById(id);
      if (tvPriceValue == null) {
        break missingId;
      }

      id = R.id.v_split;
      missingId = "vSplit";
      View vSplit = rootView.findViewById(id);
      if (vSplit == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view, so every argument is non-null.
      return new BatchOrderViewBinding(rootView, batchItemFlow, bottomeSpace, btnAction, flowTop,
          layer1, priceInfoBack, tvAutoBuy, tvBalance, tvBalanceCoins, tvBalanceIvouchers,
          tvChargeLoading, tvCoupon, tvDeletePrice, tvPrice, tvPriceValue, vSplit);
    }
    // For example, the message reads "Missing required view with ID: flowTop" when that lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
