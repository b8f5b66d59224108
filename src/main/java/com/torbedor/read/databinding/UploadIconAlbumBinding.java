/*
 * Binds the upload_icon_album layout: a LinearLayout root holding a title bar, a GridView and an
 * empty-state container with its text. The title bar is a themed relative layout with left and
 * right containers, a left image button, a right text button and the title text. Both inflate
 * overloads end in bind, which looks up nine children in a fixed order. bind builds an instance
 * only when all nine are found and otherwise throws, naming the first missing ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

public final class UploadIconAlbumBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by public_title_layout_ID; a missing title bar is reported as publicTitleLayoutID rather
   * than titleLayout.
   */
  @NonNull
  public final ThemeRelativeLayout titleLayout;

  /**
   * Resolved from public_top_btn_l and typed as ImageView_EX_TH; a view of another type under that
   * ID fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final ImageView_EX_TH btnLeft;

  /**
   * Resolved from public_top_btn_r, so it is reported as publicTopBtnR if absent.
   */
  @NonNull
  public final TitleTextView btnRight;

  @NonNull
  public final LinearLayout topLeft;

  @NonNull
  public final LinearLayout topRight;

  @NonNull
  public final TitleTextView titleText;

  /**
   * Found by upload_icon_gridview and reported as uploadIconGridview when missing.
   */
  @NonNull
  public final GridView gridView;

  /**
   * Found by upload_icon_no_photo_ll; with noPhotoText from upload_icon_no_photo_tv it forms the
   * empty-state part of the layout.
   */
  @NonNull
  public final LinearLayout noPhotoLayout;

  @NonNull
  public final TextView noPhotoText;

  public UploadIconAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull ThemeRelativeLayout titleLayout, @NonNull ImageView_EX_TH btnLeft,
      @NonNull TitleTextView btnRight, @NonNull LinearLayout topLeft,
      @NonNull LinearLayout topRight, @NonNull TitleTextView titleText, @NonNull GridView gridView,
      @NonNull LinearLayout noPhotoLayout, @NonNull TextView noPhotoText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.topLeft = topLeft;
    this.topRight = topRight;
    this.titleText = titleText;
    this.gridView = gridView;
    this.noPhotoLayout = noPhotoLayout;
    this.noPhotoText = noPhotoText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadIconAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach fixed at false so that attaching happens only below; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.upload_icon_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadIconAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // The title-bar IDs are checked before the grid and empty-state IDs, so a layout lacking the
      // whole title bar reports publicTitleLayoutID first.
      id = R.id.public_title_layout_ID;
      missingId = "publicTitleLayoutID";
      ThemeRelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.public_top_btn_l;
      missingId = "publicTopBtnL";
      ImageView_EX_TH btnLeft = rootView.findViewById(id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.public_top_btn_r;
      missingId = "publicTopBtnR";
      TitleTextView btnRight = rootView.findViewById(id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.public_top_left;
      missingId = "publicTopLeft";
      LinearLayout topLeft = rootView.findViewById(id);
      if (topLeft == null) {
        break missingId;
      }

      id = R.id.public_top_right;
      missingId = "publicTopRight";
      LinearLayout topRight = rootView.findViewById(id);
      if (topRight == null) {
        break missingId;
      }

      id = R.id.public_top_text_Id;
      missingId = "publicTopTextId";
      TitleTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upload_icon_gridview;
      missingId = "uploadIconGridview";
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.upload_icon_no_photo_ll;
      missingId = "uploadIconNoPhotoLl";
      LinearLayout noPhotoLayout = rootView.findViewById(id);
      if (noPhotoLayout == null) {
        break missingId;
      }

      id = R.id.upload_icon_no_photo_tv;
      missingId = "uploadIconNoPhotoTv";
      TextView noPhotoText = rootView.findViewById(id);
      if (noPhotoText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout, after all nine lookups have
      // passed.
      return new UploadIconAlbumBinding((LinearLayout) rootView, titleLayout, btnLeft, btnRight,
          topLeft, topRight, titleText, gridView, noPhotoLayout, noPhotoText);
    }
    // missingId holds the ID set just before the failed lookup, e.g. "Missing required view with
    // ID: uploadIconNoPhotoTv".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
