/*
 * Binds the file_browser_list_search tree, whose root is a ZYShadowLinearLayout, into a holder for
 * its inner layout, a text view, a ZYTitleBar, a frame container and a ZYViewPager. inflate builds
 * the tree and calls bind. bind searches each child once, in a fixed order, and builds the holder
 * only when all five are present. Fields are final, so the holder keeps the views of the one tree
 * passed to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class FileBrowserListSearchBinding implements ViewBinding {

  /**
   * Typed as ZYShadowLinearLayout because bind casts the root to that type; a root of any other
   * class makes bind throw ClassCastException.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final ZYShadowLinearLayout layout;

  @NonNull
  public final TextView localBookNum;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final FrameLayout topContent;

  @NonNull
  public final ZYViewPager viewpager;

  public FileBrowserListSearchBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ZYShadowLinearLayout layout, @NonNull TextView localBookNum,
      @NonNull ZYTitleBar publicTop, @NonNull FrameLayout topContent,
      @NonNull ZYViewPager viewpager) {
    this.rootView = rootView;
    this.layout = layout;
    this.localBookNum = localBookNum;
    this.publicTop = publicTop;
    this.topContent = topContent;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, supplies layout params for the root; when attachToParent is true, it must
    // also be non-null for addView.
    View root = inflater.inflate(R.layout.file_browser_list_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserListSearchBinding bind(@NonNull View rootView) {
    // Labeled block: each failed lookup breaks out with missingId naming that view. For example, a
    // tree with no top_content reports topContent even if viewpager is missing too, since
    // viewpager is searched later.
    String missingId;
    missingId: {
      missingId = "layout";
      ZYShadowLinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "localBookNum";
      TextView localBookNum = rootView.findViewById(R.id.local_book_num);
      if (localBookNum == null) {
        break missingId;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missingId;
      }

      missingId = "topContent";
      FrameLayout topContent = rootView.findViewById(R.id.top_content);
      if (topContent == null) {
        break missingId;
      }

      missingId = "viewpager";
      ZYViewPager viewpager = rootView.findViewById(R.id.viewpager);
      if (viewpager == null) {
        break missingId;
      }

      return new FileBrowserListSearchBinding((ZYShadowLinearLayout) rootView, layout, localBookNum,
          publicTop, topContent, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
