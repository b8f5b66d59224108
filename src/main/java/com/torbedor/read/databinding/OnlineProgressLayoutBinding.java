/*
 * Binds the online_progress_layout, a RelativeLayout root holding two ImageViews stored as
 * highlight and img. bind checks highlight before img and builds the binding only when both are
 * found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class OnlineProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up under online_progress_highlight; nothing in this class sets its image or visibility,
   * so its state comes from the layout and from callers.
   */
  @NonNull
  public final ImageView highlight;

  @NonNull
  public final ImageView img;

  public OnlineProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView highlight, @NonNull ImageView img) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the inflater returns the inflated root itself rather than the
    // parent, which is why bind can cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.online_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineProgressLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.online_progress_highlight;
      missingName = "onlineProgressHighlight";
      ImageView highlight = rootView.findViewById(id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.online_progress_img;
      missingName = "onlineProgressImg";
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      return new OnlineProgressLayoutBinding((RelativeLayout) rootView, highlight, img);
    }
    // Only the first missing view is reported, since the break skips every later lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
