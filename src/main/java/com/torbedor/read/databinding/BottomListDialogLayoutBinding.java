/*
 * Binds the bottom list dialog layout: a delete icon, a list, a sort caption and four sort
 * options, each an icon inside a container. Inflating goes through inflate, which hands the root
 * to bind. bind resolves twelve children in a fixed order and returns a binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing one, so every field
 * of a constructed instance is non-null.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BottomListDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageDelete;

  /**
   * The four sort options (letter, read, time, update) each pair one of these ImageViews with a
   * LinearLayout container. bind requires all eight, so removing one option from the layout makes
   * bind throw.
   */
  @NonNull
  public final ImageView ivSortLetter;

  @NonNull
  public final ImageView ivSortRead;

  @NonNull
  public final ImageView ivSortTime;

  @NonNull
  public final ImageView ivSortUpdate;

  @NonNull
  public final LinearLayout layoutSortLetter;

  @NonNull
  public final LinearLayout layoutSortRead;

  @NonNull
  public final LinearLayout layoutSortTime;

  @NonNull
  public final LinearLayout layoutSortUpdate;

  /**
   * Found under list_id, so a missing list is reported as "listId", not "listView".
   */
  @NonNull
  public final ListView listView;

  /**
   * Typed as LinearLayout. A RadioGroup under this ID would still bind, since RadioGroup extends
   * LinearLayout, but callers see only LinearLayout methods.
   */
  @NonNull
  public final LinearLayout sortRadioGroup;

  @NonNull
  public final TextView sortText;

  /**
   * Takes thirteen views in field order. Several neighbours share a type, so swapping two of them
   * compiles and silently binds the wrong view.
   */
  public BottomListDialogLayoutBinding(@NonNull RelativeLayout root,
      @NonNull ImageView imageDelete, @NonNull ImageView ivSortLetter, @NonNull ImageView ivSortRead,
      @NonNull ImageView ivSortTime, @NonNull ImageView ivSortUpdate,
      @NonNull LinearLayout layoutSortLetter, @NonNull LinearLayout layoutSortRead,
      @NonNull LinearLayout layoutSortTime, @NonNull LinearLayout layoutSortUpdate,
      @NonNull ListView listView, @NonNull LinearLayout sortRadioGroup,
      @NonNull TextView sortText) {
    this.root = root;
    this.imageDelete = imageDelete;
    this.ivSortLetter = ivSortLetter;
    this.ivSortRead = ivSortRead;
    this.ivSortTime = ivSortTime;
    this.ivSortUpdate = ivSortUpdate;
    this.layoutSortLetter = layoutSortLetter;
    this.layoutSortRead = layoutSortRead;
    this.layoutSortTime = layoutSortTime;
    this.layoutSortUpdate = layoutSortUpdate;
    this.listView = listView;
    this.sortRadioGroup = sortRadioGroup;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomListDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params, and
    // attaching happens explicitly below.
    View root = inflater.inflate(R.layout.bottom_list_dialog_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomListDialogLayoutBinding bind(@NonNull View rootView) {
    // The error message names the first view that could not be found.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first null. If both image_delete_id and tv_sort_text are missing, only
      // "imageDeleteId" is reported, because it is checked first.
      id = R.id.image_delete_id;
      missingId = "imageDeleteId";
      ImageView imageDelete = rootView.findViewById(id);
      if (imageDelete == null) {
        break missingId;
      }

      id = R.id.iv_sort_letter;
      missingId = "ivSortLetter";
      ImageView ivSortLetter = rootView.findViewById(id);
      if (ivSortLetter == null) {
        break missingId;
      }

      id = R.id.iv_sort_read;
      missingId = "ivSortRead";
      ImageView ivSortRead = rootView.findViewById(id);
      if (ivSortRead == null) {
        break missingId;
      }

      id = R.id.iv_sort_time;
      missingId = "ivSortTime";
      ImageView ivSortTime = rootView.findViewById(id);
      if (ivSortTime == null) {
        break missingId;
      }

      id = R.id.iv_sort_update;
      missingId = "ivSortUpdate";
      ImageView ivSortUpdate = rootView.findViewById(id);
      if (ivSortUpdate == null) {
        break missingId;
      }

      id = R.id.layout_sort_letter;
      missingId = "layoutSortLetter";
      LinearLayout layoutSortLetter = rootView.findViewById(id);
      if (layoutSortLetter == null) {
        break missingId;
      }

      id = R.id.layout_sort_read;
      missingId = "layoutSortRead";
      LinearLayout layoutSortRead = rootView.findViewById(id);
      if (layoutSortRead == null) {
        break missingId;
      }

      id = R.id.layout_sort_time;
      missingId = "layoutSortTime";
      LinearLayout layoutSortTime = rootView.findViewById(id);
      if (layoutSortTime == null) {
        break missingId;
      }

      id = R.id.layout_sort_update;
      missingId = "layoutSortUpdate";
      LinearLayout layoutSortUpdate = rootView.findViewById(id);
      if (layoutSortUpdate == null) {
        break missingId;
      }

      id = R.id.list_id;
      missingId = "listId";
      ListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      // The reported name comes from the ID radio_group_sort, so a failure here reads
      // "radioGroupSort" although the field is sortRadioGroup.
      id = R.id.radio_group_sort;
      missingId = "radioGroupSort";
      LinearLayout sortRadioGroup = rootView.findViewById(id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      id = R.id.tv_sort_text;
      missingId = "tvSortText";
      TextView sortText = rootView.findViewById(id);
      if (sortText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root class throws a ClassCastException
      // at this cast.
      return new BottomListDialogLayoutBinding((RelativeLayout) rootView, imageDelete, ivSortLetter,
          ivSortRead, ivSortTime, ivSortUpdate, layoutSortLetter, layoutSortRead, layoutSortTime,
          layoutSortUpdate, listView, sortRadioGroup, sortText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
