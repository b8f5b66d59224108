/*
 * Holds typed references to the four views of the app_lock_main layout, which sits under a
 * LinearLayout root, so callers reach them without repeated lookups. Either inflate overload
 * creates the view tree and hands it to bind; bind can also be called directly on a tree inflated
 * elsewhere. Every field is final and set once in the constructor. An instance exists only when
 * bind found all four views.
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

public final class AppLockMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView ivBackAppLock;

  @NonNull
  public final LocusPassWordView locusPassWordView;

  @NonNull
  public final TextView tvLocusRemind;

  public AppLockMainBinding(@NonNull LinearLayout rootView, @NonNull TextView forgetPassword,
      @NonNull ImageView ivBackAppLock, @NonNull LocusPassWordView locusPassWordView,
      @NonNull TextView tvLocusRemind) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.ivBackAppLock = ivBackAppLock;
    this.locusPassWordView = locusPassWordView;
    this.tvLocusRemind = tvLocusRemind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from the parent
    // without adding the view, and the addView below then attaches it; with attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.app_lock_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, so only the first
    // missing view in this order is reported; the reported name is the field name except for the
    // locus view, which is reported as mLocusPassWordView.
    missingId: {
      id = R.id.forgetPassword;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        missingId = "forgetPassword";
        break missingId;
      }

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

      return new AppLockMainBinding((LinearLayout) rootView, forgetPassword, ivBackAppLock,
          locusPassWordView, tvLocusRemind);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
