/*
 * Binds the fragment_asset_book_detail_layout layout, whose ZYShadowLinearLayout root holds a
 * single ZYTitleBar. Both inflate overloads create the tree and pass it to bind. bind returns a
 * binding only when the title bar is found and the root has the expected class.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class FragmentAssetBookDetailLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  public FragmentAssetBookDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_book_detail_layout, parent, false);
    // Inflation never attaches, so this is the only attach step, and it needs a non-null parent
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBookDetailLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.public_title;
      missingName = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      // Once public_title is found, the root is cast to ZYShadowLinearLayout; a root of another
      // class throws ClassCastException here rather than the NullPointerException below.
      return new FragmentAssetBookDetailLayoutBinding((ZYShadowLinearLayout) rootView, publicTitle);
    }
    // Reached only through the break, and missingName is always publicTitle in this method.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
