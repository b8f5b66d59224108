/*
 * Binds the msg_center_layout: a ZYShadowLinearLayout root with a ZYViewPager, a RedPointTabLayout
 * and a ZYTitleBar. Callers inflate through either overload, which both end in bind, or call bind
 * on an existing root. bind looks up the pager, the tab layout and the title bar in that order. It
 * returns a binding with final fields only if all three are found, and otherwise throws with the
 * name of the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.RedPointTabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class MsgCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * Held alongside the tab layout; the binding only stores both and does not connect them to each
   * other.
   */
  @NonNull
  public final ZYViewPager msgContentViewpager;

  @NonNull
  public final RedPointTabLayout msgTypeTabLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Field assignment only; the views are taken as passed, with no lookup.
   */
  public MsgCenterLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYViewPager msgContentViewpager, @NonNull RedPointTabLayout msgTypeTabLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.msgContentViewpager = msgContentViewpager;
    this.msgTypeTabLayout = msgTypeTabLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching; the caller must add the root
    // to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.msg_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgCenterLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // The order of the checks decides which name is reported: with the pager and the title bar
    // both missing, the message names msgContentViewpager.
    missingId: {
      ZYViewPager msgContentViewpager = (ZYViewPager) rootView.findViewById(R.id.msg_content_viewpager);
      if (msgContentViewpager == null) {
        missingId = "msgContentViewpager";
        break missingId;
      }

      RedPointTabLayout msgTypeTabLayout = (RedPointTabLayout) rootView.findViewById(R.id.msg_type_tab_layout);
      if (msgTypeTabLayout == null) {
        missingId = "msgTypeTabLayout";
        break missingId;
      }

      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      return new MsgCenterLayoutBinding((ZYShadowLinearLayout) rootView, msgContentViewpager,
          msgTypeTabLayout, publicTitle);
    }
    // The message is the fixed prefix followed by the field name, such as "Missing required view
    // with ID: publicTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
