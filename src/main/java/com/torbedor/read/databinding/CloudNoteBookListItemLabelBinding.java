/*
 * Wraps an inflated cloud_note_book_list_item_label tree, exposing its LinearLayout root, a
 * LinearLayout found under cloud_titleBar and the cloudnoteDate TextView. inflate defers to bind,
 * which checks the two children in turn and builds the binding only once both are found.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudNoteBookListItemLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudTitleBar;

  @NonNull
  public final TextView cloudnoteDate;

  public CloudNoteBookListItemLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudTitleBar, @NonNull TextView cloudnoteDate) {
    this.rootView = rootView;
    this.cloudTitleBar = cloudTitleBar;
    this.cloudnoteDate = cloudnoteDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation even though attaching is done separately
    // below; attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.cloud_note_book_list_item_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemLabelBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // missingId is overwritten before each lookup, so when a lookup breaks out of the block the
    // message names that view, for example cloudnoteDate when only the date view is absent.
    missingId: {
      missingId = "cloudTitleBar";
      LinearLayout cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        break missingId;
      }

      missingId = "cloudnoteDate";
      TextView cloudnoteDate = rootView.findViewById(R.id.cloudnoteDate);
      if (cloudnoteDate == null) {
        break missingId;
      }

      return new CloudNoteBookListItemLabelBinding((LinearLayout) rootView, cloudTitleBar,
          cloudnoteDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
