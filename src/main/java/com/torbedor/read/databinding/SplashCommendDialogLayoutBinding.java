/*
 * Gives typed access to the splash recommendation dialog layout: its root LinearLayout and ten
 * child views, held as final fields. Either inflate overload inflates
 * R.layout.splash_commend_dialog_layout and hands the new root to bind. bind finds each child by
 * ID and builds the instance, and it can also be called directly on a view inflated elsewhere. If
 * any child is absent, bind throws before an instance exists, so every constructed binding holds
 * all eleven views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.torbedor.read.R;

public final class SplashCommendDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomStartBook;

  @NonNull
  public final ImageView ivAppIcon1;

  @NonNull
  public final ShapeableImageView ivBookBg;

  @NonNull
  public final ImageView ivSpashCommend;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final LinearLayout spashCommendLayout;

  @NonNull
  public final TextView tvBookDesc;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final LinearLayout tvSkipLayout;

  @NonNull
  public final TextView tvSkipTime;

  /**
   * Stores the views exactly as given, with no lookups or null checks of its own, so the guarantee
   * that every view is present comes only from bind.
   */
  public SplashCommendDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomStartBook, @NonNull ImageView ivAppIcon1,
      @NonNull ShapeableImageView ivBookBg, @NonNull ImageView ivSpashCommend,
      @NonNull RelativeLayout llTop, @NonNull LinearLayout spashCommendLayout,
      @NonNull TextView tvBookDesc, @NonNull TextView tvBookName, @NonNull LinearLayout tvSkipLayout,
      @NonNull TextView tvSkipTime) {
    this.rootView = rootView;
    this.bottomStartBook = bottomStartBook;
    this.ivAppIcon1 = ivAppIcon1;
    this.ivBookBg = ivBookBg;
    this.ivSpashCommend = ivSpashCommend;
    this.llTop = llTop;
    this.spashCommendLayout = spashCommendLayout;
    this.tvBookDesc = tvBookDesc;
    this.tvBookName = tvBookName;
    this.tvSkipLayout = tvSkipLayout;
    this.tvSkipTime = tvSkipTime;
  }

  /**
   * Returns the same object bind received as its root, typed as LinearLayout because bind casts it
   * to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashCommendDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the call returns the layout's own root rather than the
    // parent; a given parent only supplies the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.splash_commend_dialog_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first gap: if iv_book_bg is absent, missingId
   * already holds "ivBookBg" at the break, so the error names that field and the seven later
   * lookups never run.
   */
  @NonNull
  public static SplashCommendDialogLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "bottomStartBook";
      LinearLayout bottomStartBook = rootView.findViewById(R.id.bottom_start_book);
      if (bottomStartBook == null) {
        break missingId;
      }

      missingId = "ivAppIcon1";
      ImageView ivAppIcon1 = rootView.findViewById(R.id.iv_app_icon1);
      if (ivAppIcon1 == null) {
        break missingId;
      }

      missingId = "ivBookBg";
      ShapeableImageView ivBookBg = rootView.findViewById(R.id.iv_book_bg);
      if (ivBookBg == null) {
        break missingId;
      }

      missingId = "ivSpashCommend";
      ImageView ivSpashCommend = rootView.findViewById(R.id.iv_spash_commend);
      if (ivSpashCommend == null) {
        break missingId;
      }

      missingId = "llTop";
      RelativeLayout llTop = rootView.findViewById(R.id.ll_top);
      if (llTop == null) {
        break missingId;
      }

      missingId = "spashCommendLayout";
      LinearLayout spashCommendLayout = rootView.findViewById(R.id.spash_commend_layout);
      if (spashCommendLayout == null) {
        break missingId;
      }

      missingId = "tvBookDesc";
      TextView tvBookDesc = rootView.findViewById(R.id.tv_book_desc);
      if (tvBookDesc == null) {
        break missingId;
      }

      missingId = "tvBookName";
      // Looks up tvBookName by its generated R.id field, so it follows the resource ID.
      TextView tvBookName = rootView.findViewById(R.id.tv_book_name);
      if (tvBookName == null) {
        break missingId;
      }

      missingId = "tvSkipLayout";
      LinearLayout tvSkipLayout = rootView.findViewById(R.id.tv_skip_layout);
      if (tvSkipLayout == null) {
        break missingId;
      }

      missingId = "tvSkipTime";
      TextView tvSkipTime = rootView.findViewById(R.id.tv_skip_time);
      if (tvSkipTime == null) {
        break missingId;
      }

      // Assumes the root itself is a LinearLayout; a root of another type fails here with
      // ClassCastException, after every child lookup has already succeeded.
      return new SplashCommendDialogLayoutBinding((LinearLayout) rootView, bottomStartBook,
          ivAppIcon1, ivBookBg, ivSpashCommend, llTop, spashCommendLayout, tvBookDesc, tvBookName,
          tvSkipLayout, tvSkipTime);
    }
    // Reached only through a break, and the message carries the field name rather than the
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
