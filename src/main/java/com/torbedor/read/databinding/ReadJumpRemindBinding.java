/*
 * Binds the jump-reminder layout, rooted at a LinearLayout, to two TextViews and an ImageView
 * found by id. Both inflate overloads produce a new root and pass it to bind. bind returns a
 * complete binding or throws, naming the first view it could not find.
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

public final class ReadJumpRemindBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView readChapCurrJump;

  @NonNull
  public final TextView readChapName;

  @NonNull
  public final ImageView readJumpReset;

  public ReadJumpRemindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView readChapCurrJump, @NonNull TextView readChapName,
      @NonNull ImageView readJumpReset) {
    this.rootView = rootView;
    this.readChapCurrJump = readChapCurrJump;
    this.readChapName = readChapName;
    this.readJumpReset = readJumpReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadJumpRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. The addView below attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.read_jump_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadJumpRemindBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // The ids read_chap_currJump and read_chap_Name must match the layout exactly, mixed case
    // included. If only the second is absent, the message ends in "readChapName".
    missingId: {
      id = R.id.read_chap_currJump;
      missingId = "readChapCurrJump";
      TextView readChapCurrJump = rootView.findViewById(id);
      if (readChapCurrJump == null) {
        break missingId;
      }

      id = R.id.read_chap_Name;
      missingId = "readChapName";
      TextView readChapName = rootView.findViewById(id);
      if (readChapName == null) {
        break missingId;
      }

      id = R.id.read_jump_reset;
      missingId = "readJumpReset";
      // A view with this id that is not an ImageView throws ClassCastException here rather than
      // the missing-view message.
      ImageView readJumpReset = rootView.findViewById(id);
      if (readJumpReset == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException after all
      // three children were found.
      return new ReadJumpRemindBinding((LinearLayout) rootView, readChapCurrJump, readChapName,
          readJumpReset);
    }
    // Reached only through a break, carrying the binding name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
