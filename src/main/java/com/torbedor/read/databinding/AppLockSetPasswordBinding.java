/*
 * Binds the app_lock_set_password layout: a LinearLayout root holding a back ImageView, a
 * LocusPassWordView and two TextViews. Both inflate overloads create the tree and pass its root to
 * bind, which finds each view by id and constructs the binding only when all four exist. The back,
 * locus and remind views use the same resource ids as in AppLockMainBinding, so both classes
 * expose them under the same field names.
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

import com.torbedor.iReader.applock.LocusPassWordView;
import com.torbedor.read.R;

public final class AppLockSetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView locusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  @NonNull
  public final TextView tvResetPassword;

  public AppLockSetPasswordBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackAppLock,
      @NonNull LocusPassWordView locusPassWordView, @NonNull TextView tvLocusRemind,
      @NonNull TextView tvResetPassword) {
    this.rootView = rootView;
    this.ivBackAppLock = ivBackAppLock;
    this.locusPassWordView = locusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
    this.tvResetPassword = tvResetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching, if asked, happens through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_lock_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockSetPasswordBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order, and the first null jumps to the throw with its name; because
    // findViewById searches rootView's whole subtree, the views need not be direct children of the
    // root.
    missingId: {
      id = R.id.iv_back_app_lock;
      ImageView ivBackAppLock = rootView.findViewById(id);
      if (ivBackAppLock == null) {
        missingId = "ivBackAppLock";
        break missingId;
      }

      id = R.id.mLocusPassWordView;
      LocusPassWordView locusPassWordView = rootView.findViewById(id);
      if (locusPassWordView == null) {
        missingId = "mLocusPassWordView";
        break missingId;
      }

      id = R.id.tv_locus_remind;
      TextView tvLocusRemind = rootView.findViewById(id);
      if (tvLocusRemind == null) {
        missingId = "tvLocusRemind";
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = rootView.findViewById(id);
      if (tvResetPassword == null) {
        missingId = "tvResetPassword";
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; binding any other root type
      // fails with a ClassCastException.
      return new AppLockSetPasswordBinding((LinearLayout) rootView, ivBackAppLock,
          locusPassWordView, tvLocusRemind, tvResetPassword);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
