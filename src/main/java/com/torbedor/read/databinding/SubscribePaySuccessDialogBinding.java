/*
 * Gives typed access to the views of the subscribe_pay_success_dialog layout: a MaterialButton, a
 * close image, three text views and a plain View, all in final fields. Inflating goes through
 * bind, which finds each child by id beneath the given root and hands the set to the constructor.
 * Callers reach the tree's root through getRoot.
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

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class SubscribePaySuccessDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView imageDeleteId;

  @NonNull
  public final AppCompatTextView receiveIvoucher;

  @NonNull
  public final AppCompatTextView receiveVisitTip;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Held as a plain View, so any view type with the top_bg id satisfies bind.
   */
  @NonNull
  public final View topBg;

  public SubscribePaySuccessDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull AppCompatImageView imageDeleteId,
      @NonNull AppCompatTextView receiveIvoucher, @NonNull AppCompatTextView receiveVisitTip,
      @NonNull AppCompatTextView title, @NonNull View topBg) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.imageDeleteId = imageDeleteId;
    this.receiveIvoucher = receiveIvoucher;
    this.receiveVisitTip = receiveVisitTip;
    this.title = title;
    this.topBg = topBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params for the root from
    // that container; the root is then added by hand only when requested.
    View root = inflater.inflate(R.layout.subscribe_pay_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribePaySuccessDialogBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    // Six lookups run in order, and the first missing view names the failure: if both title and
    // top_bg are absent, the message mentions only "title".
    missingId: {
      missingId = "btnAction";
      MaterialButton btnAction = rootView.findViewById(R.id.btn_action);
      if (btnAction == null) {
        break missingId;
      }

      missingId = "imageDeleteId";
      AppCompatImageView imageDeleteId = rootView.findViewById(R.id.image_delete_id);
      if (imageDeleteId == null) {
        break missingId;
      }

      missingId = "receiveIvoucher";
      AppCompatTextView receiveIvoucher = rootView.findViewById(R.id.receive_ivoucher);
      if (receiveIvoucher == null) {
        break missingId;
      }

      missingId = "receiveVisitTip";
      AppCompatTextView receiveVisitTip = rootView.findViewById(R.id.receive_visit_tip);
      if (receiveVisitTip == null) {
        break missingId;
      }

      missingId = "title";
      AppCompatTextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      missingId = "topBg";
      View topBg = rootView.findViewById(R.id.top_bg);
      if (topBg == null) {
        break missingId;
      }

      return new SubscribePaySuccessDialogBinding((ConstraintLayout) rootView, btnAction,
          imageDeleteId, receiveIvoucher, receiveVisitTip, title, topBg);
    }
    // Reached only by a break; the text uses the field name, not the resource name, e.g. "Missing
    // required view with ID: receiveIvoucher" for R.id.receive_ivoucher.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
