/*
 * Binds the delay_unlock_fragment layout: a LinearLayout root with an app bar, a tab strip, a
 * pager, loading and progress views, a tip label, a title bar, a mask view and a nested error
 * section. inflate creates the tree and hands it to bind. bind finds each child by ID in order and
 * throws on the first absent one. It wraps the error section in its own StoreOnlineErrorBinding,
 * so that section's children are reached through that object rather than through fields here.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class DalvaRoFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout homeLoadingProgress;

  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final ZYViewPager homeViewpager;

  @NonNull
  public final MaterialProgressBar mdProgress;

  /**
   * Nested binding for the view found under R.id.store_loading_error, built inside bind instead of
   * being kept as a raw View.
   */
  @NonNull
  public final StoreOnlineErrorBinding storeOnlineError;

  @NonNull
  public final AppCompatTextView tipText;

  @NonNull
  public final ZYTitleBar titleId;

  @NonNull
  public final View vTabMask;

  public DalvaRoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout homeLoadingProgress,
      @NonNull TabLayout homeTab, @NonNull ZYViewPager homeViewpager,
      @NonNull MaterialProgressBar mdProgress, @NonNull StoreOnlineErrorBinding storeOnlineError,
      @NonNull AppCompatTextView tipText, @NonNull ZYTitleBar titleId, @NonNull View vTabMask) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.homeLoadingProgress = homeLoadingProgress;
    this.homeTab = homeTab;
    this.homeViewpager = homeViewpager;
    this.mdProgress = mdProgress;
    this.storeOnlineError = storeOnlineError;
    this.tipText = tipText;
    this.titleId = titleId;
    this.vTabMask = vTabMask;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached and only added to parent when attachToParent is set. A caller
    // can therefore pass a container for layout parameters while leaving the adding to someone
    // else.
    View root = inflater.inflate(R.layout.delay_unlock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoFragmentBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "appBarLayout";
      AppBarLayout appBarLayout = rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      missingId = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(R.id.home_loading_progress);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      missingId = "homeTab";
      TabLayout homeTab = rootView.findViewById(R.id.home_tab);
      if (homeTab == null) {
        break missingId;
      }

      missingId = "homeViewpager";
      ZYViewPager homeViewpager = rootView.findViewById(R.id.home_viewpager);
      if (homeViewpager == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(R.id.md_progress);
      if (mdProgress == null) {
        break missingId;
      }

      // The name reported here is storeLoadingError, matching the lookup ID, not the
      // storeOnlineError field the result ends up in.
      missingId = "storeLoadingError";
      View storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missingId;
      }
      // Reached only once the container view is non-null. The object StoreOnlineErrorBinding.bind
      // returns for it, not the container itself, is what the constructor receives.
      StoreOnlineErrorBinding storeOnlineError = StoreOnlineErrorBinding.bind(storeLoadingError);

      // Lookups after the nested bind continue against the outer root. A tipText missing from the
      // root is therefore still reported by name, even if the error section bound fine.
      missingId = "tipText";
      AppCompatTextView tipText = rootView.findViewById(R.id.tip_text);
      if (tipText == null) {
        break missingId;
      }

      missingId = "titleId";
      ZYTitleBar titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      missingId = "vTabMask";
      View vTabMask = rootView.findViewById(R.id.v_tab_mask);
      if (vTabMask == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout. All nine child references are
      // passed in field order.
      return new DalvaRoFragmentBinding((LinearLayout) rootView, appBarLayout,
          homeLoadingProgress, homeTab, homeViewpager, mdProgress, storeOnlineError, tipText,
          titleId, vTabMask);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
