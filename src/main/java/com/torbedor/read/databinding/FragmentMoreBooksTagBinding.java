/*
 * Binds the fragment_more_books_tag layout, whose root is a LinearLayout, to four typed child
 * references: a chip group, a list, an empty-state view and a title bar. The inflate overloads
 * create the tree and pass it to bind. bind finds each child by ID in turn and either builds the
 * binding or throws NullPointerException naming the first absent child.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class FragmentMoreBooksTagBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final RecyclerView moreListRecyclerView;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Assigns references without checks; bind is the path that guarantees they are non-null.
   */
  public FragmentMoreBooksTagBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull RecyclerView moreListRecyclerView,
      @NonNull NoDataView noDataView, @NonNull ZYTitleBar publicTop) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.moreListRecyclerView = moreListRecyclerView;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the layout itself. Attachment follows
    // only when requested, and a null parent with attachToParent true throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_more_books_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBooksTagBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup with its name.
    int id;
    String missingId;
    missingId: {
      id = com.torbedor.read.R.id.chip_group;
      missingId = "chipGroup";
      ChipGroup chipGroup = rootView.findViewById(id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.moreListRecyclerview;
      missingId = "moreListRecyclerview";
      RecyclerView moreListRecyclerView = rootView.findViewById(id);
      if (moreListRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException after all four lookups succeed.
      return new FragmentMoreBooksTagBinding((LinearLayout) rootView, chipGroup,
          moreListRecyclerView, noDataView, publicTop);
    }
    // Example: a layout lacking public_top passes the first three checks and fails here with the
    // name publicTop.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
