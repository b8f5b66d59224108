/*
 * Binds the cartoon_read_menu_head tree, a LinearLayout root with four ImageViews and one
 * TextView, into final fields. inflate creates the tree from the layout resource, may add it to a
 * parent and passes it to bind, and bind may also be given an existing tree. On either path all
 * five children are resolved by ID in a fixed order before the constructor runs.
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

import com.torbedor.read.R;

public final class CartoonReadMenuHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView menuHeadItemBbs;

  @NonNull
  public final ImageView menuHeadItemDownload;

  @NonNull
  public final TextView menuPaintTitle;

  @NonNull
  public final ImageView readBack;

  @NonNull
  public final ImageView readMore;

  public CartoonReadMenuHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView menuHeadItemBbs, @NonNull ImageView menuHeadItemDownload,
      @NonNull TextView menuPaintTitle, @NonNull ImageView readBack, @NonNull ImageView readMore) {
    // The constructor stores the views as given and checks nothing. The non-null guarantee comes
    // from bind, so code that calls the constructor directly must supply real views itself.
    this.rootView = rootView;
    this.menuHeadItemBbs = menuHeadItemBbs;
    this.menuHeadItemDownload = menuHeadItemDownload;
    this.menuPaintTitle = menuPaintTitle;
    this.readBack = readBack;
    this.readMore = readMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attachment, so the returned root is detached and
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_read_menu_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonReadMenuHeadBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "menuHeadItemBbs";
      // Lookups follow the order the fields are declared in. If both menu_head_item_bbs and
      // read_more are missing, only menuHeadItemBbs is reported.
      ImageView menuHeadItemBbs = rootView.findViewById(R.id.menu_head_item_bbs);
      if (menuHeadItemBbs == null) {
        break missingId;
      }

      missingId = "menuHeadItemDownload";
      ImageView menuHeadItemDownload = rootView.findViewById(R.id.menu_head_item_download);
      if (menuHeadItemDownload == null) {
        break missingId;
      }

      missingId = "menuPaintTitle";
      TextView menuPaintTitle = rootView.findViewById(R.id.menu_paint_title);
      if (menuPaintTitle == null) {
        break missingId;
      }

      missingId = "readBack";
      ImageView readBack = rootView.findViewById(R.id.read_back);
      if (readBack == null) {
        break missingId;
      }

      missingId = "readMore";
      ImageView readMore = rootView.findViewById(R.id.read_more);
      if (readMore == null) {
        break missingId;
      }

      return new CartoonReadMenuHeadBinding((LinearLayout) rootView, menuHeadItemBbs,
          menuHeadItemDownload, menuPaintTitle, readBack, readMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
