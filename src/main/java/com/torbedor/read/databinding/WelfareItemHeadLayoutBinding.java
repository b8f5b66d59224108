/*
 * Gives typed access to the icon and two text views of the welfare_item_head_layout resource. The
 * inflate methods inflate the layout and pass its root to bind, which looks the three views up by
 * ID, requires the root to be a FrameLayout, and either returns a binding holding all of them or
 * throws for the first one missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View binding for R.layout.welfare_item_head_layout. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WelfareItemHeadLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  public WelfareItemHeadLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ attributes are not turned into layout params, so the
    // container that later adds the root supplies default ones.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to resolve the root's layout params; it is attached below, if
    // at all, so the returned root is never the parent.
    View root = inflater.inflate(R.layout.welfare_item_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemHeadLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "headIv";
      ImageView icon = (ImageView) rootView.findViewById(R.id.head_iv);
      if (icon == null) {
        break missingId;
      }

      missingId = "headTv1";
      TextView title = (TextView) rootView.findViewById(R.id.head_tv_1);
      if (title == null) {
        break missingId;
      }

      missingId = "headTv2";
      TextView subtitle = (TextView) rootView.findViewById(R.id.head_tv_2);
      if (subtitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the view handed to bind is not a FrameLayout.
      return new WelfareItemHeadLayoutBinding((FrameLayout) rootView, icon, title, subtitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
