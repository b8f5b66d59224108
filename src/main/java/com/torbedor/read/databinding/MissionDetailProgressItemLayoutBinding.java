/*
 * Binds the mission_detail_progress_item layout, whose root is a BottomLineLinearLayout containing
 * one MissionProgressView. Both inflate overloads inflate the layout and pass the result to bind,
 * which looks up the progress view by id and wraps both views.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.MissionProgressView;
import com.torbedor.read.R;

public final class MissionDetailProgressItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  /**
   * Found anywhere under the root by findViewById; bind refuses to build a binding without it.
   */
  @NonNull
  public final MissionProgressView missionDetailProgress;

  public MissionDetailProgressItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull MissionProgressView missionDetailProgress) {
    this.rootView = rootView;
    this.missionDetailProgress = missionDetailProgress;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.mission_detail_progress_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailProgressItemLayoutBinding bind(@NonNull View rootView) {
    // A null result throws NullPointerException naming the binding field, not the resource id; the
    // root is then cast to BottomLineLinearLayout, which throws ClassCastException if the layout
    // root has another type.
    MissionProgressView missionDetailProgress = (MissionProgressView) rootView.findViewById(R.id.mission_detail_progress);
    if (missionDetailProgress == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("missionDetailProgress"));
    }

    return new MissionDetailProgressItemLayoutBinding((BottomLineLinearLayout) rootView,
        missionDetailProgress);
  }
}
