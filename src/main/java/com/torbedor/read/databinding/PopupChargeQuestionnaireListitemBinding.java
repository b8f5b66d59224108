/*
 * Binds the popup_charge_questionnaire_listitem layout. inflate builds the ConstraintLayout tree,
 * and bind looks up its arrow ImageView and question TextView by ID, returning a binding that
 * holds both plus the root. A lookup that finds nothing stops bind with a NullPointerException
 * instead of a partly filled binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupChargeQuestionnaireListitemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView questionArrow;

  @NonNull
  public final TextView questionTxt;

  public PopupChargeQuestionnaireListitemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView questionArrow, @NonNull TextView questionTxt) {
    this.rootView = rootView;
    this.questionArrow = questionArrow;
    this.questionTxt = questionTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, and parent only supplies layout params.
    // Attaching waits for the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_charge_questionnaire_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChargeQuestionnaireListitemBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    missingId: {
      // question_arrow_id is checked before question_txt_id, so if both are absent the message
      // names questionArrowId.
      ImageView questionArrow = rootView.findViewById(R.id.question_arrow_id);
      if (questionArrow == null) {
        missingId = "questionArrowId";
        break missingId;
      }

      TextView questionTxt = rootView.findViewById(R.id.question_txt_id);
      if (questionTxt == null) {
        missingId = "questionTxtId";
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PopupChargeQuestionnaireListitemBinding((ConstraintLayout) rootView, questionArrow,
          questionTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
