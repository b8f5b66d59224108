/*
 * Binds the subscription page layout to typed final fields: a FrameLayout root containing a
 * ConstraintLayout, a NestedScrollView with a LinearLayout, a title area, image and text views,
 * and ConstraintLayout helpers. Creation always goes through bind, either directly on an existing
 * view or through an inflate overload. Bind resolves fifteen children by ID in constructor order
 * and stops at the first missing one. The fields are set once in the constructor, and getRoot
 * hands back the same FrameLayout.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class FragmentSubscribeV2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Barrier and the Group below are ConstraintLayout helper views, but they are still Views with
   * IDs, so bind finds them with findViewById like ordinary children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flTitleContainer;

  @NonNull
  public final Group gpTop;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final AppCompatTextView tvDescDiscountTop;

  @NonNull
  public final AppCompatTextView tvDescNotes;

  @NonNull
  public final AppCompatTextView tvLabelNote;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields, so any TextView under
   * tv_net_error satisfies the lookup.
   */
  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView tvNick;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as View, so bind accepts whatever view carries v_pad_top.
   */
  @NonNull
  public final View vPadTop;

  public FragmentSubscribeV2Binding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout clContainer, @NonNull FrameLayout flTitleContainer,
      @NonNull Group gpTop, @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llContainer, @NonNull NestedScrollView nsvContainer,
      @NonNull AppCompatTextView tvDescDiscountTop, @NonNull AppCompatTextView tvDescNotes,
      @NonNull AppCompatTextView tvLabelNote, @NonNull TextView tvNetError,
      @NonNull AppCompatTextView tvNick, @NonNull AppCompatTextView tvTitle, @NonNull View vPadTop) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.clContainer = clContainer;
    this.flTitleContainer = flTitleContainer;
    this.gpTop = gpTop;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.llContainer = llContainer;
    this.nsvContainer = nsvContainer;
    this.tvDescDiscountTop = tvDescDiscountTop;
    this.tvDescNotes = tvDescNotes;
    this.tvLabelNote = tvLabelNote;
    this.tvNetError = tvNetError;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
    this.vPadTop = vPadTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself, not the parent;
    // attaching, when asked, is a separate addView that requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_subscribe_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscribeV2Binding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run in the same order as the constructor parameters, and the first null breaks out,
    // so only that view's name is reported even if later ones are also missing. E.g. if gp_top is
    // absent, missingId holds "gpTop" and no later lookup runs.
    missing: {
      missingId = "barrier";
      Barrier barrier = rootView.findViewById(R.id.barrier);
      if (barrier == null) {
        break missing;
      }

      missingId = "clContainer";
      // findViewById searches the root and all its descendants, so each ID may sit at any depth
      // under the FrameLayout.
      ConstraintLayout clContainer = rootView.findViewById(R.id.cl_container);
      if (clContainer == null) {
        break missing;
      }

      missingId = "flTitleContainer";
      FrameLayout flTitleContainer = rootView.findViewById(R.id.fl_title_container);
      if (flTitleContainer == null) {
        break missing;
      }

      missingId = "gpTop";
      Group gpTop = rootView.findViewById(R.id.gp_top);
      if (gpTop == null) {
        break missing;
      }

      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missing;
      }

      missingId = "ivIcon";
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missing;
      }

      missingId = "llContainer";
      LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
      if (llContainer == null) {
        break missing;
      }

      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(R.id.nsv_container);
      if (nsvContainer == null) {
        break missing;
      }

      missingId = "tvDescDiscountTop";
      AppCompatTextView tvDescDiscountTop = rootView.findViewById(R.id.tv_desc_discount_top);
      if (tvDescDiscountTop == null) {
        break missing;
      }

      missingId = "tvDescNotes";
      AppCompatTextView tvDescNotes = rootView.findViewById(R.id.tv_desc_notes);
      if (tvDescNotes == null) {
        break missing;
      }

      missingId = "tvLabelNote";
      AppCompatTextView tvLabelNote = rootView.findViewById(R.id.tv_label_note);
      if (tvLabelNote == null) {
        break missing;
      }

      missingId = "tvNetError";
      TextView tvNetError = rootView.findViewById(R.id.tv_net_error);
      if (tvNetError == null) {
        break missing;
      }

      missingId = "tvNick";
      AppCompatTextView tvNick = rootView.findViewById(R.id.tv_nick);
      if (tvNick == null) {
        break missing;
      }

      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missing;
      }

      missingId = "vPadTop";
      View vPadTop = rootView.findViewById(R.id.v_pad_top);
      if (vPadTop == null) {
        break missing;
      }

      // Reached only after all fifteen lookups returned non-null; the root must be a FrameLayout
      // or the cast throws.
      return new FragmentSubscribeV2Binding((FrameLayout) rootView, barrier, clContainer,
          flTitleContainer, gpTop, ivBack, ivIcon, llContainer, nsvContainer, tvDescDiscountTop,
          tvDescNotes, tvLabelNote, tvNetError, tvNick, tvTitle, vPadTop);
    }
    // missingId is assigned before every break, so concat never sees null and the message always
    // names a binding field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
