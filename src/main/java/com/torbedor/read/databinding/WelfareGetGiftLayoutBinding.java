/*
 * Holds typed references to the views of welfare_get_gift_layout: TextViews btn1, btn2 and tv plus
 * a content LinearLayout, under a LinearLayout root. inflate expands the layout and passes the
 * root to bind. bind looks up btn_1, btn_2, content and tv in that order and throws
 * NullPointerException naming the first one absent. It builds the instance only when each view is
 * found.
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

public final class WelfareGetGiftLayoutBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  /**
   * bind assigns the btn_1 lookup to a TextView variable, so the view with that ID must be a
   * TextView or a subclass.
   */
  @NonNull public final TextView btn1;

  @NonNull public final TextView btn2;

  @NonNull public final LinearLayout content;

  @NonNull public final TextView tv;

  public WelfareGetGiftLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView btn1,
      @NonNull TextView btn2, @NonNull LinearLayout content, @NonNull TextView tv) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.content = content;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes layout params during inflation. The optional attach is a separate
    // addView that needs parent non-null.
    View root = inflater.inflate(R.layout.welfare_get_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGetGiftLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.btn_1;
      missingName = "btn1";
      TextView btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      missingName = "btn2";
      TextView btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      // WelfareDayGiftLayoutBinding also looks up R.id.content. findViewById searches only
      // rootView's own subtree, so each binding gets the view from its own hierarchy.
      id = R.id.content;
      missingName = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv;
      missingName = "tv";
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new WelfareGetGiftLayoutBinding((LinearLayout) rootView, btn1, btn2, content, tv);
    }
    // Example: with btn_1 present and btn_2 absent, missingName is "btn2" when this line is
    // reached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
