/*
 * Binds the cartoon_pop_adjust_view tree, a LinearLayout holding a SeekBar, a Slider and two
 * TextViews, into final fields. Both inflate overloads finish in bind, which walks the four IDs in
 * field order and stops at the first one that resolves to null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class CartoonPopAdjustViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SeekBar disableSkbProgress;

  @NonNull
  public final Slider readJumpGroupId;

  @NonNull
  public final TextView readNextChap;

  @NonNull
  public final TextView readPreChap;

  public CartoonPopAdjustViewBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar disableSkbProgress, @NonNull Slider readJumpGroupId,
      @NonNull TextView readNextChap, @NonNull TextView readPreChap) {
    this.rootView = rootView;
    this.disableSkbProgress = disableSkbProgress;
    this.readJumpGroupId = readJumpGroupId;
    this.readNextChap = readNextChap;
    this.readPreChap = readPreChap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cartoon_pop_adjust_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonPopAdjustViewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    missingId: {
      // The ID disable_skbProgress, like those of readNextChap and readPreChap, mixes case. The
      // R.id constants must match the resource names exactly, so they cannot be changed to lower
      // case unless the layout IDs are renamed too.
      missingId = "disableSkbProgress";
      SeekBar disableSkbProgress = rootView.findViewById(R.id.disable_skbProgress);
      if (disableSkbProgress == null) {
        break missingId;
      }

      missingId = "readJumpGroupId";
      // Slider comes from the ui.extension.view package; this method only looks it up and
      // null-checks it, and sets no range or state on it.
      Slider readJumpGroupId = rootView.findViewById(R.id.read_jump_group_id);
      if (readJumpGroupId == null) {
        break missingId;
      }

      missingId = "readNextChap";
      TextView readNextChap = rootView.findViewById(R.id.read_next_Chap);
      if (readNextChap == null) {
        break missingId;
      }

      missingId = "readPreChap";
      TextView readPreChap = rootView.findViewById(R.id.read_pre_Chap);
      if (readPreChap == null) {
        break missingId;
      }

      return new CartoonPopAdjustViewBinding((LinearLayout) rootView, disableSkbProgress,
          readJumpGroupId, readNextChap, readPreChap);
    }
    // missingId is assigned before every break, so concat always gets a non-null string and the
    // message never contains null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
