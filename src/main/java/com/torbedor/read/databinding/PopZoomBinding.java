/*
 * Binds the pop_zoom layout. Either inflate overload builds its view tree and passes the root to
 * bind, which finds the Line_SwitchButton and the Line_Aliquots by ID and stores them with the
 * LinearLayout root in final fields. A binding returned by bind holds only views that were found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.Line_Aliquots;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.read.R;

public final class PopZoomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Line_SwitchButton settingReadDisableZoom;

  @NonNull
  public final Line_Aliquots zoomLayout;

  public PopZoomBinding(@NonNull LinearLayout rootView,
      @NonNull Line_SwitchButton settingReadDisableZoom, @NonNull Line_Aliquots zoomLayout) {
    this.rootView = rootView;
    this.settingReadDisableZoom = settingReadDisableZoom;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopZoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand afterwards, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopZoomBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    missingId: {
      Line_SwitchButton settingReadDisableZoom = rootView.findViewById(R.id.setting_read_disable_zoom_id);
      if (settingReadDisableZoom == null) {
        missingId = "settingReadDisableZoomId";
        break missingId;
      }

      Line_Aliquots zoomLayout = rootView.findViewById(R.id.zoom_layout);
      if (zoomLayout == null) {
        missingId = "zoomLayout";
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new PopZoomBinding((LinearLayout) rootView, settingReadDisableZoom, zoomLayout);
    }
    // The ID text is in camel case: a missing R.id.setting_read_disable_zoom_id reports
    // "settingReadDisableZoomId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
