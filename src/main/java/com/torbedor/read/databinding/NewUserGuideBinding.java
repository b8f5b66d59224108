/*
 * Binds the new_user_guide layout, with a ConstraintLayout root, to a button, icon, list, three
 * text views and a plain view. Callers get an instance from inflate, which inflates and then
 * delegates, or from bind on a view that is already inflated. bind resolves each id in a fixed
 * order. A missing id raises a NullPointerException with that view's name, and a type mismatch
 * raises ClassCastException. Nothing is created until every view is resolved.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class NewUserGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  @NonNull
  public final AppCompatImageView ivIcon;

  /**
   * RecyclerView for the guide content; this binding only exposes it and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView rvContainer;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final AppCompatTextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted without a narrowing cast.
   */
  @NonNull
  public final View view;

  public NewUserGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnAction,
      @NonNull AppCompatImageView ivIcon, @NonNull RecyclerView rvContainer,
      @NonNull TextView tvSkip, @NonNull AppCompatTextView tvTips, @NonNull TextView tvTitle,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivIcon = ivIcon;
    this.rvContainer = rvContainer;
    this.tvSkip = tvSkip;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for LayoutParams but not attached. attachToParent true then adds
    // it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.new_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewUserGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the binding name of the first missing view.
    int id;
    String missingId;
    // Order of checks: btnAction, ivIcon, rvContainer, tvSkip, tvTips, tvTitle, view. The first
    // null decides the message.
    missingId: {
      id = 2131362370;
      MaterialButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        missingId = "btnAction";
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        missingId = "ivIcon";
        break missingId;
      }

      id = 2131364135;
      RecyclerView rvContainer = rootView.findViewById(id);
      if (rvContainer == null) {
        missingId = "rvContainer";
        break missingId;
      }

      id = 2131365018;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        missingId = "tvSkip";
        break missingId;
      }

      id = R.id.tv_tips;
      // Assigning the generic result to AppCompatTextView casts it, so a plain TextView under
      // tv_tips throws ClassCastException at this line.
      AppCompatTextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        missingId = "tvTips";
        break missingId;
      }

      id = 2131365055;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        missingId = "tvTitle";
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        missingId = "view";
        break missingId;
      }

      // Reached only with all seven views found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new NewUserGuideBinding((ConstraintLayout) rootView, btnAction, ivIcon, rvContainer,
          tvSkip, tvTips, tvTitle, view);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
