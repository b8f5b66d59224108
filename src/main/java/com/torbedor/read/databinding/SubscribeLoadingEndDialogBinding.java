/*
 * Gives typed access to the views of the subscribe_loading_end_dialog layout: two text views, a
 * close image and two buttons, each held in a final field. Both inflate overloads build the tree
 * and pass it to bind, which looks up every child by id and builds the binding. bind also accepts
 * a tree inflated elsewhere. After construction the binding holds no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class SubscribeLoadingEndDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView desText;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatButton subscribeFail;

  @NonNull
  public final AppCompatButton subscribePaid;

  @NonNull
  public final AppCompatTextView titleId;

  /**
   * Stores the references unchecked; only bind verifies that each view exists.
   */
  public SubscribeLoadingEndDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView desText, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatButton subscribeFail, @NonNull AppCompatButton subscribePaid,
      @NonNull AppCompatTextView titleId) {
    this.rootView = rootView;
    this.desText = desText;
    this.imageDeleteId = imageDeleteId;
    this.subscribeFail = subscribeFail;
    this.subscribePaid = subscribePaid;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root's layout params come from it, and
    // attaching is done by hand below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.subscribe_loading_end_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeLoadingEndDialogBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    // Lookups run in field order and stop at the first miss: if des_text is found but
    // image_delete_id is not, missingId is left as "imageDeleteId" and later ids are not searched.
    missingId: {
      missingId = "desText";
      AppCompatTextView desText = rootView.findViewById(R.id.des_text);
      if (desText == null) {
        break missingId;
      }

      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "subscribeFail";
      AppCompatButton subscribeFail = rootView.findViewById(R.id.subscribe_fail);
      if (subscribeFail == null) {
        break missingId;
      }

      missingId = "subscribePaid";
      AppCompatButton subscribePaid = rootView.findViewById(R.id.subscribe_paid);
      if (subscribePaid == null) {
        break missingId;
      }

      missingId = "titleId";
      AppCompatTextView titleId = rootView.findViewById(R.id.title_id);
      if (titleId == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a ConstraintLayout,
      // even when every child was found.
      return new SubscribeLoadingEndDialogBinding((ConstraintLayout) rootView, desText,
          imageDeleteId, subscribeFail, subscribePaid, titleId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
