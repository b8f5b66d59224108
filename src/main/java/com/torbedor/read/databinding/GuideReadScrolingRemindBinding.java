/*
 * Binds the guide_read_scroling_remind layout, whose LinearLayout root must hold a LinearLayout
 * under ll_left, and offers inflate overloads that pass the new view tree to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideReadScrolingRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLeft;

  public GuideReadScrolingRemindBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLeft) {
    this.rootView = rootView;
    this.llLeft = llLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_read_scroling_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideReadScrolingRemindBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "llLeft";
      // A view under ll_left that is not a LinearLayout throws ClassCastException here, rather
      // than the NullPointerException used for an absent view.
      LinearLayout llLeft = (LinearLayout) rootView.findViewById(R.id.ll_left);
      if (llLeft == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout; a root of any other type fails this cast.
      return new GuideReadScrolingRemindBinding((LinearLayout) rootView, llLeft);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
