/*
 * Wraps the act_top_up_card layout so callers reach its title bar, tab layout and view pager as
 * typed final fields instead of looking them up by ID. Both inflate overloads build the view tree
 * from the layout resource and pass its root to bind. bind resolves each child and constructs the
 * instance. bind can also be called directly on a tree that is already inflated. Every field is
 * set once in the constructor, so a binding stays tied to the one tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

public final class ActTopUpCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ZYTitleBar publicTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ZYViewPager viewPager;

  public ActTopUpCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZYTitleBar publicTitle,
      @NonNull TabLayout tabLayout, @NonNull ZYViewPager viewPager) {
    this.rootView = rootView;
    this.publicTitle = publicTitle;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached shortcut: passes a null parent and false, so the returned root has no parent and the
   * caller must install getRoot() itself.
   */
  @NonNull
  public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTopUpCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout parameters. Attaching happens
    // below, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.act_top_up_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTopUpCardBinding bind(@NonNull View rootView) {
    // Records the field name of the first view that is missing.
    int id;
    String missingId;
    // A failed lookup sets missingId and breaks out of this labeled block straight to the throw.
    // Falling off the end of the block is impossible, because the last statement returns.
    missingId: {
      id = R.id.public_title;
      ZYTitleBar publicTitle = rootView.findViewById(id);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        missingId = "tabLayout";
        break missingId;
      }

      id = R.id.view_pager;
      ZYViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        missingId = "viewPager";
        break missingId;
      }

      // The cast needs the root itself to be a ConstraintLayout; any other root class throws
      // ClassCastException here, not the missing-view exception.
      return new ActTopUpCardBinding((ConstraintLayout) rootView, publicTitle, tabLayout,
          viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
