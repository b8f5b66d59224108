/*
 * Binds the plain text alert layout, a RelativeLayout root and one TextView looked up by the
 * delete_source_show ID. Both inflate overloads end in bind, which throws a NullPointerException
 * naming "deleteSourceShow" if that view is absent and otherwise wraps the two views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertTxtBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView deleteSourceShow;

  /**
   * Stores the views unchecked; only instances that come from bind are known to have non-null
   * fields.
   */
  public AlertTxtBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteSourceShow) {
    this.rootView = rootView;
    this.deleteSourceShow = deleteSourceShow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTxtBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root itself below. Passing attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_txt_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTxtBaseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "deleteSourceShow";
      TextView deleteSourceShow = (TextView) rootView.findViewById(R.id.delete_source_show);
      if (deleteSourceShow == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AlertTxtBaseBinding((RelativeLayout) rootView, deleteSourceShow);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
