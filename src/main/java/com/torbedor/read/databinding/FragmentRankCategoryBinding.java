/*
 * Binds the fragment_rank_category layout, rooted in a ConstraintLayout, to ten typed child
 * references, including a progress bar, an empty-state view, a tab layout and a pager. A binding
 * is created either through inflate, which calls bind, or by calling bind directly on an existing
 * tree. bind checks each ID in the order below and throws NullPointerException naming the first
 * missing view, so it never returns a binding with a gap.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

/**
 * Fields are final and set once. The binding holds references to the live views rather than
 * copies, so changes made through them show in the displayed layout.
 */
public final class FragmentRankCategoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backId;

  @NonNull
  public final AppCompatImageView backImageTop;

  @NonNull
  public final MaterialProgressBar mdProgress;

  @NonNull
  public final NoDataView noDataView;

  /**
   * Typed as AppCompatTextView, so the layout element with ID rank_tip_icon must be one or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView rankTipIcon;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView updateTimeTip;

  /**
   * A plain View, so any kind of widget with ID v_tab_mask satisfies the lookup.
   */
  @NonNull
  public final View vTabMask;

  @NonNull
  public final ZYViewPager viewPager;

  /**
   * Parameter order mirrors the fields. Several parameters share AppCompatImageView or
   * AppCompatTextView, so swapped arguments would still compile but wire the wrong views.
   */
  public FragmentRankCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backId, @NonNull AppCompatImageView backImageTop,
      @NonNull MaterialProgressBar mdProgress, @NonNull NoDataView noDataView,
      @NonNull AppCompatTextView rankTipIcon, @NonNull AppCompatImageView searchImage,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView updateTimeTip, @NonNull View vTabMask,
      @NonNull ZYViewPager viewPager) {
    this.rootView = rootView;
    this.backId = backId;
    this.backImageTop = backImageTop;
    this.mdProgress = mdProgress;
    this.noDataView = noDataView;
    this.rankTipIcon = rankTipIcon;
    this.searchImage = searchImage;
    this.tabLayout = tabLayout;
    this.updateTimeTip = updateTimeTip;
    this.vTabMask = vTabMask;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the returned view is the inflated root. parent, when given,
    // only shapes the root's layout parameters until addView below.
    View root = inflater.inflate(R.layout.fragment_rank_category, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankCategoryBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup with its name.
    int id;
    String missingId;
    missingId: {
      // Example trace: if back_image_top is absent, the first lookup passes, the second sets
      // missingId to backImageTop and breaks, and the error names it. Later views are not
      // searched.
      id = R.id.back_id;
      missingId = "backId";
      AppCompatImageView backId = rootView.findViewById(id);
      if (backId == null) {
        break missingId;
      }

      id = R.id.back_image_top;
      missingId = "backImageTop";
      AppCompatImageView backImageTop = rootView.findViewById(id);
      if (backImageTop == null) {
        break missingId;
      }

      id = R.id.md_progress;
      missingId = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rank_tip_icon;
      missingId = "rankTipIcon";
      AppCompatTextView rankTipIcon = rootView.findViewById(id);
      if (rankTipIcon == null) {
        break missingId;
      }

      id = R.id.search_image;
      missingId = "searchImage";
      AppCompatImageView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.update_time_tip;
      missingId = "updateTimeTip";
      AppCompatTextView updateTimeTip = rootView.findViewById(id);
      if (updateTimeTip == null) {
        break missingId;
      }

      id = R.id.v_tab_mask;
      missingId = "vTabMask";
      View vTabMask = rootView.findViewById(id);
      if (vTabMask == null) {
        break missingId;
      }

      id = R.id.view_pager;
      missingId = "viewPager";
      ZYViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentRankCategoryBinding((ConstraintLayout) rootView, backId, backImageTop,
          mdProgress, noDataView, rankTipIcon, searchImage, tabLayout, updateTimeTip, vTabMask,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
