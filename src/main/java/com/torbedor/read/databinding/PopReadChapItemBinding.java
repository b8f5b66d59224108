/*
 * Binds a chapter row whose root is a ConstraintLayout holding a lock icon, a content text view
 * and a divider line. Inflate builds the row, optionally attaches it and passes it to bind. Bind
 * resolves the three children in order and throws NullPointerException naming the first one
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as AppCompat classes, so a view of another type under chapter_lock or item_content_id
   * throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatImageView chapterLock;

  @NonNull
  public final AppCompatTextView itemContentId;

  @NonNull
  public final View line;

  public PopReadChapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chapterLock, @NonNull AppCompatTextView itemContentId,
      @NonNull View line) {
    this.rootView = rootView;
    this.chapterLock = chapterLock;
    this.itemContentId = itemContentId;
    this.line = line;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the row as the returned root; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pop_read_chap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapItemBinding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.chapter_lock;
      missingId = "chapterLock";
      AppCompatImageView chapterLock = rootView.findViewById(id);
      if (chapterLock == null) {
        break missingId;
      }

      id = R.id.item_content_id;
      missingId = "itemContentId";
      AppCompatTextView itemContentId = rootView.findViewById(id);
      if (itemContentId == null) {
        break missingId;
      }

      // Written with the full package name of the same R class imported above, so this is the same
      // id as R.id.line.
      id = com.torbedor.read.R.id.line;
      missingId = "line";
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout here, unlike the LinearLayout roots of the other popup
      // bindings.
      return new PopReadChapItemBinding((ConstraintLayout) rootView, chapterLock, itemContentId,
          line);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
