/*
 * Binds the guide_correct layout: a ConstraintLayout root holding a FrameLayout, three text views
 * and an embedded section wrapped in its own ReadHighlightMenuBinding. The inflate overloads
 * inflate the tree and pass the root to bind. bind finds each child in order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * one that is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class GuideCorrectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mask;

  /**
   * A nested binding built from the view at R.id.layout_read_hight_mid, not that view itself.
   */
  @NonNull
  public final ReadHighlightMenuBinding highlightMenu;

  @NonNull
  public final TextView correctCover;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  public GuideCorrectBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout mask,
      @NonNull ReadHighlightMenuBinding highlightMenu, @NonNull TextView correctCover,
      @NonNull TextView tips1, @NonNull TextView tips2) {
    this.rootView = rootView;
    this.mask = mask;
    this.highlightMenu = highlightMenu;
    this.correctCover = correctCover;
    this.tips1 = tips1;
    this.tips2 = tips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideCorrectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's own root. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.guide_correct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideCorrectBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its binding name.
    int id;
    String missingId;
    // Each failed lookup breaks to the throw. The return inside the block runs only when every
    // lookup has succeeded.
    missingId: {
      id = R.id.fl_mask;
      missingId = "flMask";
      FrameLayout mask = rootView.findViewById(id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.layout_read_hight_mid;
      missingId = "layoutReadHightMid";
      View layoutReadHightMid = rootView.findViewById(id);
      if (layoutReadHightMid == null) {
        break missingId;
      }
      // Only the section root's presence is checked here. Exceptions from the nested bind are not
      // caught and pass straight out.
      ReadHighlightMenuBinding highlightMenu = ReadHighlightMenuBinding.bind(layoutReadHightMid);

      id = R.id.tv_correct_cover;
      missingId = "tvCorrectCover";
      TextView correctCover = rootView.findViewById(id);
      if (correctCover == null) {
        break missingId;
      }

      id = R.id.tv_tips_1;
      missingId = "tvTips1";
      TextView tips1 = rootView.findViewById(id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      missingId = "tvTips2";
      TextView tips2 = rootView.findViewById(id);
      if (tips2 == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new GuideCorrectBinding((ConstraintLayout) rootView, mask, highlightMenu, correctCover,
          tips1, tips2);
    }
    // Example: if tv_tips_2 is absent and the rest are found, the message is Missing required view
    // with ID: tvTips2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
