/*
 * Binds the mission_detail_reward_gird_item layout: a LinearLayout root and one LimitGridView
 * found beneath it. inflate builds the tree, optionally adds it to a parent, and hands it to bind;
 * bind can also be called directly on an existing root.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.general.LimitGridView;
import com.torbedor.read.R;

public final class MissionDetailRewardGirdItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Non-null after bind, since bind throws before construction when the grid view is absent.
   */
  @NonNull
  public final LimitGridView missionDetailRewardGirdView;

  public MissionDetailRewardGirdItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LimitGridView missionDetailRewardGirdView) {
    this.rootView = rootView;
    this.missionDetailRewardGirdView = missionDetailRewardGirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the result is the inflated root rather than the parent;
    // attaching, when asked, is done by addView on the next lines.
    View root = inflater.inflate(R.layout.mission_detail_reward_gird_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailRewardGirdItemLayoutBinding bind(@NonNull View rootView) {
    // The cast happens before the null check, so a view with this id but of another class causes
    // ClassCastException rather than the missing-view message.
    LimitGridView missionDetailRewardGirdView = (LimitGridView) rootView.findViewById(R.id.mission_detail_reward_gird_view);
    if (missionDetailRewardGirdView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("missionDetailRewardGirdView"));
    }

    return new MissionDetailRewardGirdItemLayoutBinding((LinearLayout) rootView,
        missionDetailRewardGirdView);
  }
}
