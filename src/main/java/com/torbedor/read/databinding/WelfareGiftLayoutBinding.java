/*
 * Holds typed references to the views of welfare_gift_layout under a ScrollView root: three
 * ViewStubs (dayStyle, getStyle, loadingErrorViewStub), the homeLoadingProgress FrameLayout, a
 * MaterialProgressBar, the ivHead image, a subtitle TextView and a ZYTitleBar. inflate expands the
 * layout and hands the root to bind. bind finds the eight views by ID in a fixed order, throws
 * NullPointerException naming the first one absent, and builds the instance only when all are
 * found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class WelfareGiftLayoutBinding implements ViewBinding {

  @NonNull public final ScrollView rootView;

  /**
   * The three ViewStub fields keep referring to the stubs. Inflating a stub removes it from its
   * parent, so these references do not lead to the inflated content.
   */
  @NonNull public final ViewStub dayStyle;

  @NonNull public final ViewStub getStyle;

  @NonNull public final FrameLayout homeLoadingProgress;

  @NonNull public final ImageView ivHead;

  @NonNull public final ViewStub loadingErrorViewStub;

  @NonNull public final MaterialProgressBar mdProgress;

  @NonNull public final TextView subTitle;

  @NonNull public final ZYTitleBar title;

  public WelfareGiftLayoutBinding(@NonNull ScrollView rootView, @NonNull ViewStub dayStyle,
      @NonNull ViewStub getStyle, @NonNull FrameLayout homeLoadingProgress,
      @NonNull ImageView ivHead, @NonNull ViewStub loadingErrorViewStub,
      @NonNull MaterialProgressBar mdProgress, @NonNull TextView subTitle,
      @NonNull ZYTitleBar title) {
    this.rootView = rootView;
    this.dayStyle = dayStyle;
    this.getStyle = getStyle;
    this.homeLoadingProgress = homeLoadingProgress;
    this.ivHead = ivHead;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.mdProgress = mdProgress;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelfareGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attaching is the separate addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.welfare_gift_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelfareGiftLayoutBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by name.
    int id;
    String missingName;
    // bind expects the stubs to be still uninflated. An inflated stub has left the hierarchy, so
    // its lookup no longer finds the stub, and bind can fail on day_style, get_style or
    // loading_error_view_stub.
    missingId: {
      id = R.id.day_style;
      missingName = "dayStyle";
      ViewStub dayStyle = rootView.findViewById(id);
      if (dayStyle == null) {
        break missingId;
      }

      id = R.id.get_style;
      missingName = "getStyle";
      ViewStub getStyle = rootView.findViewById(id);
      if (getStyle == null) {
        break missingId;
      }

      id = R.id.home_loading_progress;
      missingName = "homeLoadingProgress";
      FrameLayout homeLoadingProgress = rootView.findViewById(id);
      if (homeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.iv_head;
      missingName = "ivHead";
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      // Example: if day_style through iv_head are found but loading_error_view_stub is absent,
      // missingName is "loadingErrorViewStub" when the break runs. In that case md_progress,
      // sub_title and title are never searched.
      id = R.id.loading_error_view_stub;
      missingName = "loadingErrorViewStub";
      ViewStub loadingErrorViewStub = rootView.findViewById(id);
      if (loadingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.md_progress;
      missingName = "mdProgress";
      MaterialProgressBar mdProgress = rootView.findViewById(id);
      if (mdProgress == null) {
        break missingId;
      }

      id = R.id.sub_title;
      missingName = "subTitle";
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      missingName = "title";
      ZYTitleBar title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups, so a root that is not a ScrollView throws
      // ClassCastException here.
      return new WelfareGiftLayoutBinding((ScrollView) rootView, dayStyle, getStyle,
          homeLoadingProgress, ivHead, loadingErrorViewStub, mdProgress, subTitle, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
