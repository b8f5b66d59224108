/*
 * Gives typed access to the views of the plugin_list_apk_download_manager layout: an
 * ExpandableListView, a LinearLayout and a ZYTitleBar under a ZYShadowBottomLinearLayout root.
 * Both inflate methods end in bind, which can also be called on a view already inflated from that
 * layout. bind looks up each child by ID and throws with the name of the first one it cannot find,
 * so a returned binding never holds a null view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowBottomLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PluginListApkDownloadManagerBinding implements ViewBinding {
  /**
   * bind casts its argument to this type, so a layout whose root is anything else fails there with
   * ClassCastException.
   */
  @NonNull
  public final ZYShadowBottomLinearLayout rootView;

  @NonNull
  public final ExpandableListView apkList;

  @NonNull
  public final LinearLayout downloadTaskIsNone;

  @NonNull
  public final ZYTitleBar publicTitle;

  public PluginListApkDownloadManagerBinding(@NonNull ZYShadowBottomLinearLayout rootView,
      @NonNull ExpandableListView apkList, @NonNull LinearLayout downloadTaskIsNone,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.apkList = apkList;
    this.downloadTaskIsNone = downloadTaskIsNone;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowBottomLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attaching is left
    // to the next step, which is why this call always passes false.
    View root = inflater.inflate(R.layout.plugin_list_apk_download_manager, parent, false);
    // parent must be non-null when attachToParent is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginListApkDownloadManagerBinding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    missingId: {
      missingId = "apkList";
      ExpandableListView apkList = rootView.findViewById(R.id.apkList);
      if (apkList == null) {
        break missingId;
      }

      missingId = "downloadTaskIsNone";
      LinearLayout downloadTaskIsNone = rootView.findViewById(R.id.download_task_is_none);
      if (downloadTaskIsNone == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar publicTitle = rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        break missingId;
      }

      return new PluginListApkDownloadManagerBinding((ZYShadowBottomLinearLayout) rootView, apkList,
          downloadTaskIsNone, publicTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
