/*
 * Exposes the views of the welfare_item_layout resource as typed fields: a content container, two
 * text views, an image and a tag label. The inflate methods inflate the layout and pass its root
 * to bind, which finds the five views by ID in the order listed and builds the binding only if all
 * exist, otherwise throwing a NullPointerException that names the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * View binding for R.layout.welfare_item_layout. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WelfareItemLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tag;

  public WelfareItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull ImageView icon,
      @NonNull TextView tag) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.subtitle = subtitle;
    this.icon = icon;
    this.tag = tag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welfare_item_layout, parent, false);
    // attachToParent true with a null parent makes this addView call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      missingId = "content";
      LinearLayout content = (LinearLayout) rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      // findViewById returns the first match in a depth-first search from rootView, so if
      // head_tv_1 or head_tv_2 also appeared inside content, the earlier one in that search would
      // be bound.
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

      missingId = "iv";
      ImageView icon = (ImageView) rootView.findViewById(R.id.iv);
      if (icon == null) {
        break missingId;
      }

      missingId = "tag";
      TextView tag = (TextView) rootView.findViewById(R.id.tag);
      if (tag == null) {
        break missingId;
      }

      return new WelfareItemLayoutBinding((FrameLayout) rootView, content, title, subtitle, icon,
          tag);
    }
    // Example: if content and head_tv_1 exist but head_tv_2 does not, missingId was last set to
    // headTv2, so that is the name in the message and iv and tag are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
