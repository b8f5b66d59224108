/*
 * Wraps the create_booklist_view layout, holding its RelativeLayout root and three child views
 * found by ID so callers can use them without repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each child in turn and either returns a
 * filled binding or throws, naming the first child it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CreateBooklistViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout createAllRl;

  @NonNull
  public final LinearLayout createBooklistLl;

  @NonNull
  public final LinearLayout seekBooklistLl;

  public CreateBooklistViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout createAllRl, @NonNull LinearLayout createBooklistLl,
      @NonNull LinearLayout seekBooklistLl) {
    this.rootView = rootView;
    this.createAllRl = createAllRl;
    this.createBooklistLl = createBooklistLl;
    this.seekBooklistLl = seekBooklistLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBooklistViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attachToRoot false, so parent only supplies layout
    // parameters. It is added by hand below, which means a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.create_booklist_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBooklistViewBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching, so a null result breaks out of this labeled
    // block carrying the name of the first absent view. For example, if only the createBooklistLl
    // ID is missing, that is the name reported.
    missingId: {
      missingId = "createAllRl";
      RelativeLayout createAllRl = rootView.findViewById(R.id.create_all_rl);
      if (createAllRl == null) {
        break missingId;
      }

      missingId = "createBooklistLl";
      LinearLayout createBooklistLl = rootView.findViewById(R.id.create_booklist_ll);
      if (createBooklistLl == null) {
        break missingId;
      }

      missingId = "seekBooklistLl";
      LinearLayout seekBooklistLl = rootView.findViewById(R.id.seek_booklist_ll);
      if (seekBooklistLl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout.
      return new CreateBooklistViewBinding((RelativeLayout) rootView, createAllRl, createBooklistLl,
          seekBooklistLl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
