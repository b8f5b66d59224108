/*
 * Holds typed references to the LinearLayout root of the pop_read_search_quick layout and its
 * three ImageViews, so callers avoid repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind, which looks each child up by ID and builds the holder only when all
 * three are found. If one is missing, bind throws an exception naming the first one it could not
 * find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadSearchQuickBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView searchNext;

  @NonNull
  public final ImageView searchPrev;

  @NonNull
  public final ImageView searchQuick;

  public PopReadSearchQuickBinding(@NonNull LinearLayout rootView, @NonNull ImageView searchNext,
      @NonNull ImageView searchPrev, @NonNull ImageView searchQuick) {
    this.rootView = rootView;
    this.searchNext = searchNext;
    this.searchPrev = searchPrev;
    this.searchQuick = searchQuick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadSearchQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it; attaching is
    // done separately below, so the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pop_read_search_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadSearchQuickBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    missingId: {
      missingId = "searchNext";
      ImageView searchNext = rootView.findViewById(R.id.search_next);
      if (searchNext == null) {
        break missingId;
      }

      missingId = "searchPrev";
      ImageView searchPrev = rootView.findViewById(R.id.search_prev);
      if (searchPrev == null) {
        break missingId;
      }

      missingId = "searchQuick";
      ImageView searchQuick = rootView.findViewById(R.id.search_quick);
      if (searchQuick == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other type throws
      // ClassCastException here even though all children were found.
      return new PopReadSearchQuickBinding((LinearLayout) rootView, searchNext, searchPrev,
          searchQuick);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
