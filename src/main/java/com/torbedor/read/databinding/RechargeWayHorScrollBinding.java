/*
 * Binds the recharge_way_hor_scroll layout, merged into a caller's ViewGroup. inflate attaches the
 * layout's children to the parent, and bind then locates a LinearLayoutCompat and a
 * HorizontalScrollView by ID inside it. rootView is that parent, and a failed lookup throws naming
 * the view that was missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayHorScrollBinding implements ViewBinding {
  /**
   * The parent container, not a view of this layout. It is typed as View because bind accepts any
   * view.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabScroll;

  public RechargeWayHorScrollBinding(@NonNull View rootView,
      @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabScroll) {
    this.rootView = rootView;
    this.paymentMethods = paymentMethods;
    this.paymentTabScroll = paymentTabScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Each call attaches another copy of the layout, so repeat calls on one parent leave duplicate
    // IDs.
    inflater.inflate(R.layout.recharge_way_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayHorScrollBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.payment_methods;
      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_tab_scroll;
      missingId = "paymentTabScroll";
      HorizontalScrollView paymentTabScroll = rootView.findViewById(id);
      if (paymentTabScroll == null) {
        break missingId;
      }

      return new RechargeWayHorScrollBinding(rootView, paymentMethods, paymentTabScroll);
    }
    // Order matters for the message. A missing payment_methods is reported before
    // payment_tab_scroll is looked up, so its name is the one shown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
