/*
 * Wraps the app_open_ad_layout tree in one object with final typed fields: a FrameLayout root, a
 * nested FrameLayout container and an AppCompatTextView. inflate builds the tree, optionally
 * attaches it to a parent and passes it to bind. bind looks up both children and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AppOpenAdLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppCompatTextView jumpCountId;

  public AppOpenAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adViewContainer,
      @NonNull AppCompatTextView jumpCountId) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.jumpCountId = jumpCountId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppOpenAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppOpenAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true attachToParent with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.app_open_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppOpenAdLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        missingId = "adViewContainer";
        break missingId;
      }

      id = R.id.jump_count_id;
      AppCompatTextView jumpCountId = rootView.findViewById(id);
      if (jumpCountId == null) {
        missingId = "jumpCountId";
        break missingId;
      }

      // Reached only when both lookups returned non-null views; the cast requires the root to be a
      // FrameLayout.
      return new AppOpenAdLayoutBinding((FrameLayout) rootView, adViewContainer, jumpCountId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
