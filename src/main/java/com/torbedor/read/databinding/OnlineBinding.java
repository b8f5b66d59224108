/*
 * Wraps the inflated online layout, whose root is an OnlineCoverViewContainer, and holds that root
 * plus the container found under online_external_frame. Both inflate overloads end in bind, and
 * bind can also be given a view that was already inflated.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.OnlineCoverViewContainer;
import com.torbedor.read.R;

public final class OnlineBinding implements ViewBinding {
  @NonNull
  public final OnlineCoverViewContainer rootView;

  /**
   * If the root itself carries the online_external_frame ID, findViewById returns the root, so
   * this field and rootView would then be the same object.
   */
  @NonNull
  public final OnlineCoverViewContainer onlineExternalFrame;

  public OnlineBinding(@NonNull OnlineCoverViewContainer rootView,
      @NonNull OnlineCoverViewContainer onlineExternalFrame) {
    this.rootView = rootView;
    this.onlineExternalFrame = onlineExternalFrame;
  }

  @Override
  @NonNull
  public OnlineCoverViewContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done by hand below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.online_external_frame;
      missingName = "onlineExternalFrame";
      OnlineCoverViewContainer onlineExternalFrame = rootView.findViewById(id);
      if (onlineExternalFrame == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root of another type fails with a
      // ClassCastException rather than the missing-view message.
      return new OnlineBinding((OnlineCoverViewContainer) rootView, onlineExternalFrame);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
