/*
 * Binds the batch_order_dialog_view layout: a ConstraintLayout root holding a BatchBuyView, a
 * close image and a title text. The inflate overloads create the tree and pass it to bind. bind
 * resolves the three children in order and stops with a named NullPointerException at the first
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
import com.torbedor.read.kt.batchBuyView.BatchBuyView;

public final class BatchOrderDialogViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The cast in bind requires this id to resolve to a BatchBuyView. Another binding looks up the
   * same id as BatchBuyViewV2, so the layout decides which one applies.
   */
  @NonNull
  public final BatchBuyView batchBuyView;

  @NonNull
  public final AppCompatImageView closeId;

  @NonNull
  public final AppCompatTextView unlockChapterTitle;

  /**
   * Keeps the references exactly as passed; bind is the path that guarantees each one was found.
   */
  public BatchOrderDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatchBuyView batchBuyView, @NonNull AppCompatImageView closeId,
      @NonNull AppCompatTextView unlockChapterTitle) {
    this.rootView = rootView;
    this.batchBuyView = batchBuyView;
    this.closeId = closeId;
    this.unlockChapterTitle = unlockChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching is done
    // manually, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.batch_order_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchOrderDialogViewBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      // Throws ClassCastException if batch_buy_view in this tree is not a BatchBuyView; only a
      // missing view becomes the named error.
      BatchBuyView batchBuyView = (BatchBuyView) rootView.findViewById(R.id.batch_buy_view);
      if (batchBuyView == null) {
        missingId = "batchBuyView";
        break missingId;
      }

      AppCompatImageView closeId = (AppCompatImageView) rootView.findViewById(R.id.close_id);
      if (closeId == null) {
        missingId = "closeId";
        break missingId;
      }

      AppCompatTextView unlockChapterTitle = (AppCompatTextView) rootView.findViewById(R.id.unlock_chapter_title);
      if (unlockChapterTitle == null) {
        missingId = "unlockChapterTitle";
        break missingId;
      }

      // Reached only when all three children are present. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new BatchOrderDialogViewBinding((ConstraintLayout) rootView, batchBuyView, closeId,
          unlockChapterTitle);
    }
    // Only a break gets here, so missingId holds the first absent name, for example closeId when
    // batch_buy_view exists but close_id does not.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
