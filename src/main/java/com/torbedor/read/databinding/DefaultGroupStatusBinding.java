/*
 * Binds the default_group_status layout, which is inflated directly into a parent the caller
 * provides; that parent then acts as the root. bind finds, in order, an arrow image, an icon
 * image, a line view, a Button and a TextView beneath it. It either returns them together or
 * throws with the first missing name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DefaultGroupStatusBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View lineV;

  @NonNull
  public final Button status;

  @NonNull
  public final TextView text;

  public DefaultGroupStatusBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView icon, @NonNull View lineV, @NonNull Button status,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.icon = icon;
    this.lineV = lineV;
    this.status = status;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultGroupStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with message parent. Otherwise the views would not be
    // attached anywhere, and bind would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.default_group_status, parent);
    // Binds parent, not the return value of inflate, because the layout's views now live under
    // parent alongside any children it already had. A matching ID already present earlier in
    // parent could be found first.
    return bind(parent);
  }

  @NonNull
  public static DefaultGroupStatusBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      missingId = "icon";
      ImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "lineV";
      View lineV = rootView.findViewById(R.id.line_v);
      if (lineV == null) {
        break missingId;
      }

      missingId = "status";
      Button status = rootView.findViewById(R.id.status);
      if (status == null) {
        break missingId;
      }

      missingId = "text";
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      return new DefaultGroupStatusBinding(rootView, arrow, icon, lineV, status, text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
