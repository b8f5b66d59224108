/*
 * Binds the store label layout: a LinearLayout root that must contain a LinearLayout with id
 * label_content. The inflate overloads inflate the layout and pass its root to bind. bind finds
 * label_content and builds the binding, or throws a NullPointerException naming labelContent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreLabelLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by id in bind; it is the same object as rootView if the root itself carries id
   * label_content.
   */
  @NonNull
  public final LinearLayout labelContent;

  public StoreLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelContent
      ) {
    this.rootView = rootView;
    this.labelContent = labelContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching supplies layout params from parent while root
    // stays the inflated view; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.store_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreLabelLayoutBinding bind(@NonNull View rootView) {
    // Name of the required view being looked up; reported if it is missing.
    String missingId;
    missingId: {
      missingId = "labelContent";
      LinearLayout labelContent = rootView.findViewById(R.id.label_content);
      if (labelContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new StoreLabelLayoutBinding((LinearLayout) rootView, labelContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
