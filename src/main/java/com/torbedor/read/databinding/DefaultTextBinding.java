/*
 * Binds the default_text layout: a LinearLayout root and one TextView child found by ID. Both
 * inflate overloads end in bind, which keeps the labeled-block pattern even for a single lookup. A
 * missing child therefore throws a NullPointerException naming defualtText.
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

public final class DefaultTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defualtText;

  public DefaultTextBinding(@NonNull LinearLayout rootView, @NonNull TextView defualtText) {
    this.rootView = rootView;
    this.defualtText = defualtText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added with
    // parent.addView rather than by the inflater.
    View root = inflater.inflate(R.layout.default_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTextBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "defualtText";
      TextView defualtText = rootView.findViewById(R.id.defualt_text);
      if (defualtText == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout. The TextView is stored as found.
      return new DefaultTextBinding((LinearLayout) rootView, defualtText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
