/*
 * Binds the interstitial ad layout's container LinearLayout and two TextViews under a given root.
 * inflate requires a non-null parent, places the layout's views under it and binds the parent
 * itself, so getRoot returns the caller's container. bind checks the three views in a fixed order
 * and throws on the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadInterstitialAdLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout adViewRoot;

  @NonNull
  public final TextView tvAdWatchVideo;

  @NonNull
  public final TextView tvDefault;

  public ReadInterstitialAdLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout adViewRoot, @NonNull TextView tvAdWatchVideo,
      @NonNull TextView tvDefault) {
    this.rootView = rootView;
    this.adViewRoot = adViewRoot;
    this.tvAdWatchVideo = tvAdWatchVideo;
    this.tvDefault = tvDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Order decides the report. If ad_view_root and tv_default are both missing, only "adViewRoot"
    // appears in the message, and tv_default is never looked up.
    missingId: {
      id = R.id.ad_view_root;
      missingId = "adViewRoot";
      // A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout adViewRoot = rootView.findViewById(id);
      if (adViewRoot == null) {
        break missingId;
      }

      id = R.id.tv_ad_watch_video;
      missingId = "tvAdWatchVideo";
      TextView tvAdWatchVideo = rootView.findViewById(id);
      if (tvAdWatchVideo == null) {
        break missingId;
      }

      id = R.id.tv_default;
      missingId = "tvDefault";
      TextView tvDefault = rootView.findViewById(id);
      if (tvDefault == null) {
        break missingId;
      }

      return new ReadInterstitialAdLayoutBinding(rootView, adViewRoot, tvAdWatchVideo, tvDefault);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReadInterstitialAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Without this check, a null parent would pass straight to bind and fail on its first
      // findViewById call.
      throw new NullPointerException("parent");
    }
    // A non-null root makes this overload attach the inflated views to parent, so bind must search
    // parent rather than the returned view.
    inflater.inflate(R.layout.read_interstitial_ad_layout, parent);
    return bind(parent);
  }
}
