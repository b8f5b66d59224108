/*
 * Binds the mission_task_item layout: a BottomLineLinearLayout root with two TextViews and a
 * DotLabelTextView. The inflate overloads inflate the layout without attaching, add it to the
 * parent when asked, and delegate to bind. bind searches the root's subtree for each child in the
 * order task_name, task_reward, task_status, and builds the binding only when all three exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;

public final class MissionTaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final TextView taskName;

  @NonNull
  public final TextView taskReward;

  /**
   * Typed as DotLabelTextView, so bind requires the task_status view to be that class.
   */
  @NonNull
  public final DotLabelTextView taskStatus;

  /**
   * Public, so any caller can build a binding from views it already holds; nothing here checks
   * that they are non-null or belong to rootView.
   */
  public MissionTaskItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull TextView taskName, @NonNull TextView taskReward,
      @NonNull DotLabelTextView taskStatus) {
    this.rootView = rootView;
    this.taskName = taskName;
    this.taskReward = taskReward;
    this.taskStatus = taskStatus;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false gives the root layout params from parent without
    // attaching it; the later addView then uses those params.
    View root = inflater.inflate(R.layout.mission_task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionTaskItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // The first missing child decides the message: if task_reward and task_status are both
    // missing, it reports taskReward.
    missingId: {
      TextView taskName = (TextView) rootView.findViewById(R.id.task_name);
      if (taskName == null) {
        missingId = "taskName";
        break missingId;
      }

      TextView taskReward = (TextView) rootView.findViewById(R.id.task_reward);
      if (taskReward == null) {
        missingId = "taskReward";
        break missingId;
      }

      DotLabelTextView taskStatus = (DotLabelTextView) rootView.findViewById(R.id.task_status);
      if (taskStatus == null) {
        missingId = "taskStatus";
        break missingId;
      }

      // The root cast is done last, so a wrong root type surfaces only after all three children
      // were found.
      return new MissionTaskItemLayoutBinding((BottomLineLinearLayout) rootView, taskName,
          taskReward, taskStatus);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
