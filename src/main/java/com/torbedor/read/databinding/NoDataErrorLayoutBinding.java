/*
 * Binds the no_data_error_layout layout by inflating its content straight into a caller-supplied
 * parent, which then serves as the binding's root. There is no parentless inflate, so a non-null
 * parent is required. inflate attaches the inflated views and calls bind on the parent. bind then
 * resolves eight children beneath it in a fixed order. The first missing id stops the process with
 * a NullPointerException naming that view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class NoDataErrorLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate, or to bind, not a
   * view created by this binding.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final Button btnId;

  /**
   * ConstraintLayout Flow helper found under flow_group; it is held like the other views and only
   * positions its referenced views.
   */
  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final ConstraintLayout recommendBookId;

  @NonNull
  public final AppCompatTextView recommendTitleId;

  @NonNull
  public final AppCompatTextView textTipId;

  @NonNull
  public final View topMargin;

  /**
   * Stores references only; nothing here checks that the views share a parent or came from the
   * same inflation.
   */
  public NoDataErrorLayoutBinding(@NonNull View rootView, @NonNull View bottomMargin,
      @NonNull Button btnId, @NonNull Flow flowGroup, @NonNull AppCompatImageView image,
      @NonNull ConstraintLayout recommendBookId, @NonNull AppCompatTextView recommendTitleId,
      @NonNull AppCompatTextView textTipId, @NonNull View topMargin) {
    this.rootView = rootView;
    this.bottomMargin = bottomMargin;
    this.btnId = btnId;
    this.flowGroup = flowGroup;
    this.image = image;
    this.recommendBookId = recommendBookId;
    this.recommendTitleId = recommendTitleId;
    this.textTipId = textTipId;
    this.topMargin = topMargin;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check: the layout is always attached to this parent and the binding is rooted on
    // it, so a null parent has no fallback.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated content to parent, so no separate addView
    // step follows.
    inflater.inflate(R.layout.no_data_error_layout, parent);
    // bind searches the parent, not the inflated view, so the parent's other children fall within
    // the lookup. If one of them shares an id below, findViewById may return it instead.
    return bind(parent);
  }

  @NonNull
  public static NoDataErrorLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first missing view.
    int id;
    String missingId;
    // Checks run from bottomMargin through topMargin. With btn_id and image both missing, the
    // message reports btnId.
    missingId: {
      id = R.id.bottom_margin;
      View bottomMargin = rootView.findViewById(id);
      if (bottomMargin == null) {
        missingId = "bottomMargin";
        break missingId;
      }

      id = R.id.btn_id;
      Button btnId = rootView.findViewById(id);
      if (btnId == null) {
        missingId = "btnId";
        break missingId;
      }

      id = R.id.flow_group;
      Flow flowGroup = rootView.findViewById(id);
      if (flowGroup == null) {
        missingId = "flowGroup";
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        missingId = "image";
        break missingId;
      }

      id = R.id.recommend_book_id;
      ConstraintLayout recommendBookId = rootView.findViewById(id);
      if (recommendBookId == null) {
        missingId = "recommendBookId";
        break missingId;
      }

      id = R.id.recommend_title_id;
      AppCompatTextView recommendTitleId = rootView.findViewById(id);
      if (recommendTitleId == null) {
        missingId = "recommendTitleId";
        break missingId;
      }

      id = R.id.text_tip_id;
      AppCompatTextView textTipId = rootView.findViewById(id);
      if (textTipId == null) {
        missingId = "textTipId";
        break missingId;
      }

      id = R.id.top_margin;
      View topMargin = rootView.findViewById(id);
      if (topMargin == null) {
        missingId = "topMargin";
        break missingId;
      }

      // No cast is applied to the root, so any View type is accepted; only the child lookups can
      // fail.
      return new NoDataErrorLayoutBinding(rootView, bottomMargin, btnId, flowGroup, image,
          recommendBookId, recommendTitleId, textTipId, topMargin);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
