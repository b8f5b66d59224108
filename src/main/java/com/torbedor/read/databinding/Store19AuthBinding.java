/*
 * Binds the store_19_auth layout, a LinearLayout root holding one TextView, tv_store_auth. inflate
 * creates the tree without attaching it, then bind finds that TextView and throws
 * NullPointerException naming "tvStoreAuth" if it is absent.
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

public final class Store19AuthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvStoreAuth;

  public Store19AuthBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStoreAuth) {
    this.rootView = rootView;
    this.tvStoreAuth = tvStoreAuth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Store19AuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the returned root is the layout's own LinearLayout; a given parent
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.store_19_auth, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView runs on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Store19AuthBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "tvStoreAuth";
      TextView tvStoreAuth = rootView.findViewById(R.id.tv_store_auth);
      if (tvStoreAuth == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new Store19AuthBinding((LinearLayout) rootView, tvStoreAuth);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
