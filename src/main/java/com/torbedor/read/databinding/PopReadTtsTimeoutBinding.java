/*
 * Holds the LinearLayout root of pop_read_tts_timeout and its five TextViews, numbered 1 to 5 to
 * match the IDs tts_timeout_value1 through tts_timeout_value5. Callers reach it through either
 * inflate overload, or through bind on a tree that is already inflated. Both routes end in bind,
 * which finds the five views in numeric order and builds the holder only when none is missing.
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

public final class PopReadTtsTimeoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The five value fields are independent final references; nothing in this class ties their
   * numbering to any particular value or order on screen.
   */
  @NonNull
  public final TextView ttsTimeoutValue1;

  @NonNull
  public final TextView ttsTimeoutValue2;

  @NonNull
  public final TextView ttsTimeoutValue3;

  @NonNull
  public final TextView ttsTimeoutValue4;

  @NonNull
  public final TextView ttsTimeoutValue5;

  public PopReadTtsTimeoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ttsTimeoutValue1, @NonNull TextView ttsTimeoutValue2,
      @NonNull TextView ttsTimeoutValue3, @NonNull TextView ttsTimeoutValue4,
      @NonNull TextView ttsTimeoutValue5) {
    this.rootView = rootView;
    this.ttsTimeoutValue1 = ttsTimeoutValue1;
    this.ttsTimeoutValue2 = ttsTimeoutValue2;
    this.ttsTimeoutValue3 = ttsTimeoutValue3;
    this.ttsTimeoutValue4 = ttsTimeoutValue4;
    this.ttsTimeoutValue5 = ttsTimeoutValue5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_tts_timeout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTtsTimeoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    // Worked case: when tts_timeout_value3 is absent, values 1 and 2 are found and the block
    // breaks with missingId set to ttsTimeoutValue3. Values 4 and 5 are never searched, and the
    // exception message is Missing required view with ID: ttsTimeoutValue3.
    missingId: {
      missingId = "ttsTimeoutValue1";
      TextView ttsTimeoutValue1 = rootView.findViewById(R.id.tts_timeout_value1);
      if (ttsTimeoutValue1 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue2";
      TextView ttsTimeoutValue2 = rootView.findViewById(R.id.tts_timeout_value2);
      if (ttsTimeoutValue2 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue3";
      TextView ttsTimeoutValue3 = rootView.findViewById(R.id.tts_timeout_value3);
      if (ttsTimeoutValue3 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue4";
      TextView ttsTimeoutValue4 = rootView.findViewById(R.id.tts_timeout_value4);
      if (ttsTimeoutValue4 == null) {
        break missingId;
      }

      missingId = "ttsTimeoutValue5";
      TextView ttsTimeoutValue5 = rootView.findViewById(R.id.tts_timeout_value5);
      if (ttsTimeoutValue5 == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or ClassCastException is
      // thrown here.
      return new PopReadTtsTimeoutBinding((LinearLayout) rootView, ttsTimeoutValue1,
          ttsTimeoutValue2, ttsTimeoutValue3, ttsTimeoutValue4, ttsTimeoutValue5);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
