/*
 * Holds typed references to the views of the cartoon_window_chapter layout, rooted in a
 * LinearLayout and holding a ZYTabView, a LinearLayout, an IreaderViewPager, an ImageView and a
 * ZYTitleBar. inflate builds the tree and calls bind, which looks each view up by ID. bind returns
 * a binding only when all five are present and otherwise throws a NullPointerException naming the
 * first absent one.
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

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CartoonWindowChapterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found through R.id.aliquot_ex and checked first; bind reports it as aliquotEx if it is absent.
   */
  @NonNull
  public final ZYTabView aliquotEx;

  @NonNull
  public final LinearLayout cartoonChapListGroup;

  @NonNull
  public final IreaderViewPager cartoonChapterViewpager;

  @NonNull
  public final ImageView chapListDiv;

  @NonNull
  public final ZYTitleBar publicTitle;

  public CartoonWindowChapterBinding(@NonNull LinearLayout rootView, @NonNull ZYTabView aliquotEx,
      @NonNull LinearLayout cartoonChapListGroup,
      @NonNull IreaderViewPager cartoonChapterViewpager, @NonNull ImageView chapListDiv,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.aliquotEx = aliquotEx;
    this.cartoonChapListGroup = cartoonChapListGroup;
    this.cartoonChapterViewpager = cartoonChapterViewpager;
    this.chapListDiv = chapListDiv;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonWindowChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent. Attaching
    // follows only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cartoon_window_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonWindowChapterBinding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      ZYTabView aliquotEx = rootView.findViewById(R.id.aliquot_ex);
      if (aliquotEx == null) {
        missingId = "aliquotEx";
        break missingId;
      }

      LinearLayout cartoonChapListGroup = rootView.findViewById(R.id.cartoon_chap_list_group);
      if (cartoonChapListGroup == null) {
        missingId = "cartoonChapListGroup";
        break missingId;
      }

      IreaderViewPager cartoonChapterViewpager = rootView.findViewById(R.id.cartoon_chapter_viewpager);
      if (cartoonChapterViewpager == null) {
        missingId = "cartoonChapterViewpager";
        break missingId;
      }

      ImageView chapListDiv = rootView.findViewById(R.id.chap_list_div);
      if (chapListDiv == null) {
        missingId = "chapListDiv";
        break missingId;
      }

      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // rootView is cast to LinearLayout only after every lookup passes, so a wrong root type
      // shows up as ClassCastException, not as a missing-view error.
      return new CartoonWindowChapterBinding((LinearLayout) rootView, aliquotEx,
          cartoonChapListGroup, cartoonChapterViewpager, chapListDiv, publicTitle);
    }
    // Reached only through a break, so missingId is always assigned here; the field name in the
    // message identifies which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
