/*
 * Binds the views of the file_browser_image layout into typed final fields, so callers reach the
 * list, the title container and its controls without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child once and
 * builds the holder. bind can also be called directly on a tree inflated elsewhere. Fields are set
 * only in the constructor, so one instance stays tied to the one tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.ui.LocalListView;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class FileBrowserImageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LocalListView fileBrowserList;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ThemeRelativeLayout publicTitleLayout;

  @NonNull
  public final ImageView_EX_TH publicTopBtnL;

  @NonNull
  public final TitleTextView publicTopBtnR;

  @NonNull
  public final LinearLayout publicTopLeft;

  @NonNull
  public final LinearLayout publicTopRight;

  @NonNull
  public final TitleTextView publicTopText;

  public FileBrowserImageBinding(@NonNull LinearLayout rootView, @NonNull LocalListView fileBrowserList,
      @NonNull LinearLayout layout, @NonNull ThemeRelativeLayout publicTitleLayout,
      @NonNull ImageView_EX_TH publicTopBtnL, @NonNull TitleTextView publicTopBtnR,
      @NonNull LinearLayout publicTopLeft, @NonNull LinearLayout publicTopRight,
      @NonNull TitleTextView publicTopText) {
    this.rootView = rootView;
    this.fileBrowserList = fileBrowserList;
    this.layout = layout;
    this.publicTitleLayout = publicTitleLayout;
    this.publicTopBtnL = publicTopBtnL;
    this.publicTopBtnR = publicTopBtnR;
    this.publicTopLeft = publicTopLeft;
    this.publicTopRight = publicTopRight;
    this.publicTopText = publicTopText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent: the root gets no layout params from a container and is left
    // unattached, so the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it, but
    // attach is always false here. Attaching is done by addView below, so when attachToParent is
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.file_browser_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserImageBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up. When a lookup returns null, the break leaves the
    // block with missingId still naming that view, and the exception reports it. Lookups run in
    // field order, so only the first missing view is reported; for example, a tree lacking both
    // the list and layout fails with fileBrowserListId.
    String missingId;
    missingId: {
      missingId = "fileBrowserListId";
      LocalListView fileBrowserList = rootView.findViewById(R.id.file_browser_list_id);
      if (fileBrowserList == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "publicTitleLayoutID";
      ThemeRelativeLayout publicTitleLayout = rootView.findViewById(R.id.public_title_layout_ID);
      if (publicTitleLayout == null) {
        break missingId;
      }

      missingId = "publicTopBtnL";
      ImageView_EX_TH publicTopBtnL = rootView.findViewById(R.id.public_top_btn_l);
      if (publicTopBtnL == null) {
        break missingId;
      }

      missingId = "publicTopBtnR";
      TitleTextView publicTopBtnR = rootView.findViewById(R.id.public_top_btn_r);
      if (publicTopBtnR == null) {
        break missingId;
      }

      missingId = "publicTopLeft";
      LinearLayout publicTopLeft = rootView.findViewById(R.id.public_top_left);
      if (publicTopLeft == null) {
        break missingId;
      }

      missingId = "publicTopRight";
      LinearLayout publicTopRight = rootView.findViewById(R.id.public_top_right);
      if (publicTopRight == null) {
        break missingId;
      }

      missingId = "publicTopTextId";
      TitleTextView publicTopText = rootView.findViewById(R.id.public_top_text_Id);
      if (publicTopText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new FileBrowserImageBinding((LinearLayout) rootView, fileBrowserList, layout,
          publicTitleLayout, publicTopBtnL, publicTopBtnR, publicTopLeft, publicTopRight,
          publicTopText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
