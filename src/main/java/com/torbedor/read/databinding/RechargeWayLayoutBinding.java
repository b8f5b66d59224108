/*
 * Binds the recharge_way_layout layout after merging it into a caller's ViewGroup. inflate
 * attaches the layout's children to the parent, then bind looks up a title TextView, a
 * LinearLayoutCompat and a HorizontalScrollView by ID within it. The binding's root is that
 * parent, and bind throws naming the first of the three views it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayLayoutBinding implements ViewBinding {
  /**
   * The parent container given to inflate or the view given to bind, so getRoot returns no view of
   * this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView paymentMethodTitle;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  @NonNull
  public final HorizontalScrollView paymentTabLayout;

  public RechargeWayLayoutBinding(@NonNull View rootView,
      @NonNull TextView paymentMethodTitle, @NonNull LinearLayoutCompat paymentMethods,
      @NonNull HorizontalScrollView paymentTabLayout) {
    this.rootView = rootView;
    this.paymentMethodTitle = paymentMethodTitle;
    this.paymentMethods = paymentMethods;
    this.paymentTabLayout = paymentTabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time, so this check throws NullPointerException
    // with message parent before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recharge_way_layout, parent);
    // Binding the parent means lookups also reach any views it already contained with matching
    // IDs.
    return bind(parent);
  }

  @NonNull
  public static RechargeWayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.payment_method_title;
      missingId = "paymentMethodTitle";
      TextView paymentMethodTitle = rootView.findViewById(id);
      if (paymentMethodTitle == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(id);
      if (paymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_tab_layout;
      missingId = "paymentTabLayout";
      HorizontalScrollView paymentTabLayout = rootView.findViewById(id);
      if (paymentTabLayout == null) {
        break missingId;
      }

      return new RechargeWayLayoutBinding(rootView, paymentMethodTitle, paymentMethods,
          paymentTabLayout);
    }
    // With the title and payment_methods present but payment_tab_layout absent, the message ends
    // in paymentTabLayout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
