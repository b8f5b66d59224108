/*
 * Holds typed references to the views of the item_task layout so callers avoid repeated lookups.
 * Either inflate overload inflates the layout and hands the new root to bind. bind looks up each
 * child by ID in a fixed order and either builds the binding or throws, naming the first child it
 * cannot find. Instances hold no state beyond final view references set once in the constructor.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView tvClaim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoneProgress;

  @NonNull
  public final AppCompatTextView tvIvouchers;

  @NonNull
  public final TextView tvTitle;

  public ItemTaskBinding(@NonNull ConstraintLayout rootView, @NonNull View divider2,
      @NonNull TextView tvClaim, @NonNull TextView tvDesc, @NonNull TextView tvDoneProgress,
      @NonNull AppCompatTextView tvIvouchers, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider2 = divider2;
    this.tvClaim = tvClaim;
    this.tvDesc = tvDesc;
    this.tvDoneProgress = tvDoneProgress;
    this.tvIvouchers = tvIvouchers;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params for the root, and
    // any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so a missing view can be reported.
    String missingId;
    // A lookup that returns null breaks out of this block, which skips the constructor call and
    // reaches the throw with missingId still naming that view; e.g. if tv_desc is absent, the
    // message ends with "tvDesc".
    missingId: {
      missingId = "divider2";
      View divider2 = rootView.findViewById(R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      missingId = "tvClaim";
      TextView tvClaim = rootView.findViewById(R.id.tv_claim);
      if (tvClaim == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      missingId = "tvDoneProgress";
      TextView tvDoneProgress = rootView.findViewById(R.id.tv_done_progress);
      if (tvDoneProgress == null) {
        break missingId;
      }

      missingId = "tvIvouchers";
      AppCompatTextView tvIvouchers = rootView.findViewById(R.id.tv_ivouchers);
      if (tvIvouchers == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Every child was found; the cast assumes the layout's root is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new ItemTaskBinding((ConstraintLayout) rootView, divider2, tvClaim, tvDesc,
          tvDoneProgress, tvIvouchers, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
