/*
 * Gives typed access to the views of task_item_layout: two images, five text views and a nested
 * LinearLayout under a LinearLayout root, each in a final field. The inflate overloads create the
 * tree and delegate to bind. bind resolves all eight children by id before calling the
 * constructor, so it never returns a binding with only some of them found. No state is kept beyond
 * these references.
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

import com.torbedor.read.R;

public final class TaskItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrayBottom;

  /**
   * A LinearLayout inside the root, distinct from rootView unless the root itself carries
   * layout_signined_item.
   */
  @NonNull
  public final LinearLayout layoutSigninedItem;

  @NonNull
  public final TextView taskItemReward;

  @NonNull
  public final ImageView taskItemRewardPic;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDoneProgress;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskVouchers;

  /**
   * Assigns the nine references without checks; callers that skip bind must supply non-null views
   * themselves.
   */
  public TaskItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrayBottom,
      @NonNull LinearLayout layoutSigninedItem, @NonNull TextView taskItemReward,
      @NonNull ImageView taskItemRewardPic, @NonNull TextView tvClaim,
      @NonNull TextView tvDoneProgress, @NonNull TextView tvTaskDesc,
      @NonNull TextView tvTaskVouchers) {
    this.rootView = rootView;
    this.ivArrayBottom = ivArrayBottom;
    this.layoutSigninedItem = layoutSigninedItem;
    this.taskItemReward = taskItemReward;
    this.taskItemRewardPic = taskItemRewardPic;
    this.tvClaim = tvClaim;
    this.tvDoneProgress = tvDoneProgress;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskVouchers = tvTaskVouchers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent, so it is
    // neither attached nor given params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is requested separately after inflation, so bind always runs on the layout's own
    // root rather than on the parent that the inflater would return when attaching.
    View root = inflater.inflate(R.layout.task_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskItemLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    // The eight lookups run in field order; with every view present except tv_done_progress, the
    // first five succeed, missingId ends as "tvDoneProgress", and the last two ids are never
    // searched.
    missingId: {
      missingId = "ivArrayBottom";
      ImageView ivArrayBottom = rootView.findViewById(R.id.iv_array_bottom);
      if (ivArrayBottom == null) {
        break missingId;
      }

      missingId = "layoutSigninedItem";
      LinearLayout layoutSigninedItem = rootView.findViewById(R.id.layout_signined_item);
      if (layoutSigninedItem == null) {
        break missingId;
      }

      missingId = "taskItemReward";
      TextView taskItemReward = rootView.findViewById(R.id.task_item_reward);
      if (taskItemReward == null) {
        break missingId;
      }

      missingId = "taskItemRewardPic";
      ImageView taskItemRewardPic = rootView.findViewById(R.id.task_item_reward_pic);
      if (taskItemRewardPic == null) {
        break missingId;
      }

      missingId = "tvClaim";
      TextView tvClaim = rootView.findViewById(R.id.tv_claim);
      if (tvClaim == null) {
        break missingId;
      }

      missingId = "tvDoneProgress";
      TextView tvDoneProgress = rootView.findViewById(R.id.tv_done_progress);
      if (tvDoneProgress == null) {
        break missingId;
      }

      missingId = "tvTaskDesc";
      TextView tvTaskDesc = rootView.findViewById(R.id.tv_task_desc);
      if (tvTaskDesc == null) {
        break missingId;
      }

      missingId = "tvTaskVouchers";
      TextView tvTaskVouchers = rootView.findViewById(R.id.tv_task_vouchers);
      if (tvTaskVouchers == null) {
        break missingId;
      }

      return new TaskItemLayoutBinding((LinearLayout) rootView, ivArrayBottom, layoutSigninedItem,
          taskItemReward, taskItemRewardPic, tvClaim, tvDoneProgress, tvTaskDesc, tvTaskVouchers);
    }
    // Reached only through a break, so missingId is always the name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
