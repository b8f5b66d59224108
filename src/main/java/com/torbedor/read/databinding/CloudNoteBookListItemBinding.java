/*
 * Wraps an inflated cloud_note_book_list_item tree, giving direct access to its two TextViews and
 * four LinearLayout children as final fields. inflate reads the layout and hands the root to bind,
 * which checks the six children one at a time in a fixed order and either builds the binding or
 * throws a NullPointerException naming the first one absent.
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

public final class CloudNoteBookListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cloudRemark;

  @NonNull
  public final TextView cloudSummary;

  @NonNull
  public final LinearLayout cloudTitleBar;

  @NonNull
  public final LinearLayout edit;

  @NonNull
  public final LinearLayout remove;

  @NonNull
  public final LinearLayout share;

  public CloudNoteBookListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cloudRemark, @NonNull TextView cloudSummary,
      @NonNull LinearLayout cloudTitleBar, @NonNull LinearLayout edit, @NonNull LinearLayout remove,
      @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.cloudRemark = cloudRemark;
    this.cloudSummary = cloudSummary;
    this.cloudTitleBar = cloudTitleBar;
    this.edit = edit;
    this.remove = remove;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from that parent without
    // adding it; the explicit addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cloud_note_book_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookListItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The lookups run in field order, cloudRemark through share; for example, if edit and share
    // are both missing, the break at edit reaches the throw first and the message names edit.
    missingId: {
      missingId = "cloudRemark";
      TextView cloudRemark = rootView.findViewById(R.id.cloudRemark);
      if (cloudRemark == null) {
        break missingId;
      }

      missingId = "cloudSummary";
      TextView cloudSummary = rootView.findViewById(R.id.cloudSummary);
      if (cloudSummary == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      // Here the cloud_titleBar ID is bound as a LinearLayout, whereas CloudNoteBookListBinding
      // binds the same ID as a ZYTitleBar; each binding resolves it only within the tree passed to
      // bind.
      LinearLayout cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        break missingId;
      }

      missingId = "edit";
      LinearLayout edit = rootView.findViewById(R.id.edit);
      if (edit == null) {
        break missingId;
      }

      missingId = "remove";
      LinearLayout remove = rootView.findViewById(R.id.remove);
      if (remove == null) {
        break missingId;
      }

      missingId = "share";
      LinearLayout share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      // Reaching this point means all six lookups returned non-null views, so every field of the
      // new binding is set.
      return new CloudNoteBookListItemBinding((LinearLayout) rootView, cloudRemark, cloudSummary,
          cloudTitleBar, edit, remove, share);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
