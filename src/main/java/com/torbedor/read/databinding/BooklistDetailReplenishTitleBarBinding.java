/*
 * Wraps a title-bar layout with a LinearLayout root, holding its three text views and an inner
 * LinearLayout as final fields. Both inflate overloads lead into bind. bind looks up each child by
 * resource ID and either builds the holder or throws, naming the first missing view, so no
 * instance exists with a field left unset.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailReplenishTitleBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commonLeftTitleTv;

  @NonNull
  public final TextView commonRightContentTv;

  @NonNull
  public final TextView hotTv;

  @NonNull
  public final LinearLayout replenishTitleLl;

  public BooklistDetailReplenishTitleBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commonLeftTitleTv, @NonNull TextView commonRightContentTv,
      @NonNull TextView hotTv, @NonNull LinearLayout replenishTitleLl) {
    this.rootView = rootView;
    this.commonLeftTitleTv = commonLeftTitleTv;
    this.commonRightContentTv = commonRightContentTv;
    this.hotTv = hotTv;
    this.replenishTitleLl = replenishTitleLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attach on it returns the parent rather
    // than this layout's root. Passing parent still gives the root matching layout params, and
    // addView then attaches it by hand. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.booklist_detail_replenish_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailReplenishTitleBarBinding bind(@NonNull View rootView) {
    // Each step stores its field name here before the lookup, so a null result breaks out of the
    // labelled block with that name ready. The return inside the block is the only way past the
    // throw.
    String missingId;
    missingId: {
      missingId = "commonLeftTitleTv";
      TextView commonLeftTitleTv = rootView.findViewById(R.id.common_left_title_tv);
      if (commonLeftTitleTv == null) {
        break missingId;
      }

      missingId = "commonRightContentTv";
      TextView commonRightContentTv = rootView.findViewById(R.id.common_right_content_tv);
      if (commonRightContentTv == null) {
        break missingId;
      }

      missingId = "hotTv";
      TextView hotTv = rootView.findViewById(R.id.hot_tv);
      if (hotTv == null) {
        break missingId;
      }

      missingId = "replenishTitleLl";
      LinearLayout replenishTitleLl = rootView.findViewById(R.id.replenish_title_ll);
      if (replenishTitleLl == null) {
        break missingId;
      }

      return new BooklistDetailReplenishTitleBarBinding((LinearLayout) rootView, commonLeftTitleTv,
          commonRightContentTv, hotTv, replenishTitleLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
