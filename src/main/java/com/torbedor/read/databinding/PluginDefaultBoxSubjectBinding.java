/*
 * Binds plugin_default_box_subject, pairing two TextViews found by ID__plugin_subject and
 * ID__plugin_subject_value under a LinearLayout root. Both inflate overloads go through bind,
 * which checks the ids in order and throws on the first absent one. A returned holder therefore
 * has both fields set.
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

import com.torbedor.read.R;

public final class PluginDefaultBoxSubjectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView subjectValue;

  public PluginDefaultBoxSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subject, @NonNull TextView subjectValue) {
    this.rootView = rootView;
    this.subject = subject;
    this.subjectValue = subjectValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching follows separately and calls
    // addView on parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.plugin_default_box_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PluginDefaultBoxSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    missing: {
      // The reported name drops the double underscore of the id, so a missing ID__plugin_subject
      // yields "Missing required view with ID: IDPluginSubject".
      missingId = "IDPluginSubject";
      TextView subject = rootView.findViewById(R.id.ID__plugin_subject);
      if (subject == null) {
        break missing;
      }

      missingId = "IDPluginSubjectValue";
      TextView subjectValue = rootView.findViewById(R.id.ID__plugin_subject_value);
      if (subjectValue == null) {
        break missing;
      }

      return new PluginDefaultBoxSubjectBinding((LinearLayout) rootView, subject, subjectValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
