/*
 * Binds the recharge_way_ex_hor_scroll layout after it is merged into a caller's ViewGroup.
 * inflate attaches the layout's children to that parent, then bind finds an arrow image and a
 * LinearLayoutCompat by ID within the parent's tree. The binding's root is the parent, and bind
 * throws naming the first of the two views it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class RechargeWayExHorScrollBinding implements ViewBinding {
  /**
   * Holds the container the layout was merged into, so getRoot does not return a view of this
   * layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView arrowShowMore;

  @NonNull
  public final LinearLayoutCompat paymentMethods;

  public RechargeWayExHorScrollBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowShowMore, @NonNull LinearLayoutCompat paymentMethods) {
    this.rootView = rootView;
    this.arrowShowMore = arrowShowMore;
    this.paymentMethods = paymentMethods;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeWayExHorScrollBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with NullPointerException before inflating, because the annotation is
    // not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.recharge_way_ex_hor_scroll, parent);
    return bind(parent);
  }

  @NonNull
  public static RechargeWayExHorScrollBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the error message if it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.arrow_show_more;
      missingId = "arrowShowMore";
      AppCompatImageView arrowShowMore = rootView.findViewById(id);
      if (arrowShowMore == null) {
        break missingId;
      }

      id = R.id.payment_methods;
      missingId = "paymentMethods";
      LinearLayoutCompat paymentMethods = rootView.findViewById(id);
      if (paymentMethods == null) {
        break missingId;
      }

      return new RechargeWayExHorScrollBinding(rootView, arrowShowMore, paymentMethods);
    }
    // If arrow_show_more is found but payment_methods is not, the message ends in paymentMethods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
