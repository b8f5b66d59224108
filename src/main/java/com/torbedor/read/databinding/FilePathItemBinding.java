/*
 * Binds the file_path_item tree, a LinearLayout root with an image view and a text view, into a
 * holder so callers reach both without repeated lookups. inflate builds the tree and bind finds
 * both children or throws.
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

public final class FilePathItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView pathItemImg;

  @NonNull
  public final TextView pathItemText;

  public FilePathItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView pathItemImg,
      @NonNull TextView pathItemText) {
    this.rootView = rootView;
    this.pathItemImg = pathItemImg;
    this.pathItemText = pathItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilePathItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params for the root; addView attaches it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.file_path_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilePathItemBinding bind(@NonNull View rootView) {
    // The image is searched before the text, so a tree missing both reports pathItemImg; the
    // holder is built only after both lookups succeed.
    String missingId;
    missingId: {
      missingId = "pathItemImg";
      ImageView pathItemImg = rootView.findViewById(R.id.path_item_img);
      if (pathItemImg == null) {
        break missingId;
      }

      missingId = "pathItemText";
      TextView pathItemText = rootView.findViewById(R.id.path_item_text);
      if (pathItemText == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new FilePathItemBinding((LinearLayout) rootView, pathItemImg, pathItemText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
