/*
 * Binds the fragment_asset_book_layout layout: a ZYShadowLinearLayout root with a TabLayout, a
 * ZYViewPager and a ZYTitleBar. The inflate overloads create the tree and route it through bind,
 * which looks up the three ids in order and throws with the name of the first absent one. Nothing
 * here connects the tab layout to the pager; the binding only hands out references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FragmentAssetBookLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final TabLayout assetTypeTabLayout;

  @NonNull
  public final ZYViewPager assetTypeViewPager;

  @NonNull
  public final ZYTitleBar publicTitle;

  public FragmentAssetBookLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull TabLayout assetTypeTabLayout, @NonNull ZYViewPager assetTypeViewPager,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.assetTypeTabLayout = assetTypeTabLayout;
    this.assetTypeViewPager = assetTypeViewPager;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_asset_book_layout, parent, false);
    // Inflation always passes false, so this is the only attach step; a true flag with a null
    // parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAssetBookLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingName;
    missingId: {
      id = R.id.asset_type_tab_layout;
      missingName = "assetTypeTabLayout";
      TabLayout assetTypeTabLayout = rootView.findViewById(id);
      if (assetTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.asset_type_view_pager;
      missingName = "assetTypeViewPager";
      ZYViewPager assetTypeViewPager = rootView.findViewById(id);
      if (assetTypeViewPager == null) {
        break missingId;
      }

      // Example: if the tab layout and pager are present but public_title is not, missingName is
      // publicTitle at the break and the message ends with publicTitle.
      id = R.id.public_title;
      missingName = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        break missingId;
      }

      return new FragmentAssetBookLayoutBinding((ZYShadowLinearLayout) rootView, assetTypeTabLayout,
          assetTypeViewPager, publicTitle);
    }
    // Only reachable through a break; a successful run returns inside the labeled block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
