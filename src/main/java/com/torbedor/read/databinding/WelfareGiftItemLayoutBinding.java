/*
 * Holds typed references to the views of welfare_gift_item_layout: an itemContent LinearLayout and
 * the ivButton, text and tvTime TextViews, under a LinearLayout root. inflate expands the layout
 * and hands the root to bind. bind looks up the four views in that order and throws
 * NullPointerException naming the first one absent. It builds the instance only when all four are
 * present.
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

public final class WelfareGiftItemLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout itemContent;

  /**
   * bind assigns the iv_button lookup to a TextView variable, so the view with that ID must be a
   * TextView or a subclass.
   */
  @NonNull public final TextView ivButton;

  @NonNull public final TextView text;

  @NonNull public final TextView tvTime;

  public WelfareGiftItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemContent, @NonNull TextView ivButton, @NonNull TextView text,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemContent = itemContent;
    this.ivButton = ivButton;
    this.text = text;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. attachToParent is honored on the next line,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.welfare_gift_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftItemLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.item_content;
      missingName = "itemContent";
      LinearLayout itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.iv_button;
      missingName = "ivButton";
      TextView ivButton = rootView.findViewById(id);
      if (ivButton == null) {
        break missingId;
      }

      id = R.id.text;
      missingName = "text";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast then throws ClassCastException
      // if the root is not a LinearLayout.
      return new WelfareGiftItemLayoutBinding((LinearLayout) rootView, itemContent, ivButton, text,
          tvTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
