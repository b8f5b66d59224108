/*
 * Binds the row layout of a bottom list dialog and exposes its icon and label as fields. The
 * inflate overloads create the tree and pass its root to bind. bind checks the two children in
 * order and throws, naming the first one that is absent.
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

public final class BottomListDialogItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final TextView text;

  public BottomListDialogItemLayoutBinding(@NonNull LinearLayout root,
      @NonNull ImageView leftImage, @NonNull TextView text) {
    this.root = root;
    this.leftImage = leftImage;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_list_dialog_item_layout, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogItemLayoutBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      // Reported names follow the resource IDs rather than the field names, so a missing
      // left_image_id yields "leftImageId" even though the field is leftImage.
      id = R.id.left_image_id;
      missingId = "leftImageId";
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.text_id;
      missingId = "textId";
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The row root must be a LinearLayout or this cast throws a ClassCastException.
      return new BottomListDialogItemLayoutBinding((LinearLayout) rootView, leftImage, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
