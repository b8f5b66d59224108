/*
 * Binds the batch_buy_item_view layout: a ConstraintLayout root with two AppCompatTextViews, a
 * plain View and a TextView. The inflate overloads produce the tree and delegate to bind. bind
 * checks the four ids in order and builds the holder only if every one is found. A missing id ends
 * binding with a NullPointerException naming the field.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BatchBuyItemViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView chapterTxt;

  /**
   * Declared as plain View, so bind accepts any view class under mask_id; it only needs to exist.
   */
  @NonNull
  public final View maskId;

  @NonNull
  public final AppCompatTextView nextChapterCount;

  @NonNull
  public final TextView tvTag;

  public BatchBuyItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView chapterTxt, @NonNull View maskId,
      @NonNull AppCompatTextView nextChapterCount, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.chapterTxt = chapterTxt;
    this.maskId = maskId;
    this.nextChapterCount = nextChapterCount;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, which drops the root's XML layout params until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatchBuyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional parent only supplies layout params. With
    // attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.batch_buy_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatchBuyItemViewBinding bind(@NonNull View rootView) {
    // Each missing child view records its binding name before leaving the block.
    String missingId;
    missingId: {
      AppCompatTextView chapterTxt = (AppCompatTextView) rootView.findViewById(R.id.chapter_txt);
      if (chapterTxt == null) {
        missingId = "chapterTxt";
        break missingId;
      }

      // No cast is applied here, so unlike the other three lookups this one cannot throw
      // ClassCastException.
      View maskId = rootView.findViewById(R.id.mask_id);
      if (maskId == null) {
        missingId = "maskId";
        break missingId;
      }

      AppCompatTextView nextChapterCount = (AppCompatTextView) rootView.findViewById(R.id.next_chapter_count);
      if (nextChapterCount == null) {
        missingId = "nextChapterCount";
        break missingId;
      }

      // tvTag only needs to be a TextView, so an AppCompatTextView or any other subclass under
      // tv_tag also binds.
      TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
      if (tvTag == null) {
        missingId = "tvTag";
        break missingId;
      }

      return new BatchBuyItemViewBinding((ConstraintLayout) rootView, chapterTxt, maskId,
          nextChapterCount, tvTag);
    }
    // Only a break reaches here. If chapter_txt is present but mask_id is not, the message names
    // maskId and the last two ids are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
