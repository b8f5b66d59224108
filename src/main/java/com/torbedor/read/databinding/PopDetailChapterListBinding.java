/*
 * Binds the chapter-list popup of the detail screen into final fields: a top ConstraintLayout, a
 * cover card and its image, an arrow image, a RecyclerView and two TextViews. Inflate builds and
 * optionally attaches the tree, then bind resolves the seven children in field order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopDetailChapterListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivCover;

  /**
   * Bind attaches no adapter or layout manager, so callers must set both before the list shows any
   * rows.
   */
  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  public PopDetailChapterListBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull CardView cvCover, @NonNull ImageView ivArrow,
      @NonNull ImageView ivCover, @NonNull RecyclerView rvContainer, @NonNull TextView tvStatus,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.cvCover = cvCover;
    this.ivArrow = ivArrow;
    this.ivCover = ivCover;
    this.rvContainer = rvContainer;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopDetailChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides LayoutParams here; addView attaches the root afterwards when asked, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.pop_detail_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopDetailChapterListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.cl_top;
      missingId = "clTop";
      // findViewById searches from rootView through its descendants; if two views share cl_top,
      // the first one reached is bound.
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.cv_cover;
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(id);
      if (cvCover == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rv_container;
      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        break missingId;
      }

      id = R.id.tv_status;
      missingId = "tvStatus";
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All seven references are non-null at this point; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new PopDetailChapterListBinding((LinearLayout) rootView, clTop, cvCover, ivArrow,
          ivCover, rvContainer, tvStatus, tvTitle);
    }
    // Lookups stop at the first miss, so a layout lacking iv_cover and tv_title reports "Missing
    // required view with ID: ivCover".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
