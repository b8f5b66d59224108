/*
 * Binds the mission_level_item layout: a LinearLayout root with three TextViews and a ProgressBar.
 * Both inflate overloads end in bind. bind resolves the four children by id in a fixed order
 * inside a labelled block and either returns a complete binding or throws, naming the first view
 * it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class MissionLevelItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView userExp;

  @NonNull
  public final TextView userLevel;

  /**
   * The view under user_level_progress must be a ProgressBar or a subclass, or the cast in bind
   * fails.
   */
  @NonNull
  public final ProgressBar userLevelProgress;

  @NonNull
  public final TextView userNextLevel;

  /**
   * Assigns the root and the four child views as given; lookup and validation happen only in bind,
   * not here.
   */
  public MissionLevelItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView userExp,
      @NonNull TextView userLevel, @NonNull ProgressBar userLevelProgress,
      @NonNull TextView userNextLevel) {
    this.rootView = rootView;
    this.userExp = userExp;
    this.userLevel = userLevel;
    this.userLevelProgress = userLevelProgress;
    this.userNextLevel = userNextLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false; if attachToParent is true, the root
    // is then added at the end of parent via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mission_level_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionLevelItemLayoutBinding bind(@NonNull View rootView) {
    // Each missing view leaves the block with its binding name set.
    String missingId;
    // Only the return inside the block skips the throw below; each failed lookup sets missingId
    // and breaks out, so later lookups are skipped. With user_exp present and user_level missing,
    // the exception reads "Missing required view with ID: userLevel" and user_level_progress is
    // never searched.
    missingId: {
      TextView userExp = (TextView) rootView.findViewById(R.id.user_exp);
      if (userExp == null) {
        missingId = "userExp";
        break missingId;
      }

      TextView userLevel = (TextView) rootView.findViewById(R.id.user_level);
      if (userLevel == null) {
        missingId = "userLevel";
        break missingId;
      }

      ProgressBar userLevelProgress = (ProgressBar) rootView.findViewById(R.id.user_level_progress);
      if (userLevelProgress == null) {
        missingId = "userLevelProgress";
        break missingId;
      }

      TextView userNextLevel = (TextView) rootView.findViewById(R.id.user_next_level);
      if (userNextLevel == null) {
        missingId = "userNextLevel";
        break missingId;
      }

      return new MissionLevelItemLayoutBinding((LinearLayout) rootView, userExp, userLevel,
          userLevelProgress, userNextLevel);
    }
    // missingId holds the binding field name, such as userNextLevel, not the resource name
    // user_next_level.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
