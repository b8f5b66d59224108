/*
 * Binds the bind_mail_status_layout layout, whose root must be a ZYShadowLinearLayout, to typed
 * fields for its confirm button and tip text. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds both children by ID and throws at the first one that is
 * missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

public final class BindMailStatusLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final Button statusConfirmButton;

  @NonNull
  public final TextView statusTip1Text;

  public BindMailStatusLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull Button statusConfirmButton, @NonNull TextView statusTip1Text) {
    this.rootView = rootView;
    this.statusConfirmButton = statusConfirmButton;
    this.statusTip1Text = statusTip1Text;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindMailStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the root's layout parameters are generated
    // for that parent while adding it stays under this method's control. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bind_mail_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindMailStatusLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.bind_status_confirm;
      missingId = "bindStatusConfirm";
      Button statusConfirmButton = rootView.findViewById(id);
      if (statusConfirmButton == null) {
        break missingId;
      }

      id = R.id.bind_status_tip1;
      missingId = "bindStatusTip1";
      TextView statusTip1Text = rootView.findViewById(id);
      if (statusTip1Text == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed. A root of another type therefore fails with
      // ClassCastException rather than the missing-view message.
      return new BindMailStatusLayoutBinding((ZYShadowLinearLayout) rootView, statusConfirmButton,
          statusTip1Text);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
