/*
 * Gives typed access to the dict_online layout's views: a title bar holding four image controls,
 * one of them a RotateRefreshImageView, and an OutsideWebView, all under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up each required view by ID and hands them to the
 * constructor. The fields are final, so a binding stays tied to the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.RotateRefreshImageView;
import com.torbedor.iReader.online.ui.OutsideWebView;
import com.torbedor.read.R;

public final class DictOnlineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView dictBaiduClose;

  @NonNull
  public final ImageView dictBaiduGoback;

  @NonNull
  public final ImageView dictBaiduGoforward;

  @NonNull
  public final RotateRefreshImageView dictBaiduRefresh;

  @NonNull
  public final LinearLayout dictOnlineTitlebar;

  @NonNull
  public final OutsideWebView dictWebview;

  public DictOnlineBinding(@NonNull LinearLayout rootView, @NonNull ImageView dictBaiduClose,
      @NonNull ImageView dictBaiduGoback, @NonNull ImageView dictBaiduGoforward,
      @NonNull RotateRefreshImageView dictBaiduRefresh, @NonNull LinearLayout dictOnlineTitlebar,
      @NonNull OutsideWebView dictWebview) {
    this.rootView = rootView;
    this.dictBaiduClose = dictBaiduClose;
    this.dictBaiduGoback = dictBaiduGoback;
    this.dictBaiduGoforward = dictBaiduGoforward;
    this.dictBaiduRefresh = dictBaiduRefresh;
    this.dictOnlineTitlebar = dictOnlineTitlebar;
    this.dictWebview = dictWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the inflater returns the layout root itself, while the
    // parent still supplies layout parameters. The root is then attached by hand, so
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.dict_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictOnlineBinding bind(@NonNull View rootView) {
    // Name of the first required view that is not found.
    String missingId;
    // missingId is set before each lookup, so a break leaves it naming the first view that
    // findViewById did not find in rootView or its descendants. When several views are missing,
    // the order of these steps decides which name is reported.
    missingId: {
      missingId = "dictBaiduClose";
      ImageView dictBaiduClose = rootView.findViewById(R.id.dict_baidu_close);
      if (dictBaiduClose == null) {
        break missingId;
      }

      missingId = "dictBaiduGoback";
      ImageView dictBaiduGoback = rootView.findViewById(R.id.dict_baidu_goback);
      if (dictBaiduGoback == null) {
        break missingId;
      }

      missingId = "dictBaiduGoforward";
      ImageView dictBaiduGoforward = rootView.findViewById(R.id.dict_baidu_goforward);
      if (dictBaiduGoforward == null) {
        break missingId;
      }

      missingId = "dictBaiduRefresh";
      RotateRefreshImageView dictBaiduRefresh = rootView.findViewById(R.id.dict_baidu_refresh);
      if (dictBaiduRefresh == null) {
        break missingId;
      }

      missingId = "dictOnlineTitlebar";
      LinearLayout dictOnlineTitlebar = rootView.findViewById(R.id.dict_online_titlebar);
      if (dictOnlineTitlebar == null) {
        break missingId;
      }

      missingId = "dictWebview";
      OutsideWebView dictWebview = rootView.findViewById(R.id.dict_webview);
      if (dictWebview == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast needs a LinearLayout root; any other
      // root type fails here with ClassCastException, not the missing-view error.
      return new DictOnlineBinding((LinearLayout) rootView, dictBaiduClose, dictBaiduGoback,
          dictBaiduGoforward, dictBaiduRefresh, dictOnlineTitlebar, dictWebview);
    }
    // For example, if only the web view is absent, the first five checks pass and the message
    // reads "Missing required view with ID: dictWebview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
