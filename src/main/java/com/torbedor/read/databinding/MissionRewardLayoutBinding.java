/*
 * Binds the mission_reward layout: a FrameLayout root holding a view stub, a StoreVerRecycleView
 * and a SlowSwipeRefresh. inflate builds and optionally attaches the tree, then bind finds the
 * three children by id in order. Any absence aborts with a NullPointerException, and success
 * yields a binding with final fields whose getRoot returns the FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.SlowSwipeRefresh;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreVerRecycleView;
import com.torbedor.read.R;

public final class MissionRewardLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The stub can be found only before it is inflated, because a ViewStub replaces itself in its
   * parent on inflation; binding an already inflated tree fails at this lookup.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final StoreVerRecycleView missionRecyclerView;

  @NonNull
  public final SlowSwipeRefresh missionSwipeRefreshLayout;

  public MissionRewardLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub loadingErrorViewStub, @NonNull StoreVerRecycleView missionRecyclerView,
      @NonNull SlowSwipeRefresh missionSwipeRefreshLayout) {
    this.rootView = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionRecyclerView = missionRecyclerView;
    this.missionSwipeRefreshLayout = missionSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; layout params declared on the root element are
    // not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_reward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionRewardLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // The three checks share one exit: a missing view assigns its name and breaks to the throw,
    // while finding all three reaches the return. If the stub is missing, the recycler and refresh
    // views are not looked up.
    missingId: {
      ViewStub loadingErrorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        missingId = "loadingErrorViewStub";
        break missingId;
      }

      // The cast needs the view at mission_recycler_view to be a StoreVerRecycleView; a view of
      // another class with that id throws ClassCastException before the null check.
      StoreVerRecycleView missionRecyclerView = (StoreVerRecycleView) rootView.findViewById(R.id.mission_recycler_view);
      if (missionRecyclerView == null) {
        missingId = "missionRecyclerView";
        break missingId;
      }

      SlowSwipeRefresh missionSwipeRefreshLayout = (SlowSwipeRefresh) rootView.findViewById(R.id.mission_swipe_refresh_layout);
      if (missionSwipeRefreshLayout == null) {
        missingId = "missionSwipeRefreshLayout";
        break missingId;
      }

      return new MissionRewardLayoutBinding((FrameLayout) rootView, loadingErrorViewStub,
          missionRecyclerView, missionSwipeRefreshLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
