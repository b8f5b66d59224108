/*
 * Resolves the views of the read_menu_head layout into one immutable holder. inflate builds the
 * layout and delegates to bind. bind finds the eight children by ID in a fixed order and stops at
 * the first one that is absent; otherwise it passes them with the root to the constructor, whose
 * public fields callers then read directly.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guidePackageOrderDiscount;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatTextView menuHeadItemAddToBookshelf;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrder;

  @NonNull
  public final AppCompatTextView menuHeadItemPackageOrderDiscount;

  @NonNull
  public final ImageView menuHeadItemTts;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView titleMoreId;

  /**
   * Stores the views exactly as passed and does no checking of its own, so code that calls it
   * directly must supply the non-null views that bind would otherwise verify.
   */
  public ReadMenuHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guidePackageOrderDiscount, @NonNull ConstraintLayout layoutRoot,
      @NonNull AppCompatTextView menuHeadItemAddToBookshelf,
      @NonNull AppCompatTextView menuHeadItemPackageOrder,
      @NonNull AppCompatTextView menuHeadItemPackageOrderDiscount,
      @NonNull ImageView menuHeadItemTts, @NonNull ImageView readBack,
      @NonNull ImageView titleMoreId) {
    this.rootView = rootView;
    this.guidePackageOrderDiscount = guidePackageOrderDiscount;
    this.layoutRoot = layoutRoot;
    this.menuHeadItemAddToBookshelf = menuHeadItemAddToBookshelf;
    this.menuHeadItemPackageOrder = menuHeadItemPackageOrder;
    this.menuHeadItemPackageOrderDiscount = menuHeadItemPackageOrderDiscount;
    this.menuHeadItemTts = menuHeadItemTts;
    this.readBack = readBack;
    this.titleMoreId = titleMoreId;
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attaching is done separately below so that the
    // returned root is the menu head itself.
    View root = inflater.inflate(R.layout.read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMenuHeadBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "guidePackageOrderDiscount";
      // guidePackageOrderDiscount is typed as plain View, so a view of any class with this ID
      // passes the lookup; only its presence is checked.
      View guidePackageOrderDiscount = rootView.findViewById(R.id.guide_packageOrder_discount);
      if (guidePackageOrderDiscount == null) {
        break missingId;
      }

      missingId = "layoutRoot";
      // findViewById matches the view it is called on as well as its descendants, so if the root
      // itself carries R.id.layoutRoot, this field is the same object as rootView.
      ConstraintLayout layoutRoot = rootView.findViewById(R.id.layoutRoot);
      if (layoutRoot == null) {
        break missingId;
      }

      missingId = "menuHeadItemAddToBookshelf";
      AppCompatTextView menuHeadItemAddToBookshelf = rootView.findViewById(R.id.menu_head_item_add_to_bookshelf);
      if (menuHeadItemAddToBookshelf == null) {
        break missingId;
      }

      missingId = "menuHeadItemPackageOrder";
      AppCompatTextView menuHeadItemPackageOrder = rootView.findViewById(R.id.menu_head_item_packageOrder);
      if (menuHeadItemPackageOrder == null) {
        break missingId;
      }

      missingId = "menuHeadItemPackageOrderDiscount";
      AppCompatTextView menuHeadItemPackageOrderDiscount = rootView.findViewById(R.id.menu_head_item_packageOrder_discount);
      if (menuHeadItemPackageOrderDiscount == null) {
        break missingId;
      }

      missingId = "menuHeadItemTts";
      ImageView menuHeadItemTts = rootView.findViewById(R.id.menu_head_item_tts);
      if (menuHeadItemTts == null) {
        break missingId;
      }

      missingId = "readBack";
      ImageView readBack = rootView.findViewById(R.id.read_back);
      if (readBack == null) {
        break missingId;
      }

      missingId = "titleMoreId";
      ImageView titleMoreId = rootView.findViewById(R.id.title_more_id);
      if (titleMoreId == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a missing
      // child is reported before a root of the wrong type, which throws ClassCastException.
      return new ReadMenuHeadBinding((ConstraintLayout) rootView, guidePackageOrderDiscount,
          layoutRoot, menuHeadItemAddToBookshelf, menuHeadItemPackageOrder,
          menuHeadItemPackageOrderDiscount, menuHeadItemTts, readBack, titleMoreId);
    }
    // The message names the field rather than the resource ID: a missing R.id.menu_head_item_tts
    // yields "Missing required view with ID: menuHeadItemTts".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
