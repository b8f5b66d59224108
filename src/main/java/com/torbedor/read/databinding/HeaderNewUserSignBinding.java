/*
 * Holds typed references to the views of the header_new_user_sign layout, whose root is a
 * LinearLayout with check-in and read-time sections. inflate builds the layout, optionally adds it
 * to a parent, then hands the root to bind. bind finds each of the twelve child views by ID and
 * constructs the binding only when every one exists. All fields are final, so a binding keeps the
 * same view references for its whole life.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.readingprogress.NewUserReadProgressView;

public final class HeaderNewUserSignBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnCheckIn;

  @NonNull
  public final AppCompatTextView btnReadTimeGet;

  @NonNull
  public final ConstraintLayout clHeaderReadTime;

  @NonNull
  public final ConstraintLayout clHeaderSign;

  /**
   * Typed as the app's own horizontal scroll view, so the cast in bind fails if the layout uses a
   * different class for this ID.
   */
  @NonNull
  public final ZYHorizontalScrollView hsvReadTimeTask;

  @NonNull
  public final AppCompatImageView ivReadTimeDecor;

  @NonNull
  public final AppCompatImageView ivSignDecor;

  @NonNull
  public final NewUserReadProgressView pvReadTimeProgress;

  @NonNull
  public final AppCompatTextView tvCheckInLabel;

  @NonNull
  public final AppCompatTextView tvCheckRewards;

  @NonNull
  public final AppCompatTextView tvReadTimeLabel;

  @NonNull
  public final AppCompatTextView tvReadTimeRewardLabel;

  /**
   * Receives views that are already resolved; within this class only bind calls it, and it passes
   * only non-null values.
   */
  public HeaderNewUserSignBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnCheckIn,
      @NonNull AppCompatTextView btnReadTimeGet, @NonNull ConstraintLayout clHeaderReadTime,
      @NonNull ConstraintLayout clHeaderSign, @NonNull ZYHorizontalScrollView hsvReadTimeTask,
      @NonNull AppCompatImageView ivReadTimeDecor, @NonNull AppCompatImageView ivSignDecor,
      @NonNull NewUserReadProgressView pvReadTimeProgress, @NonNull AppCompatTextView tvCheckInLabel,
      @NonNull AppCompatTextView tvCheckRewards, @NonNull AppCompatTextView tvReadTimeLabel,
      @NonNull AppCompatTextView tvReadTimeRewardLabel) {
    this.rootView = rootView;
    this.btnCheckIn = btnCheckIn;
    this.btnReadTimeGet = btnReadTimeGet;
    this.clHeaderReadTime = clHeaderReadTime;
    this.clHeaderSign = clHeaderSign;
    this.hsvReadTimeTask = hsvReadTimeTask;
    this.ivReadTimeDecor = ivReadTimeDecor;
    this.ivSignDecor = ivSignDecor;
    this.pvReadTimeProgress = pvReadTimeProgress;
    this.tvCheckInLabel = tvCheckInLabel;
    this.tvCheckRewards = tvCheckRewards;
    this.tvReadTimeLabel = tvReadTimeLabel;
    this.tvReadTimeRewardLabel = tvReadTimeRewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNewUserSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNewUserSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root by hand afterwards, while the parent still
    // supplies layout params. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.header_new_user_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNewUserSignBinding bind(@NonNull View rootView) {
    String missingId;
    // Labelled block: missingId is set to the field name before each lookup, so a break carries
    // the name of the first view not found and skips every later lookup. For example, if
    // R.id.cl_header_sign is absent, the block exits with missingId set to "clHeaderSign".
    missingId: {
      missingId = "btnCheckIn";
      AppCompatTextView btnCheckIn = (AppCompatTextView) rootView.findViewById(R.id.btn_check_in);
      if (btnCheckIn == null) {
        break missingId;
      }

      missingId = "btnReadTimeGet";
      AppCompatTextView btnReadTimeGet = (AppCompatTextView) rootView.findViewById(R.id.btn_read_time_get);
      if (btnReadTimeGet == null) {
        break missingId;
      }

      missingId = "clHeaderReadTime";
      ConstraintLayout clHeaderReadTime = (ConstraintLayout) rootView.findViewById(R.id.cl_header_read_time);
      if (clHeaderReadTime == null) {
        break missingId;
      }

      missingId = "clHeaderSign";
      ConstraintLayout clHeaderSign = (ConstraintLayout) rootView.findViewById(R.id.cl_header_sign);
      if (clHeaderSign == null) {
        break missingId;
      }

      missingId = "hsvReadTimeTask";
      ZYHorizontalScrollView hsvReadTimeTask = (ZYHorizontalScrollView) rootView.findViewById(R.id.hsv_read_time_task);
      if (hsvReadTimeTask == null) {
        break missingId;
      }

      missingId = "ivReadTimeDecor";
      AppCompatImageView ivReadTimeDecor = (AppCompatImageView) rootView.findViewById(R.id.iv_read_time_decor);
      if (ivReadTimeDecor == null) {
        break missingId;
      }

      missingId = "ivSignDecor";
      AppCompatImageView ivSignDecor = (AppCompatImageView) rootView.findViewById(R.id.iv_sign_decor);
      if (ivSignDecor == null) {
        break missingId;
      }

      missingId = "pvReadTimeProgress";
      NewUserReadProgressView pvReadTimeProgress = (NewUserReadProgressView) rootView.findViewById(R.id.pv_read_time_progress);
      if (pvReadTimeProgress == null) {
        break missingId;
      }

      missingId = "tvCheckInLabel";
      AppCompatTextView tvCheckInLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_check_in_label);
      if (tvCheckInLabel == null) {
        break missingId;
      }

      missingId = "tvCheckRewards";
      AppCompatTextView tvCheckRewards = (AppCompatTextView) rootView.findViewById(R.id.tv_check_rewards);
      if (tvCheckRewards == null) {
        break missingId;
      }

      missingId = "tvReadTimeLabel";
      AppCompatTextView tvReadTimeLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_label);
      if (tvReadTimeLabel == null) {
        break missingId;
      }

      missingId = "tvReadTimeRewardLabel";
      AppCompatTextView tvReadTimeRewardLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_read_time_reward_label);
      if (tvReadTimeRewardLabel == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed.
      return new HeaderNewUserSignBinding((LinearLayout) rootView, btnCheckIn, btnReadTimeGet,
          clHeaderReadTime, clHeaderSign, hsvReadTimeTask, ivReadTimeDecor, ivSignDecor,
          pvReadTimeProgress, tvCheckInLabel, tvCheckRewards, tvReadTimeLabel,
          tvReadTimeRewardLabel);
    }
    // Runs only after a break, and the message names the missing field, for example "Missing
    // required view with ID: clHeaderSign".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
