/*
 * Binds the popup_charge_questionnaire layout, whose root is a ConstraintLayout, to nine typed
 * child views: two images, an EditText, a ListView, a MaterialButton and four TextViews. inflate
 * creates the tree and defers to bind, which resolves every child by ID and builds the binding
 * only after all nine are found. Callers reach the views through the public final fields, and
 * getRoot gives the view to show.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupChargeQuestionnaireBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final EditText feedBackInput;

  @NonNull
  public final TextView questionItemTitle;

  @NonNull
  public final ListView questionList;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final TextView textLimitTip;

  @NonNull
  public final TextView title;

  public PopupChargeQuestionnaireBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView close, @NonNull EditText feedBackInput,
      @NonNull TextView questionItemTitle, @NonNull ListView questionList,
      @NonNull TextView subTitle, @NonNull MaterialButton submitBtn,
      @NonNull TextView textLimitTip, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.close = close;
    this.feedBackInput = feedBackInput;
    this.questionItemTitle = questionItemTitle;
    this.questionList = questionList;
    this.subTitle = subTitle;
    this.submitBtn = submitBtn;
    this.textLimitTip = textLimitTip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from parent,
    // while the return value stays the inflated root that bind needs.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire, parent, false);
    // If attachToParent is true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    // Lookups run in field order from back to title, so when several views are absent only the
    // first is reported. With both R.id.back_id and R.id.title_id missing, the message names
    // backId.
    missingId: {
      ImageView back = rootView.findViewById(R.id.back_id);
      if (back == null) {
        missingId = "backId";
        break missingId;
      }

      ImageView close = rootView.findViewById(R.id.close_id);
      if (close == null) {
        missingId = "closeId";
        break missingId;
      }

      EditText feedBackInput = rootView.findViewById(R.id.feed_back_input_id);
      if (feedBackInput == null) {
        missingId = "feedBackInputId";
        break missingId;
      }

      TextView questionItemTitle = rootView.findViewById(R.id.question_item_title_id);
      if (questionItemTitle == null) {
        missingId = "questionItemTitleId";
        break missingId;
      }

      ListView questionList = rootView.findViewById(R.id.question_list_id);
      if (questionList == null) {
        missingId = "questionListId";
        break missingId;
      }

      TextView subTitle = rootView.findViewById(R.id.sub_title_id);
      if (subTitle == null) {
        missingId = "subTitleId";
        break missingId;
      }

      MaterialButton submitBtn = rootView.findViewById(R.id.submit_btn_id);
      if (submitBtn == null) {
        missingId = "submitBtnId";
        break missingId;
      }

      TextView textLimitTip = rootView.findViewById(R.id.text_limit_tip_id);
      if (textLimitTip == null) {
        missingId = "textLimitTipId";
        break missingId;
      }

      TextView title = rootView.findViewById(R.id.title_id);
      if (title == null) {
        missingId = "titleId";
        break missingId;
      }

      // Reaching this point means all nine lookups returned views. The root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new PopupChargeQuestionnaireBinding((ConstraintLayout) rootView, back, close,
          feedBackInput, questionItemTitle, questionList, subTitle, submitBtn, textLimitTip, title);
    }
    // This line is only reached through a break, so missingId is always assigned here, giving for
    // example "Missing required view with ID: submitBtnId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
