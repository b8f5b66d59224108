/*
 * Binds pop_read_type, a LinearLayout holding three adjust-screen views (an ImageView, a
 * ThemeLinearLayout and a TextView), a ThemeLinearLayout for auto read, and four page-turn effect
 * ImageViews named full, null, page and scroll. Inflate builds the tree and passes it to bind,
 * which checks the eight children in declaration order. It builds the holder only if every child
 * is found. The first missing child stops the search and is reported by its binding field name in
 * a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.read.R;

public final class PopReadTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView adjustScreenIv;

  /**
   * ThemeLinearLayout comes from com.torbedor.iReader.ui.extension.view; the lookup in bind
   * succeeds only if the view under adjust_screen_ll is that class or a subclass.
   */
  @NonNull
  public final ThemeLinearLayout adjustScreenLl;

  @NonNull
  public final TextView adjustScreenTv;

  @NonNull
  public final ThemeLinearLayout autoReadLl;

  /**
   * The four page-turn ImageViews are held as separate fields; this class neither links them nor
   * tracks which one is selected.
   */
  @NonNull
  public final ImageView pageturnEffectFullId;

  @NonNull
  public final ImageView pageturnEffectNullId;

  @NonNull
  public final ImageView pageturnEffectPageId;

  @NonNull
  public final ImageView pageturnEffectScrollId;

  /**
   * Assigns the nine arguments without validation. Several share a type, so swapping two
   * ImageViews or the two ThemeLinearLayouts compiles but binds the wrong view.
   */
  public PopReadTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView adjustScreenIv,
      @NonNull ThemeLinearLayout adjustScreenLl, @NonNull TextView adjustScreenTv,
      @NonNull ThemeLinearLayout autoReadLl, @NonNull ImageView pageturnEffectFullId,
      @NonNull ImageView pageturnEffectNullId, @NonNull ImageView pageturnEffectPageId,
      @NonNull ImageView pageturnEffectScrollId) {
    this.rootView = rootView;
    this.adjustScreenIv = adjustScreenIv;
    this.adjustScreenLl = adjustScreenLl;
    this.adjustScreenTv = adjustScreenTv;
    this.autoReadLl = autoReadLl;
    this.pageturnEffectFullId = pageturnEffectFullId;
    this.pageturnEffectNullId = pageturnEffectNullId;
    this.pageturnEffectPageId = pageturnEffectPageId;
    this.pageturnEffectScrollId = pageturnEffectScrollId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflater returns the layout's
    // own root and uses the parent only to derive layout params before addView.
    View root = inflater.inflate(R.layout.pop_read_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTypeBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    // If pageturn_effect_page_id is absent, seven lookups run and the seventh fails. The break
    // leaves missingId as pageturnEffectPageId, and pageturn_effect_scroll_id is never searched.
    missingId: {
      missingId = "adjustScreenIv";
      ImageView adjustScreenIv = rootView.findViewById(R.id.adjust_screen_iv);
      if (adjustScreenIv == null) {
        break missingId;
      }

      missingId = "adjustScreenLl";
      ThemeLinearLayout adjustScreenLl = rootView.findViewById(R.id.adjust_screen_ll);
      if (adjustScreenLl == null) {
        break missingId;
      }

      missingId = "adjustScreenTv";
      TextView adjustScreenTv = rootView.findViewById(R.id.adjust_screen_tv);
      if (adjustScreenTv == null) {
        break missingId;
      }

      missingId = "autoReadLl";
      ThemeLinearLayout autoReadLl = rootView.findViewById(R.id.auto_read_ll);
      if (autoReadLl == null) {
        break missingId;
      }

      missingId = "pageturnEffectFullId";
      ImageView pageturnEffectFullId = rootView.findViewById(R.id.pageturn_effect_full_id);
      if (pageturnEffectFullId == null) {
        break missingId;
      }

      missingId = "pageturnEffectNullId";
      ImageView pageturnEffectNullId = rootView.findViewById(R.id.pageturn_effect_null_id);
      if (pageturnEffectNullId == null) {
        break missingId;
      }

      missingId = "pageturnEffectPageId";
      ImageView pageturnEffectPageId = rootView.findViewById(R.id.pageturn_effect_page_id);
      if (pageturnEffectPageId == null) {
        break missingId;
      }

      missingId = "pageturnEffectScrollId";
      ImageView pageturnEffectScrollId = rootView.findViewById(R.id.pageturn_effect_scroll_id);
      if (pageturnEffectScrollId == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise
      // ClassCastException is thrown even though all eight children were found.
      return new PopReadTypeBinding((LinearLayout) rootView, adjustScreenIv, adjustScreenLl,
          adjustScreenTv, autoReadLl, pageturnEffectFullId, pageturnEffectNullId,
          pageturnEffectPageId, pageturnEffectScrollId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
