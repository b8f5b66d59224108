/*
 * Binds the download_list_status_item_dialog_layout views (an icon, a name, a size and a
 * UIDownloadStatuTextView status) under a LinearLayout root. Inflating with or without a parent
 * funnels into bind, which resolves each child by ID and fails with a NullPointerException naming
 * the first one absent.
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

import com.torbedor.iReader.fileDownload.UI.UIDownloadStatuTextView;
import com.torbedor.read.R;

public final class DownloadListStatusItemDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView size;

  @NonNull
  public final UIDownloadStatuTextView status;

  public DownloadListStatusItemDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView size,
      @NonNull UIDownloadStatuTextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.name = name;
    this.size = size;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadListStatusItemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListStatusItemDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the optional addView below does that, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.download_list_status_item_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListStatusItemDialogLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // The reported names follow the resource IDs, not the field names: a missing icon yields
    // "Missing required view with ID: downloadItemIcon", not "icon". Lookups run in the order
    // icon, name, size, status, and the first null stops the rest.
    missingId: {
      missingId = "downloadItemIcon";
      ImageView icon = rootView.findViewById(R.id.download_item_Icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "downloadItemName";
      TextView name = rootView.findViewById(R.id.download_item_Name);
      if (name == null) {
        break missingId;
      }

      missingId = "downloadItemSize";
      TextView size = rootView.findViewById(R.id.download_item_Size);
      if (size == null) {
        break missingId;
      }

      missingId = "downloadItemStatus";
      UIDownloadStatuTextView status = rootView.findViewById(R.id.download_item_Status);
      if (status == null) {
        break missingId;
      }

      // All four children were found at this point. The root must itself be a LinearLayout, or the
      // cast throws ClassCastException.
      return new DownloadListStatusItemDialogLayoutBinding((LinearLayout) rootView, icon, name,
          size, status);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
