/*
 * Binds cloud_note_book_item: a LinearLayout root holding a cover ImageView, three text views and
 * an inner LinearLayout. The inflate overloads create the tree and hand it to bind, which looks up
 * the five children by id in order. bind builds the binding only when all are found and otherwise
 * throws a NullPointerException with the first missing field's name. Each binding keeps its own
 * final references, so it can be held alongside its view for repeated access without further
 * lookups.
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

public final class CloudNoteBookItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cloudNoteBookCover;

  @NonNull
  public final TextView cloudNoteBookNum;

  @NonNull
  public final TextView cloudNoteBookTime;

  @NonNull
  public final TextView cloudNoteName;

  /**
   * An inner LinearLayout found by R.id.lineBg, separate from rootView unless the root carries
   * that id itself.
   */
  @NonNull
  public final LinearLayout lineBg;

  /**
   * Takes the views as given. bind is the only path here that checks they exist.
   */
  public CloudNoteBookItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudNoteBookCover, @NonNull TextView cloudNoteBookNum,
      @NonNull TextView cloudNoteBookTime, @NonNull TextView cloudNoteName,
      @NonNull LinearLayout lineBg) {
    this.rootView = rootView;
    this.cloudNoteBookCover = cloudNoteBookCover;
    this.cloudNoteBookNum = cloudNoteBookNum;
    this.cloudNoteBookTime = cloudNoteBookTime;
    this.cloudNoteName = cloudNoteName;
    this.lineBg = lineBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is not attached, and its XML layout
    // params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false, then adding manually when asked, keeps the returned root
    // the item view rather than parent.
    View root = inflater.inflate(R.layout.cloud_note_book_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookItemBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Lookups go cover, num, time, name, lineBg. If cloudNoteBookTime is the only one missing,
      // the first two succeed, missingId is "cloudNoteBookTime", and the name and lineBg lookups
      // never run.
      missingId = "cloudNoteBookCover";
      ImageView cloudNoteBookCover = rootView.findViewById(R.id.cloudNoteBookCover);
      if (cloudNoteBookCover == null) {
        break missingId;
      }

      missingId = "cloudNoteBookNum";
      TextView cloudNoteBookNum = rootView.findViewById(R.id.cloudNoteBookNum);
      if (cloudNoteBookNum == null) {
        break missingId;
      }

      missingId = "cloudNoteBookTime";
      TextView cloudNoteBookTime = rootView.findViewById(R.id.cloudNoteBookTime);
      if (cloudNoteBookTime == null) {
        break missingId;
      }

      missingId = "cloudNoteName";
      TextView cloudNoteName = rootView.findViewById(R.id.cloudNoteName);
      if (cloudNoteName == null) {
        break missingId;
      }

      missingId = "lineBg";
      LinearLayout lineBg = rootView.findViewById(R.id.lineBg);
      if (lineBg == null) {
        break missingId;
      }

      // ClassCastException results if the item layout's root is not a LinearLayout.
      return new CloudNoteBookItemBinding((LinearLayout) rootView, cloudNoteBookCover,
          cloudNoteBookNum, cloudNoteBookTime, cloudNoteName, lineBg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
