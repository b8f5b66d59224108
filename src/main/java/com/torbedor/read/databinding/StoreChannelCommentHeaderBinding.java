/*
 * Binds the store channel comment header: a LinearLayout root holding the store_comment_on
 * TextView. inflate builds the unattached tree and bind locates the TextView, throwing
 * NullPointerException with "storeCommentOn" when it is missing, so every instance holds both
 * views.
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

public final class StoreChannelCommentHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView storeCommentOn;

  public StoreChannelCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView storeCommentOn) {
    this.rootView = rootView;
    this.storeCommentOn = storeCommentOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the header root and not the parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.store_channel_comment_header, parent, false);
    // With attachToParent true the parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreChannelCommentHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "storeCommentOn";
      TextView storeCommentOn = rootView.findViewById(R.id.store_comment_on);
      if (storeCommentOn == null) {
        break missingId;
      }

      // The root has to be a LinearLayout for this cast to succeed; otherwise ClassCastException
      // is thrown.
      return new StoreChannelCommentHeaderBinding((LinearLayout) rootView, storeCommentOn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
