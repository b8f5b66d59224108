/*
 * Holds the four child views of download_list_status_item_layout1 (icon, name, size and a
 * UIDownloadStatuTextView status) together with their LinearLayout root. A caller inflates through
 * either inflate overload or binds an existing tree; either way bind resolves every child once,
 * and the final fields keep those references for the binding's lifetime.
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

public final class DownloadListStatusItemLayout1Binding implements ViewBinding {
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

  public DownloadListStatusItemLayout1Binding(@NonNull LinearLayout rootView,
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
  public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadListStatusItemLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent only after inflation, so parent must
    // then be non-null. The parent argument alone still lets the inflater create layout parameters
    // for the root.
    View root = inflater.inflate(R.layout.download_list_status_item_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadListStatusItemLayout1Binding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // Each name is assigned just before its lookup so that a break reports the right one. The
    // names come from the IDs, so a missing size view gives "Missing required view with ID:
    // downloadItemSize".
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

      // Only reachable when no lookup returned null. rootView is cast to LinearLayout, so a tree
      // with a different root class throws ClassCastException.
      return new DownloadListStatusItemLayout1Binding((LinearLayout) rootView, icon, name, size,
          status);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
