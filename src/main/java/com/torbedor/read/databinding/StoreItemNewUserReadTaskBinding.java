/*
 * Inflates or wraps the store_item_new_user_read_task layout and keeps typed references to its
 * LinearLayout root and seven children: a header ConstraintLayout, a ZYHorizontalScrollView, a
 * NewUserReadProgressView, an image view and three AppCompatTextViews. Both inflate overloads
 * funnel into bind, which looks up every child by ID under the root in field order. It returns a
 * binding only when all seven lookups succeed, and otherwise throws a NullPointerException naming
 * the first one that failed. Fields are final and set once by the constructor, so each binding
 * holds the views found at bind time.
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

public final class StoreItemNewUserReadTaskBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * An AppCompatTextView despite the btn prefix, so the view under btn_read_time_get must be one
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView btnReadTimeGet;

  @NonNull
  public final ConstraintLayout clHeaderReadTime;

  /**
   * Its type comes from a different package than this binding, and the view at hsv_read_time_task
   * must be an instance of it for the typed lookup to succeed.
   */
  @NonNull
  public final ZYHorizontalScrollView hsvReadTimeTask;

  @NonNull
  public final AppCompatImageView ivReadTimeDecor;

  @NonNull
  public final NewUserReadProgressView pvReadTimeProgress;

  @NonNull
  public final AppCompatTextView tvReadTimeLabel;

  @NonNull
  public final AppCompatTextView tvReadTimeRewardLabel;

  public StoreItemNewUserReadTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnReadTimeGet,
      @NonNull ConstraintLayout clHeaderReadTime,
      @NonNull ZYHorizontalScrollView hsvReadTimeTask,
      @NonNull AppCompatImageView ivReadTimeDecor,
      @NonNull NewUserReadProgressView pvReadTimeProgress,
      @NonNull AppCompatTextView tvReadTimeLabel,
      @NonNull AppCompatTextView tvReadTimeRewardLabel) {
    this.rootView = rootView;
    this.btnReadTimeGet = btnReadTimeGet;
    this.clHeaderReadTime = clHeaderReadTime;
    this.hsvReadTimeTask = hsvReadTimeTask;
    this.ivReadTimeDecor = ivReadTimeDecor;
    this.pvReadTimeProgress = pvReadTimeProgress;
    this.tvReadTimeLabel = tvReadTimeLabel;
    this.tvReadTimeRewardLabel = tvReadTimeRewardLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params only, and attachment happens in the
   * addView step, which throws if attachToParent is true and the parent is null.
   */
  @NonNull
  public static StoreItemNewUserReadTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_new_user_read_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemNewUserReadTaskBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its binding name for the error message.
    int id;
    String missingId;
    missingId: {
      // The lookup order decides the error: if btn_read_time_get and tv_read_time_label are both
      // absent, the message names btnReadTimeGet.
      id = R.id.btn_read_time_get;
      AppCompatTextView btnReadTimeGet = rootView.findViewById(id);
      if (btnReadTimeGet == null) {
        missingId = "btnReadTimeGet";
        break missingId;
      }

      // findViewById searches the root and all its descendants, so views nested inside
      // clHeaderReadTime resolve from the root without stepping through the header.
      id = R.id.cl_header_read_time;
      ConstraintLayout clHeaderReadTime = rootView.findViewById(id);
      if (clHeaderReadTime == null) {
        missingId = "clHeaderReadTime";
        break missingId;
      }

      id = R.id.hsv_read_time_task;
      ZYHorizontalScrollView hsvReadTimeTask = rootView.findViewById(id);
      if (hsvReadTimeTask == null) {
        missingId = "hsvReadTimeTask";
        break missingId;
      }

      id = R.id.iv_read_time_decor;
      AppCompatImageView ivReadTimeDecor = rootView.findViewById(id);
      if (ivReadTimeDecor == null) {
        missingId = "ivReadTimeDecor";
        break missingId;
      }

      // If this lookup fails, neither label below it is checked.
      id = R.id.pv_read_time_progress;
      NewUserReadProgressView pvReadTimeProgress = rootView.findViewById(id);
      if (pvReadTimeProgress == null) {
        missingId = "pvReadTimeProgress";
        break missingId;
      }

      id = R.id.tv_read_time_label;
      AppCompatTextView tvReadTimeLabel = rootView.findViewById(id);
      if (tvReadTimeLabel == null) {
        missingId = "tvReadTimeLabel";
        break missingId;
      }

      id = R.id.tv_read_time_reward_label;
      AppCompatTextView tvReadTimeRewardLabel = rootView.findViewById(id);
      if (tvReadTimeRewardLabel == null) {
        missingId = "tvReadTimeRewardLabel";
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new StoreItemNewUserReadTaskBinding((LinearLayout) rootView, btnReadTimeGet,
          clHeaderReadTime, hsvReadTimeTask, ivReadTimeDecor, pvReadTimeProgress, tvReadTimeLabel,
          tvReadTimeRewardLabel);
    }
    // Example: a root lacking pv_read_time_progress but holding the four views before it yields
    // "Missing required view with ID: pvReadTimeProgress".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
