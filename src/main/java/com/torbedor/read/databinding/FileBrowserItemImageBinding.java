/*
 * Binds the views of the file_browser_item_image layout (a compound button, an icon and two text
 * views) into final fields of one holder. The inflate overloads build the tree and pass its root
 * to bind. bind finds each child once and throws if any is absent, so callers can keep the holder
 * instead of searching the tree again.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.local.ui.LocalIconImageView;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

public final class FileBrowserItemImageBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CompoundButton_EX defaultCompoundButton;

  @NonNull
  public final LocalIconImageView icon;

  @NonNull
  public final TextView imageNameT;

  @NonNull
  public final TextView imageType;

  public FileBrowserItemImageBinding(@NonNull LinearLayout rootView,
      @NonNull CompoundButton_EX defaultCompoundButton, @NonNull LocalIconImageView icon,
      @NonNull TextView imageNameT, @NonNull TextView imageType) {
    this.rootView = rootView;
    this.defaultCompoundButton = defaultCompoundButton;
    this.icon = icon;
    this.imageNameT = imageNameT;
    this.imageType = imageType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to give the root layout params; attachment happens through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.file_browser_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserItemImageBinding bind(@NonNull View rootView) {
    // Each step records the id name before searching, so the exception after the block names the
    // first view that was not found. The button is searched by defualt_compoundButton and reported
    // under that spelling.
    String missingId;
    missingId: {
      missingId = "defualtCompoundButton";
      CompoundButton_EX defaultCompoundButton = rootView.findViewById(R.id.defualt_compoundButton);
      if (defaultCompoundButton == null) {
        break missingId;
      }

      missingId = "icon";
      LocalIconImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "imageNameT";
      TextView imageNameT = rootView.findViewById(R.id.image_name_t);
      if (imageNameT == null) {
        break missingId;
      }

      missingId = "imageType";
      TextView imageType = rootView.findViewById(R.id.image_type);
      if (imageType == null) {
        break missingId;
      }

      // Root is cast to LinearLayout, the type of the rootView field, and the cast throws if the
      // layout's root is another type.
      return new FileBrowserItemImageBinding((LinearLayout) rootView, defaultCompoundButton, icon,
          imageNameT, imageType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
