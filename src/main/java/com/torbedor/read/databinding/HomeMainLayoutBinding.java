/*
 * Binds the home_main_layout tree, whose root is a HomeLayout, to ten typed child views, among
 * them a FragmentFrameLayout, a ReadPointNavigationView, an OpenBookView, a CardView and an
 * AppCompatTextView. inflate builds the tree and hands it to bind. bind resolves each child by ID
 * in a fixed order and builds the binding only when all ten exist. Most lookups cast to a specific
 * view class, so the layout has to declare those exact types or bind throws ClassCastException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.home.view.HomeLayout;
import com.torbedor.iReader.home.view.ReadPointNavigationView;
import com.torbedor.iReader.ui.extension.view.FragmentFrameLayout;
import com.torbedor.iReader.ui.extension.view.OpenBookView;
import com.torbedor.read.R;

public final class HomeMainLayoutBinding implements ViewBinding {
  @NonNull
  public final HomeLayout rootView;

  @NonNull
  public final View bookShelfHeadTopView;

  @NonNull
  public final ConstraintLayout clHomeBubbleVip;

  @NonNull
  public final FrameLayout flSpaceAboveNavView;

  @NonNull
  public final FragmentFrameLayout fragmentContainer;

  @NonNull
  public final ReadPointNavigationView homeBottomContent;

  /**
   * Found by ID under the root. findViewById also checks the root itself, so this is the same
   * object as rootView whenever the root carries home_layout.
   */
  @NonNull
  public final HomeLayout homeLayout;

  @NonNull
  public final OpenBookView openBookView;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final CardView toastViewId;

  @NonNull
  public final AppCompatTextView tvBubbleVipPrice;

  /**
   * The argument order matches the call in bind. The two HomeLayout parameters, like the two
   * FrameLayout ones, can be swapped without a compile error, so keep them in step.
   */
  public HomeMainLayoutBinding(@NonNull HomeLayout rootView,
      @NonNull View bookShelfHeadTopView, @NonNull ConstraintLayout clHomeBubbleVip,
      @NonNull FrameLayout flSpaceAboveNavView, @NonNull FragmentFrameLayout fragmentContainer,
      @NonNull ReadPointNavigationView homeBottomContent, @NonNull HomeLayout homeLayout,
      @NonNull OpenBookView openBookView, @NonNull FrameLayout tabcontent,
      @NonNull CardView toastViewId, @NonNull AppCompatTextView tvBubbleVipPrice) {
    this.rootView = rootView;
    this.bookShelfHeadTopView = bookShelfHeadTopView;
    this.clHomeBubbleVip = clHomeBubbleVip;
    this.flSpaceAboveNavView = flSpaceAboveNavView;
    this.fragmentContainer = fragmentContainer;
    this.homeBottomContent = homeBottomContent;
    this.homeLayout = homeLayout;
    this.openBookView = openBookView;
    this.tabcontent = tabcontent;
    this.toastViewId = toastViewId;
    this.tvBubbleVipPrice = tvBubbleVipPrice;
  }

  @Override
  @NonNull
  public HomeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is handled by the flag check
    // that follows.
    View root = inflater.inflate(R.layout.home_main_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId is set before each lookup, so a null breaks to the throw with that view's name.
    // For example, a layout without open_book_view fails with "Missing required view with ID:
    // openBookView" after the first six checks pass.
    missingId: {
      missingId = "bookShelfHeadTopView";
      // No cast here, so a view of any type is accepted under this ID.
      View bookShelfHeadTopView = rootView.findViewById(R.id.bookShelf_head_top_view);
      if (bookShelfHeadTopView == null) {
        break missingId;
      }

      missingId = "clHomeBubbleVip";
      ConstraintLayout clHomeBubbleVip = (ConstraintLayout) rootView.findViewById(R.id.cl_home_bubble_vip);
      if (clHomeBubbleVip == null) {
        break missingId;
      }

      missingId = "flSpaceAboveNavView";
      FrameLayout flSpaceAboveNavView = (FrameLayout) rootView.findViewById(R.id.fl_space_above_nav_view);
      if (flSpaceAboveNavView == null) {
        break missingId;
      }

      missingId = "fragmentContainer";
      // FragmentFrameLayout, ReadPointNavigationView, HomeLayout and OpenBookView are the
      // project's own classes, so the layout has to use exactly these classes for the casts to
      // hold.
      FragmentFrameLayout fragmentContainer = (FragmentFrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      missingId = "homeBottomContent";
      ReadPointNavigationView homeBottomContent = (ReadPointNavigationView) rootView.findViewById(R.id.home_bottom_content);
      if (homeBottomContent == null) {
        break missingId;
      }

      missingId = "homeLayout";
      HomeLayout homeLayout = (HomeLayout) rootView.findViewById(R.id.home_layout);
      if (homeLayout == null) {
        break missingId;
      }

      missingId = "openBookView";
      OpenBookView openBookView = (OpenBookView) rootView.findViewById(R.id.open_book_view);
      if (openBookView == null) {
        break missingId;
      }

      missingId = "tabcontent";
      // This ID comes from the platform's android.R, not the app's R, so the layout must use the
      // framework tabcontent ID for the lookup to succeed.
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(android.R.id.tabcontent);
      if (tabcontent == null) {
        break missingId;
      }

      missingId = "toastViewId";
      CardView toastViewId = (CardView) rootView.findViewById(R.id.toast_view_id);
      if (toastViewId == null) {
        break missingId;
      }

      missingId = "tvBubbleVipPrice";
      AppCompatTextView tvBubbleVipPrice = (AppCompatTextView) rootView.findViewById(R.id.tv_bubble_vip_price);
      if (tvBubbleVipPrice == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. Casting the root throws ClassCastException if
      // bind is given a view that is not a HomeLayout.
      return new HomeMainLayoutBinding((HomeLayout) rootView, bookShelfHeadTopView, clHomeBubbleVip,
          flSpaceAboveNavView, fragmentContainer, homeBottomContent, homeLayout, openBookView,
          tabcontent, toastViewId, tvBubbleVipPrice);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
