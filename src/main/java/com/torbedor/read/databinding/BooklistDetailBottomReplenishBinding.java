/*
 * Holds direct references to the seven child views of the booklist_detail_bottom_replenish layout
 * plus its FrameLayout root. Both inflate methods end in bind, which finds each child by resource
 * ID and passes them all to the constructor, so a binding is tied to the one view tree it was
 * built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailBottomReplenishBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final EditText commentEt2;

  @NonNull
  public final TextView replenishText;

  @NonNull
  public final LinearLayout selectItemLayout;

  @NonNull
  public final FrameLayout replenishContainer;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button submitButton2;

  public BooklistDetailBottomReplenishBinding(@NonNull FrameLayout rootView,
      @NonNull EditText commentEt, @NonNull EditText commentEt2, @NonNull TextView replenishText,
      @NonNull LinearLayout selectItemLayout, @NonNull FrameLayout replenishContainer,
      @NonNull Button submitButton, @NonNull Button submitButton2) {
    this.rootView = rootView;
    this.commentEt = commentEt;
    this.commentEt2 = commentEt2;
    this.replenishText = replenishText;
    this.selectItemLayout = selectItemLayout;
    this.replenishContainer = replenishContainer;
    this.submitButton = submitButton;
    this.submitButton2 = submitButton2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-specific layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false still lets the root take layout params suited to
    // that parent; attaching is left to addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.booklist_detail_bottom_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailBottomReplenishBinding bind(@NonNull View rootView) {
    // Each step records the view's name, so a break reports the first one missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_comment_et;
      missingId = "booklistCommentEt";
      // findViewById searches rootView and all its descendants; on failure this view is reported
      // as booklistCommentEt, not by its field name commentEt, so trace it by the ID
      // booklist_comment_et.
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.booklist_comment_et2;
      missingId = "booklistCommentEt2";
      EditText commentEt2 = rootView.findViewById(id);
      if (commentEt2 == null) {
        break missingId;
      }

      id = R.id.booklist_replenish_tv;
      missingId = "booklistReplenishTv";
      TextView replenishText = rootView.findViewById(id);
      if (replenishText == null) {
        break missingId;
      }

      id = R.id.booklist_select_item_new_ll;
      missingId = "booklistSelectItemNewLl";
      LinearLayout selectItemLayout = rootView.findViewById(id);
      if (selectItemLayout == null) {
        break missingId;
      }

      id = R.id.replenish_container_ll;
      missingId = "replenishContainerLl";
      FrameLayout replenishContainer = rootView.findViewById(id);
      if (replenishContainer == null) {
        break missingId;
      }

      id = R.id.submit_bt;
      missingId = "submitBt";
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.submit_bt2;
      missingId = "submitBt2";
      Button submitButton2 = rootView.findViewById(id);
      if (submitButton2 == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups pass; a root that is not a FrameLayout throws
      // ClassCastException here instead of the NullPointerException below.
      return new BooklistDetailBottomReplenishBinding((FrameLayout) rootView, commentEt, commentEt2,
          replenishText, selectItemLayout, replenishContainer, submitButton, submitButton2);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
