/*
 * Binds the views of the loading_error_page_layout resource: a LinearLayout root, an inner
 * container, an image and a text view. An instance comes from inflate, which builds the hierarchy
 * and passes its root to bind, or from bind on a view inflated elsewhere. bind looks up each field
 * by ID and throws if any is absent, so no field of a constructed binding is null.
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

import com.torbedor.read.R;

public final class LoadingErrorPageLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout netErrorContainer;

  @NonNull
  public final ImageView netErrorIv;

  @NonNull
  public final TextView netErrorTv;

  public LoadingErrorPageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout netErrorContainer, @NonNull ImageView netErrorIv,
      @NonNull TextView netErrorTv) {
    this.rootView = rootView;
    this.netErrorContainer = netErrorContainer;
    this.netErrorIv = netErrorIv;
    this.netErrorTv = netErrorTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for root. Attaching is
    // left to addView below, which throws NullPointerException if attachToParent is true but
    // parent is null.
    View root = inflater.inflate(R.layout.loading_error_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingErrorPageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // A failed lookup breaks out to the throw with missingId naming that view. So if net_error_iv
    // is absent, the message ends in netErrorIv and net_error_tv is never searched.
    missingId: {
      missingId = "netErrorContainer";
      LinearLayout netErrorContainer = rootView.findViewById(R.id.net_error_container);
      if (netErrorContainer == null) {
        break missingId;
      }

      missingId = "netErrorIv";
      ImageView netErrorIv = rootView.findViewById(R.id.net_error_iv);
      if (netErrorIv == null) {
        break missingId;
      }

      missingId = "netErrorTv";
      TextView netErrorTv = rootView.findViewById(R.id.net_error_tv);
      if (netErrorTv == null) {
        break missingId;
      }

      return new LoadingErrorPageLayoutBinding((LinearLayout) rootView, netErrorContainer,
          netErrorIv, netErrorTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
