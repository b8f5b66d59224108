/*
 * Gives typed, final references to the views of the voucher_layout resource so callers avoid
 * repeated lookups. Either inflate overload expands the layout and passes its root to bind. bind
 * looks up each of the six child views by ID in a fixed order, throws NullPointerException naming
 * the first one absent, and only then constructs the instance. The root is cast to
 * ZYShadowRelativeLayout only after all lookups succeed, so a layout whose top element is another
 * type fails at that point with ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowRelativeLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class VoucherLayoutBinding implements ViewBinding {

  @NonNull public final ZYShadowRelativeLayout rootView;

  /**
   * Found with findViewById, which also tests the root itself, so this can be the same object as
   * rootView if the root carries coupon_detail_root_layout.
   */
  @NonNull public final ZYShadowRelativeLayout couponDetailRootLayout;

  /**
   * Points at the stub. Inflating a stub removes it from its parent, so this field keeps referring
   * to the detached stub rather than the inflated content.
   */
  @NonNull public final ViewStub loadingErrorViewStub;

  @NonNull public final MaterialButton mbtnOk;

  @NonNull public final TabLayout publicTablayout;

  @NonNull public final ZYTitleBar publicTop;

  @NonNull public final ZYViewPager vouncherViewpager;

  public VoucherLayoutBinding(@NonNull ZYShadowRelativeLayout rootView,
      @NonNull ZYShadowRelativeLayout couponDetailRootLayout,
      @NonNull ViewStub loadingErrorViewStub, @NonNull MaterialButton mbtnOk,
      @NonNull TabLayout publicTablayout, @NonNull ZYTitleBar publicTop,
      @NonNull ZYViewPager vouncherViewpager) {
    this.rootView = rootView;
    this.couponDetailRootLayout = couponDetailRootLayout;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mbtnOk = mbtnOk;
    this.publicTablayout = publicTablayout;
    this.publicTop = publicTop;
    this.vouncherViewpager = vouncherViewpager;
  }

  @Override
  @NonNull
  public ZYShadowRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while parent still shapes the root's layout
    // params. Attaching is done on the next line instead, so parent must be non-null whenever
    // attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.voucher_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // A missing view breaks out of this block with missingName still set to that view's name,
    // landing on the throw; a complete pass returns from inside. Example: with mbtn_ok absent, the
    // first two lookups succeed, the break runs while missingName is "mbtnOk", and the message
    // ends in that name rather than the numeric id.
    missingId: {
      id = R.id.coupon_detail_root_layout;
      missingName = "couponDetailRootLayout";
      ZYShadowRelativeLayout couponDetailRootLayout = rootView.findViewById(id);
      if (couponDetailRootLayout == null) {
        break missingId;
      }

      id = R.id.loading_error_view_stub;
      missingName = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.mbtn_ok;
      missingName = "mbtnOk";
      MaterialButton mbtnOk = rootView.findViewById(id);
      if (mbtnOk == null) {
        break missingId;
      }

      id = R.id.public_tablayout;
      missingName = "publicTablayout";
      TabLayout publicTablayout = rootView.findViewById(id);
      if (publicTablayout == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingName = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.vouncher_viewpager;
      missingName = "vouncherViewpager";
      ZYViewPager vouncherViewpager = rootView.findViewById(id);
      if (vouncherViewpager == null) {
        break missingId;
      }

      return new VoucherLayoutBinding((ZYShadowRelativeLayout) rootView, couponDetailRootLayout,
          loadingErrorViewStub, mbtnOk, publicTablayout, publicTop, vouncherViewpager);
    }
    // Only a break reaches this line; id holds the failing resource ID, but the message uses
    // missingName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
