/*
 * Gives typed access to the local_book_search_bottom resource: two text views and an inner
 * LinearLayout under a LinearLayout root. inflate creates the hierarchy and delegates to bind.
 * bind's lookups run in field order and stop at the first missing ID, so every field of a returned
 * binding is set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LocalBookSearchBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView localBookAdd;

  @NonNull
  public final TextView localBookCheckAll;

  @NonNull
  public final LinearLayout searchEditBottomContent;

  public LocalBookSearchBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView localBookAdd, @NonNull TextView localBookCheckAll,
      @NonNull LinearLayout searchEditBottomContent) {
    this.rootView = rootView;
    this.localBookAdd = localBookAdd;
    this.localBookCheckAll = localBookCheckAll;
    this.searchEditBottomContent = searchEditBottomContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add getRoot() to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalBookSearchBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_book_search_bottom, parent, false);
    // Both inflate paths share one sequence: the root is built detached, added only when asked,
    // then bound the same way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalBookSearchBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // If both local_book_check_all and search_edit_bottom_content are absent, only
    // localBookCheckAll is reported, since the block exits at the first null.
    missingId: {
      missingId = "localBookAdd";
      TextView localBookAdd = rootView.findViewById(R.id.local_book_add);
      if (localBookAdd == null) {
        break missingId;
      }

      missingId = "localBookCheckAll";
      TextView localBookCheckAll = rootView.findViewById(R.id.local_book_check_all);
      if (localBookCheckAll == null) {
        break missingId;
      }

      missingId = "searchEditBottomContent";
      LinearLayout searchEditBottomContent = rootView.findViewById(R.id.search_edit_bottom_content);
      if (searchEditBottomContent == null) {
        break missingId;
      }

      return new LocalBookSearchBottomBinding((LinearLayout) rootView, localBookAdd,
          localBookCheckAll, searchEditBottomContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
