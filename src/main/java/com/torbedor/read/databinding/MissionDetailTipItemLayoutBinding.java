/*
 * Binds the mission_detail_tip_item layout, a LinearLayout root with one TextView. The inflate
 * overloads inflate and optionally attach the root, then delegate to bind, which finds the text
 * view by id and throws if it is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionDetailTipItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Taken from the root's subtree at bind time; the binding keeps this reference for its whole
   * life because the field is final.
   */
  @NonNull
  public final TextView missionDetailTipTv;

  public MissionDetailTipItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView missionDetailTipTv) {
    this.rootView = rootView;
    this.missionDetailTipTv = missionDetailTipTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mission_detail_tip_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionDetailTipItemLayoutBinding bind(@NonNull View rootView) {
    TextView missionDetailTipTv = (TextView) rootView.findViewById(R.id.mission_detail_tip_tv);
    if (missionDetailTipTv == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("missionDetailTipTv"));
    }

    // The root cast assumes the layout's top element is a LinearLayout or a subclass; otherwise
    // ClassCastException is thrown here, after the child lookup has already succeeded.
    return new MissionDetailTipItemLayoutBinding((LinearLayout) rootView, missionDetailTipTv);
  }
}
