/*
 * Gives typed access to the views of the subscribe_toast_view layout: a plain View, two images and
 * one text view, held in final fields under a ConstraintLayout root. The inflate overloads build
 * the tree and delegate to bind, which looks up the four children by id and fails on the first
 * absent one.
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

public final class SubscribeToastViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed only as View, so bind accepts whatever view carries back_id.
   */
  @NonNull
  public final View backId;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatImageView crown;

  @NonNull
  public final AppCompatTextView toastTestId;

  public SubscribeToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull View backId,
      @NonNull AppCompatImageView closeId, @NonNull AppCompatImageView crown,
      @NonNull AppCompatTextView toastTestId) {
    this.rootView = rootView;
    this.backId = backId;
    this.closeId = closeId;
    this.crown = crown;
    this.toastTestId = toastTestId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscribeToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here only while attachToParent is false; passing true with null
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.subscribe_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeToastViewBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    // findViewById searches the root and all its descendants, so a child nested deep in the layout
    // is still found; when two views share an id, whichever the search meets first is bound.
    missingId: {
      missingId = "backId";
      View backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "closeId";
      AppCompatImageView closeId = rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        break missingId;
      }

      missingId = "crown";
      AppCompatImageView crown = rootView.findViewById(R.id.crown);
      if (crown == null) {
        break missingId;
      }

      missingId = "toastTestId";
      AppCompatTextView toastTestId = rootView.findViewById(R.id.toast_test_id);
      if (toastTestId == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // ConstraintLayout.
      return new SubscribeToastViewBinding((ConstraintLayout) rootView, backId, closeId, crown,
          toastTestId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
