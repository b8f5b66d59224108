/*
 * Exposes the views of the wifi_sendbook resource as typed fields: an upload status text, a cancel
 * button, an address text and a connection container. The inflate methods inflate the layout and
 * pass its root to bind, which requires a LinearLayout root, looks up four children by ID and
 * either returns the binding or throws a NullPointerException naming the first ID not found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.wifi.SingleLineTextViewEx;
import com.torbedor.read.R;

/**
 * View binding for R.layout.wifi_sendbook. To get a new instance of this class call
 * {@link #inflate}.
 */
public final class WifiSendbookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SingleLineTextViewEx uploadSuccess;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView httpIp;

  @NonNull
  public final LinearLayout wifiConnectLayout;

  public WifiSendbookBinding(@NonNull LinearLayout rootView,
      @NonNull SingleLineTextViewEx uploadSuccess, @NonNull Button cancelButton,
      @NonNull TextView httpIp, @NonNull LinearLayout wifiConnectLayout) {
    this.rootView = rootView;
    this.uploadSuccess = uploadSuccess;
    this.cancelButton = cancelButton;
    this.httpIp = httpIp;
    this.wifiConnectLayout = wifiConnectLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiSendbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wifi_sendbook, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiSendbookBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first, so a failed lookup can report it.
    String missingId;
    missingId: {
      // The reported name is the camel-case form of the resource ID with its double underscores
      // collapsed, so book_shelf__wifi_transfer_window__upload_success is reported as this string.
      missingId = "bookShelfWifiTransferWindowUploadSuccess";
      SingleLineTextViewEx uploadSuccess = (SingleLineTextViewEx) rootView.findViewById(R.id.book_shelf__wifi_transfer_window__upload_success);
      if (uploadSuccess == null) {
        break missingId;
      }

      missingId = "btnCancelOne";
      Button cancelButton = (Button) rootView.findViewById(R.id.btnCancelOne);
      if (cancelButton == null) {
        break missingId;
      }

      missingId = "httpip";
      TextView httpIp = (TextView) rootView.findViewById(R.id.httpip);
      if (httpIp == null) {
        break missingId;
      }

      missingId = "linWifiConnect";
      LinearLayout wifiConnectLayout = (LinearLayout) rootView.findViewById(R.id.linWifiConnect);
      if (wifiConnectLayout == null) {
        break missingId;
      }

      // Built only once all four views are found; because the fields are final, each keeps the
      // same non-null reference for the binding's lifetime.
      return new WifiSendbookBinding((LinearLayout) rootView, uploadSuccess, cancelButton, httpIp,
          wifiConnectLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
