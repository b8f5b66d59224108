/*
 * Holds typed references to the content LinearLayout and the welfareText TextView of
 * welfare_day_gift_layout, whose root is also a LinearLayout. inflate expands the layout and hands
 * the root to bind. bind finds both views by ID, throws NullPointerException naming the first one
 * absent, and otherwise builds the instance.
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

public final class WelfareDayGiftLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  /**
   * Found via findViewById, which tests the root too, so this may be rootView itself if the root
   * carries the content ID.
   */
  @NonNull public final LinearLayout content;

  @NonNull public final TextView welfareText;

  public WelfareDayGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView welfareText) {
    this.rootView = rootView;
    this.content = content;
    this.welfareText = welfareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is given, it only shapes layout params; attaching happens next and needs parent
    // non-null.
    View root = inflater.inflate(R.layout.welfare_day_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareDayGiftLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // content is looked up before welfare_text, so a layout lacking both reports "content".
    missingId: {
      id = R.id.content;
      missingName = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.welfare_text;
      missingName = "welfareText";
      TextView welfareText = rootView.findViewById(id);
      if (welfareText == null) {
        break missingId;
      }

      return new WelfareDayGiftLayoutBinding((LinearLayout) rootView, content, welfareText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
