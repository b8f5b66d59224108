/*
 * Binds a layout whose root is a ConstraintLayout with eight required children: one arrow image,
 * one plain View and six text views. Either inflate overload inflates the resource and passes the
 * root to bind. bind finds each child by id in a fixed order and throws on the first one that is
 * absent. Otherwise it casts the root and builds a holder that never changes, whose getRoot
 * returns that ConstraintLayout.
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

public final class LayoutBookEndForceRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView recommendBtnArrow;

  /**
   * Held as a plain View, so its lookup succeeds for a view of any class with this id.
   */
  @NonNull
  public final View lineBelowEndText;

  @NonNull
  public final AppCompatTextView bookEndText;

  @NonNull
  public final AppCompatTextView bookRecommendBtn;

  @NonNull
  public final AppCompatTextView bookRecommendContent;

  @NonNull
  public final AppCompatTextView bookRecommendContentFake;

  @NonNull
  public final AppCompatTextView bookRecommendName;

  @NonNull
  public final AppCompatTextView bookRecommendTitle;

  /**
   * Only assigns fields. The null checks and the root cast all happen earlier, in bind.
   */
  public LayoutBookEndForceRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView recommendBtnArrow, @NonNull View lineBelowEndText,
      @NonNull AppCompatTextView bookEndText, @NonNull AppCompatTextView bookRecommendBtn,
      @NonNull AppCompatTextView bookRecommendContent,
      @NonNull AppCompatTextView bookRecommendContentFake,
      @NonNull AppCompatTextView bookRecommendName, @NonNull AppCompatTextView bookRecommendTitle) {
    this.rootView = rootView;
    this.recommendBtnArrow = recommendBtnArrow;
    this.lineBelowEndText = lineBelowEndText;
    this.bookEndText = bookEndText;
    this.bookRecommendBtn = bookRecommendBtn;
    this.bookRecommendContent = bookRecommendContent;
    this.bookRecommendContentFake = bookRecommendContentFake;
    this.bookRecommendName = bookRecommendName;
    this.bookRecommendTitle = bookRecommendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes produce no layout params until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  /**
   * parent only informs the root's layout params during inflation. Attaching happens through
   * addView, and only when attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static LayoutBookEndForceRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_book_end_force_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from iv_recommend_btn_arrow to tv_book_recommend_title. If both tv_book_end_text
   * and tv_book_recommend_name are absent, the message names only tvBookEndText, the earlier of
   * the two, and nothing after it is looked up.
   */
  @NonNull
  public static LayoutBookEndForceRecommendBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name for the exception thrown when it is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.iv_recommend_btn_arrow;
      missingId = "ivRecommendBtnArrow";
      AppCompatImageView recommendBtnArrow = rootView.findViewById(id);
      if (recommendBtnArrow == null) {
        break missingId;
      }

      id = R.id.line_below_end_text;
      missingId = "lineBelowEndText";
      View lineBelowEndText = rootView.findViewById(id);
      if (lineBelowEndText == null) {
        break missingId;
      }

      id = R.id.tv_book_end_text;
      missingId = "tvBookEndText";
      AppCompatTextView bookEndText = rootView.findViewById(id);
      if (bookEndText == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_btn;
      missingId = "tvBookRecommendBtn";
      AppCompatTextView bookRecommendBtn = rootView.findViewById(id);
      if (bookRecommendBtn == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_content;
      missingId = "tvBookRecommendContent";
      AppCompatTextView bookRecommendContent = rootView.findViewById(id);
      if (bookRecommendContent == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_content_fake;
      missingId = "tvBookRecommendContentFake";
      AppCompatTextView bookRecommendContentFake = rootView.findViewById(id);
      if (bookRecommendContentFake == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_name;
      missingId = "tvBookRecommendName";
      AppCompatTextView bookRecommendName = rootView.findViewById(id);
      if (bookRecommendName == null) {
        break missingId;
      }

      id = R.id.tv_book_recommend_title;
      missingId = "tvBookRecommendTitle";
      AppCompatTextView bookRecommendTitle = rootView.findViewById(id);
      if (bookRecommendTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even after every
      // child lookup has passed.
      return new LayoutBookEndForceRecommendBinding((ConstraintLayout) rootView, recommendBtnArrow,
          lineBelowEndText, bookEndText, bookRecommendBtn, bookRecommendContent,
          bookRecommendContentFake, bookRecommendName, bookRecommendTitle);
    }
    // Reachable only by break, and each break comes right after missingId is set, so the message
    // names the lookup that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
