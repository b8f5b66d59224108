/*
 * Binds a layout whose LinearLayout root holds one required TabLayout. inflate builds the layout,
 * and bind looks up the tab layout and fails if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;

public final class PublicTabLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  public PublicTabLayoutBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the inflated LinearLayout, never the parent, since attachToRoot is
    // always false here. Attachment follows only on request.
    View root = inflater.inflate(R.layout.public_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTabLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // With a single lookup, the only possible message is Missing required view with ID:
    // publicTablayout. A root of another type fails the cast below instead.
    missingId: {
      missingId = "publicTablayout";
      TabLayout tabLayout = rootView.findViewById(R.id.public_tablayout);
      if (tabLayout == null) {
        break missingId;
      }

      return new PublicTabLayoutBinding((LinearLayout) rootView, tabLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
