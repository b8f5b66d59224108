/*
 * Binds the local_book_search_top resource: a RelativeLayout root with an AppCompatTextView, two
 * ImageViews and an inner RelativeLayout. Either inflate path ends in bind, which resolves the
 * four children by ID in field order. It then returns a binding with all of them set, or throws
 * naming the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class LocalBookSearchTopBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView localBookAddNum;

  @NonNull
  public final ImageView localBookDelete;

  @NonNull
  public final ImageView localBookUnselect;

  @NonNull
  public final RelativeLayout searchEditTopContent;

  public LocalBookSearchTopBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView localBookAddNum, @NonNull ImageView localBookDelete,
      @NonNull ImageView localBookUnselect, @NonNull RelativeLayout searchEditTopContent) {
    this.rootView = rootView;
    this.localBookAddNum = localBookAddNum;
    this.localBookDelete = localBookDelete;
    this.localBookUnselect = localBookUnselect;
    this.searchEditTopContent = searchEditTopContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout given to the constructor, typed as RelativeLayout rather
    // than View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalBookSearchTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater call itself; only the explicit addView below
    // attaches, and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.local_book_search_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalBookSearchTopBinding bind(@NonNull View rootView) {
    // Each lookup records its view name so a missing view can be reported.
    String missingId;
    // findViewById searches rootView and its descendants, so the children may sit at any depth.
    // The order of these blocks fixes which name is reported when several are missing.
    missingId: {
      missingId = "localBookAddNum";
      AppCompatTextView localBookAddNum = rootView.findViewById(R.id.local_book_add_num);
      if (localBookAddNum == null) {
        break missingId;
      }

      missingId = "localBookDelete";
      ImageView localBookDelete = rootView.findViewById(R.id.local_book_delete);
      if (localBookDelete == null) {
        break missingId;
      }

      missingId = "localBookUnselect";
      ImageView localBookUnselect = rootView.findViewById(R.id.local_book_unselect);
      if (localBookUnselect == null) {
        break missingId;
      }

      missingId = "searchEditTopContent";
      RelativeLayout searchEditTopContent = rootView.findViewById(R.id.search_edit_top_content);
      if (searchEditTopContent == null) {
        break missingId;
      }

      // Casting rootView assumes the bound view is a RelativeLayout; bind on any other view type
      // throws ClassCastException even after all children were found.
      return new LocalBookSearchTopBinding((RelativeLayout) rootView, localBookAddNum,
          localBookDelete, localBookUnselect, searchEditTopContent);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
