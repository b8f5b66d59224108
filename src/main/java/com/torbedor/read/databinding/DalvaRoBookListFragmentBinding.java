/*
 * Binds the delay_unlock_book_list_fragment layout: a FrameLayout root holding a LinearLayout, a
 * RecyclerView and a TextView, each located once by ID. inflate creates the tree and defers to
 * bind. bind checks the three IDs in order and throws a NullPointerException naming the first one
 * that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class DalvaRoBookListFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout noBookTipId;

  @NonNull
  public final RecyclerView recyclerViewId;

  @NonNull
  public final TextView tvNoAlrebex;

  public DalvaRoBookListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout noBookTipId, @NonNull RecyclerView recyclerViewId,
      @NonNull TextView tvNoAlrebex) {
    this.rootView = rootView;
    this.noBookTipId = noBookTipId;
    this.recyclerViewId = recyclerViewId;
    this.tvNoAlrebex = tvNoAlrebex;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from it
    // without adding the view. The optional addView follows.
    View root = inflater.inflate(R.layout.delay_unlock_book_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DalvaRoBookListFragmentBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The checks run in field order, so if both recyclerViewId and tvNoAlrebex are missing, only
    // recyclerViewId is reported.
    missingId: {
      missingId = "noBookTipId";
      LinearLayout noBookTipId = rootView.findViewById(R.id.no_book_tip_id);
      if (noBookTipId == null) {
        break missingId;
      }

      missingId = "recyclerViewId";
      RecyclerView recyclerViewId = rootView.findViewById(R.id.recycler_view_id);
      if (recyclerViewId == null) {
        break missingId;
      }

      missingId = "tvNoAlrebex";
      TextView tvNoAlrebex = rootView.findViewById(R.id.tv_no_alrebex);
      if (tvNoAlrebex == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout. The three children are stored as found, with no
      // further checks.
      return new DalvaRoBookListFragmentBinding((FrameLayout) rootView, noBookTipId,
          recyclerViewId, tvNoAlrebex);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
