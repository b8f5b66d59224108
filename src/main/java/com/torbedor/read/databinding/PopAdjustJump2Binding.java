/*
 * Collects a SeekBar, a Slider and two TextViews from the pop_adjust_jump2 layout under a
 * LinearLayout root. Inflation happens detached, with an optional addView to the caller's parent,
 * and always ends in bind. bind looks up the four children one after another and throws naming the
 * first missing one; only when all are present does it build the binding.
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

public final class PopAdjustJump2Binding implements ViewBinding {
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

  public PopAdjustJump2Binding(@NonNull LinearLayout rootView,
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
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAdjustJump2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is honoured by the addView below rather than by the inflater, so a null
    // parent is fine only while attachToParent is false.
    View root = inflater.inflate(R.layout.pop_adjust_jump2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAdjustJump2Binding bind(@NonNull View rootView) {
    // Records the name of the required view being looked up, for the exception message.
    String missingId;
    // The checks run in the order disableSkbProgress, readJumpGroupId, readNextChap, readPreChap;
    // a layout missing both of the last two TextViews therefore reports readNextChap.
    missingId: {
      missingId = "disableSkbProgress";
      SeekBar disableSkbProgress = rootView.findViewById(R.id.disable_skbProgress);
      if (disableSkbProgress == null) {
        break missingId;
      }

      missingId = "readJumpGroupId";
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

      // The cast requires the layout's root to be a LinearLayout; otherwise this throws
      // ClassCastException instead of the NullPointerException below.
      return new PopAdjustJump2Binding((LinearLayout) rootView, disableSkbProgress, readJumpGroupId,
          readNextChap, readPreChap);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
