/*
 * Binds the page3_load_footer layout, a LinearLayoutCompat root with a plain View, a Button and an
 * AppCompatTextView, kept as finishView, retryBtn and textTip. bind finds them in that order and
 * either returns a complete binding or throws with the name of the first absent view; both inflate
 * overloads feed it the same way.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class Page3LoadFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Typed only as View, so any widget class under finish_view_id satisfies the lookup.
   */
  @NonNull
  public final View finishView;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final AppCompatTextView textTip;

  public Page3LoadFooterBinding(@NonNull LinearLayoutCompat rootView, @NonNull View finishView,
      @NonNull Button retryBtn, @NonNull AppCompatTextView textTip) {
    this.rootView = rootView;
    this.finishView = finishView;
    this.retryBtn = retryBtn;
    this.textTip = textTip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Page3LoadFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.page3_load_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Page3LoadFooterBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.finish_view_id;
      // The reported name keeps the ID's Id suffix, so a missing finish view reads finishViewId
      // although the field is finishView; textTip is reported the same way.
      missingName = "finishViewId";
      View finishView = rootView.findViewById(id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      missingName = "retryBtn";
      Button retryBtn = rootView.findViewById(id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.text_tip_id;
      missingName = "textTipId";
      AppCompatTextView textTip = rootView.findViewById(id);
      if (textTip == null) {
        break missingId;
      }

      // The root is cast to the AppCompat LinearLayoutCompat, not android.widget.LinearLayout, so
      // the layout root must be that class or a subclass.
      return new Page3LoadFooterBinding((LinearLayoutCompat) rootView, finishView, retryBtn,
          textTip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
