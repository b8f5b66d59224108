/*
 * Binds the views of the mission_detail layout: a ZYShadowLinearLayout root, a view stub, a
 * RecyclerView, a SwipeRefreshLayout and a ZYTitleBar. Callers either inflate the layout through
 * one of the two inflate overloads, which both end in bind, or call bind on a tree they already
 * hold. bind looks each child up by id in a fixed order and builds the binding, whose fields are
 * final, only when all four children are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class MissionDetailLayoutBinding implements ViewBinding {
  /**
   * The root is the inflated layout itself; bind casts it to ZYShadowLinearLayout, so a root of
   * any other class fails with ClassCastException.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  /**
   * Holds the stub as it was found at bind time; an inflated ViewStub replaces itself in its
   * parent, so bind succeeds only on a tree whose stub has not been inflated yet.
   */
  @NonNull
  public final ViewStub loadingErrorViewStub;

  @NonNull
  public final RecyclerView missionDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout missionDetailSwipeRefreshLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Stores the given views without checking them; the NonNull annotations are not enforced at run
   * time, so a direct caller must pass views from the same tree as rootView.
   */
  public MissionDetailLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull ViewStub loadingErrorViewStub, @NonNull RecyclerView missionDetailRecyclerView,
      @NonNull SwipeRefreshLayout missionDetailSwipeRefreshLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.loadingErrorViewStub = loadingErrorViewStub;
    this.missionDetailRecyclerView = missionDetailRecyclerView;
    this.missionDetailSwipeRefreshLayout = missionDetailSwipeRefreshLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot stays false
    // so that attaching happens only below; when attachToParent is true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mission_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // Lookups run in declaration order and the first missing view wins: if both the recycler view
    // and the title bar are absent, the message names missionDetailRecyclerView.
    missingId: {
      ViewStub loadingErrorViewStub = (ViewStub) rootView.findViewById(R.id.loading_error_view_stub);
      if (loadingErrorViewStub == null) {
        missingId = "loadingErrorViewStub";
        break missingId;
      }

      RecyclerView missionDetailRecyclerView = (RecyclerView) rootView.findViewById(R.id.mission_detail_recycler_view);
      if (missionDetailRecyclerView == null) {
        missingId = "missionDetailRecyclerView";
        break missingId;
      }

      SwipeRefreshLayout missionDetailSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.mission_detail_swipe_refresh_layout);
      if (missionDetailSwipeRefreshLayout == null) {
        missingId = "missionDetailSwipeRefreshLayout";
        break missingId;
      }

      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      return new MissionDetailLayoutBinding((ZYShadowLinearLayout) rootView, loadingErrorViewStub,
          missionDetailRecyclerView, missionDetailSwipeRefreshLayout, publicTitle);
    }
    // Reached only by a break, so missingId is always assigned here; the exception is thrown
    // instead of returning a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
