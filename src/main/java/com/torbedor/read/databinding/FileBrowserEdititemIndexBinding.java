/*
 * Holds the file_browser_edititem_index tree, which binds the same seven child ids and types as
 * file_browser_edititem under a RelativeLayout root: a FrameLayout, an ImageView, an
 * AppCompatCheckBox and four TextViews. Callers either inflate the resource through an inflate
 * method or pass an inflated root to bind. bind resolves the children in field order and returns a
 * complete holder, or throws a NullPointerException naming the first missing one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FileBrowserEdititemIndexBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flselectBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView itemSize;

  @NonNull
  public final TextView itemType;

  @NonNull
  public final AppCompatCheckBox selectBox;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvinclude;

  /**
   * Fields are assigned without checks; bind is where the presence of every view is verified.
   */
  public FileBrowserEdititemIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flselectBox, @NonNull ImageView icon, @NonNull TextView itemSize,
      @NonNull TextView itemType, @NonNull AppCompatCheckBox selectBox, @NonNull TextView text,
      @NonNull TextView tvinclude) {
    this.rootView = rootView;
    this.flselectBox = flselectBox;
    this.icon = icon;
    this.itemSize = itemSize;
    this.itemType = itemType;
    this.selectBox = selectBox;
    this.text = text;
    this.tvinclude = tvinclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate hand back this layout's root instead of the parent.
    // The parent only lends layout params, and it must be non-null when attachToParent asks for
    // the addView below.
    View root = inflater.inflate(R.layout.file_browser_edititem_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileBrowserEdititemIndexBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups stop at the first miss. With every child present except the checkbox, missingId
    // becomes selectBox and the text and tvinclude lookups are skipped.
    missingId: {
      id = R.id.flselectBox;
      FrameLayout flselectBox = rootView.findViewById(id);
      if (flselectBox == null) {
        missingId = "flselectBox";
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        missingId = "icon";
        break missingId;
      }

      id = R.id.item_size;
      TextView itemSize = rootView.findViewById(id);
      if (itemSize == null) {
        missingId = "itemSize";
        break missingId;
      }

      id = R.id.item_type;
      TextView itemType = rootView.findViewById(id);
      if (itemType == null) {
        missingId = "itemType";
        break missingId;
      }

      id = R.id.selectBox;
      AppCompatCheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        missingId = "selectBox";
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        missingId = "text";
        break missingId;
      }

      id = R.id.tvinclude;
      TextView tvinclude = rootView.findViewById(id);
      if (tvinclude == null) {
        missingId = "tvinclude";
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException.
      return new FileBrowserEdititemIndexBinding((RelativeLayout) rootView, flselectBox, icon,
          itemSize, itemType, selectBox, text, tvinclude);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
