/*
 * Binds the tag pop dialog layout: a LinearLayout root holding a done text, two FlowLayout
 * children and a ScrollViewWithMaxHeight. The inflate overloads inflate
 * R.layout.category_tag_pop_dialog_layout and pass the root to bind. bind resolves the four ids in
 * order and throws naming the first absent one, so the constructor runs from bind only with all
 * four present.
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

import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ScrollViewWithMaxHeight;

public final class CategoryTagPopDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView doneId;

  /**
   * Both flow fields share the FlowLayout type, so only their ids, tag_dialg_status_flow_id and
   * tag_dialg_tags_flow_id, tell them apart; swapping those ids in the layout would not make bind
   * fail.
   */
  @NonNull
  public final FlowLayout tagDialgStatusFlowId;

  @NonNull
  public final FlowLayout tagDialgTagsFlowId;

  @NonNull
  public final ScrollViewWithMaxHeight tagScrollViewId;

  public CategoryTagPopDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView doneId, @NonNull FlowLayout tagDialgStatusFlowId,
      @NonNull FlowLayout tagDialgTagsFlowId,
      @NonNull ScrollViewWithMaxHeight tagScrollViewId) {
    this.rootView = rootView;
    this.doneId = doneId;
    this.tagDialgStatusFlowId = tagDialgStatusFlowId;
    this.tagDialgTagsFlowId = tagDialgTagsFlowId;
    this.tagScrollViewId = tagScrollViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; with attachToParent true, the following addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.category_tag_pop_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagPopDialogLayoutBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    // Checked in the order done, status flow, tags flow, scroll view; with both flows missing, the
    // message names tagDialgStatusFlowId.
    missingId: {
      TextView doneId = rootView.findViewById(R.id.done_id);
      if (doneId == null) {
        missingId = "doneId";
        break missingId;
      }

      FlowLayout tagDialgStatusFlowId = rootView.findViewById(R.id.tag_dialg_status_flow_id);
      if (tagDialgStatusFlowId == null) {
        missingId = "tagDialgStatusFlowId";
        break missingId;
      }

      FlowLayout tagDialgTagsFlowId = rootView.findViewById(R.id.tag_dialg_tags_flow_id);
      if (tagDialgTagsFlowId == null) {
        missingId = "tagDialgTagsFlowId";
        break missingId;
      }

      ScrollViewWithMaxHeight tagScrollViewId = rootView.findViewById(R.id.tag_scroll_view_id);
      if (tagScrollViewId == null) {
        missingId = "tagScrollViewId";
        break missingId;
      }

      // The LinearLayout cast of rootView comes after all four lookups, so a root of another class
      // throws ClassCastException only once every child has been found.
      return new CategoryTagPopDialogLayoutBinding((LinearLayout) rootView, doneId,
          tagDialgStatusFlowId, tagDialgTagsFlowId, tagScrollViewId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
