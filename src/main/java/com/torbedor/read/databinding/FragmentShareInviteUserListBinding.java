/*
 * Binds the invite-user-list layout, whose root is a FrameLayout holding a pull-to-refresh view, a
 * RecyclerView, a ViewStub and a TextView, to typed final fields. Both inflate overloads end in
 * bind, which looks each child up by ID in a fixed order and either builds the binding or throws,
 * naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.read.R;

public final class FragmentShareInviteUserListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SlowSwipeRefresh homePullLoading;

  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView tvNoData;

  public FragmentShareInviteUserListBinding(@NonNull FrameLayout rootView,
      @NonNull SlowSwipeRefresh homePullLoading, @NonNull RecyclerView rvContainer,
      @NonNull ViewStub storeLoadingError, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.homePullLoading = homePullLoading;
    this.rvContainer = rvContainer;
    this.storeLoadingError = storeLoadingError;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // needs, while a given parent still supplies layout params. Attaching is done below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_invite_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareInviteUserListBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Any failed lookup breaks to the throw, so the constructor only runs once all four views
    // exist; e.g. with rv_container absent, missingId is "rvContainer" when the break fires.
    missing: {
      missingId = "homePullLoading";
      SlowSwipeRefresh homePullLoading = rootView.findViewById(R.id.home_pull_loading);
      if (homePullLoading == null) {
        break missing;
      }

      missingId = "rvContainer";
      RecyclerView rvContainer = rootView.findViewById(R.id.rv_container);
      if (rvContainer == null) {
        break missing;
      }

      missingId = "storeLoadingError";
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        break missing;
      }

      missingId = "tvNoData";
      TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
      if (tvNoData == null) {
        break missing;
      }

      // The cast fails with ClassCastException if the layout root is not a FrameLayout.
      return new FragmentShareInviteUserListBinding((FrameLayout) rootView, homePullLoading,
          rvContainer, storeLoadingError, tvNoData);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
