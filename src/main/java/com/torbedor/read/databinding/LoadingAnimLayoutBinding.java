/*
 * Inflates the loading_anim_layout resource, or wraps an inflated tree, and binds four child views
 * under a LinearLayout root: a nested LinearLayout, an ImageView, a TextView and a
 * MaterialProgressBar. bind finds the views in a fixed order and throws on the first absent one.
 * Otherwise it hands all four to the constructor, and the inflate methods only decide how the root
 * is attached.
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
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;

public final class LoadingAnimLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Also a LinearLayout, like rootView. If the root itself carried the layout_loading_anim id,
   * findViewById would return the root, and both fields would refer to one object.
   */
  @NonNull
  public final LinearLayout layoutLoadingAnim;

  @NonNull
  public final ImageView loadingAnimImage;

  @NonNull
  public final TextView loadingAnimTxt;

  /**
   * The progress bar class is imported from com.torbedor.iReader.ui.extension.view, which uses the
   * same loading_progress id name as LoadMoreLayoutMorelistBinding.
   */
  @NonNull
  public final MaterialProgressBar loadingProgress;

  public LoadingAnimLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutLoadingAnim, @NonNull ImageView loadingAnimImage,
      @NonNull TextView loadingAnimTxt, @NonNull MaterialProgressBar loadingProgress) {
    this.rootView = rootView;
    this.layoutLoadingAnim = layoutLoadingAnim;
    this.loadingAnimImage = loadingAnimImage;
    this.loadingAnimTxt = loadingAnimTxt;
    this.loadingProgress = loadingProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses the parent only for layout params, and addView attaches the root only when
   * attachToParent is true.
   */
  @NonNull
  public static LoadingAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingAnimLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup so a missing one can be reported.
    int id;
    String missingName;
    // A null from any of the four lookups leaves this block for the throw, so only the first
    // missing view in order is reported.
    missingId: {
      id = R.id.layout_loading_anim;
      missingName = "layoutLoadingAnim";
      LinearLayout layoutLoadingAnim = (LinearLayout) rootView.findViewById(id);
      if (layoutLoadingAnim == null) {
        break missingId;
      }

      id = R.id.loading_anim_image;
      missingName = "loadingAnimImage";
      ImageView loadingAnimImage = (ImageView) rootView.findViewById(id);
      if (loadingAnimImage == null) {
        break missingId;
      }

      id = R.id.loading_anim_txt;
      missingName = "loadingAnimTxt";
      TextView loadingAnimTxt = (TextView) rootView.findViewById(id);
      if (loadingAnimTxt == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      missingName = "loadingProgress";
      // A view under loading_progress of any other class fails this cast with ClassCastException.
      MaterialProgressBar loadingProgress = (MaterialProgressBar) rootView.findViewById(id);
      if (loadingProgress == null) {
        break missingId;
      }

      // Fails with ClassCastException when the tree's root is not a LinearLayout.
      return new LoadingAnimLayoutBinding((LinearLayout) rootView, layoutLoadingAnim,
          loadingAnimImage, loadingAnimTxt, loadingProgress);
    }
    // For example, a tree that lacks loading_anim_txt gives "Missing required view with ID:
    // loadingAnimTxt", and loadingProgress is then never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
