/*
 * Binds cloud_my_note_book: a LinearLayout root containing a ListView, a title bar, an inner
 * LinearLayout and a no-data view. The inflate overloads create the tree and delegate to bind,
 * which finds the four children by id in a fixed order. bind returns a binding only when all are
 * present and throws on the first that is not. Holders then reach the views through the final
 * fields, without further lookups.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.NoDataView;

public final class CloudMyNoteBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView cloudNoteBookList;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  /**
   * A second LinearLayout, found by R.id.layout, distinct from rootView unless the root itself
   * carries that id. Both share a type, so the two fields are easy to mix up.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final NoDataView noDataView;

  /**
   * Assigns the references without checking them or their relation to each other.
   */
  public CloudMyNoteBookBinding(@NonNull LinearLayout rootView,
      @NonNull ListView cloudNoteBookList, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull LinearLayout layout, @NonNull NoDataView noDataView) {
    this.rootView = rootView;
    this.cloudNoteBookList = cloudNoteBookList;
    this.cloudTitleBar = cloudTitleBar;
    this.layout = layout;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudMyNoteBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches, so parent is used only for layout params. The optional
    // addView below is the single place the view joins parent.
    View root = inflater.inflate(R.layout.cloud_my_note_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudMyNoteBookBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Resource ids here mix naming styles (cloudNoteBookList, cloud_titleBar, no_data_view).
      // missingId holds the field name, so a missing cloud_titleBar is reported as
      // "cloudTitleBar".
      missingId = "cloudNoteBookList";
      ListView cloudNoteBookList = rootView.findViewById(R.id.cloudNoteBookList);
      if (cloudNoteBookList == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      ZYTitleBar cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        break missingId;
      }

      missingId = "layout";
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(R.id.no_data_view);
      if (noDataView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
      return new CloudMyNoteBookBinding((LinearLayout) rootView, cloudNoteBookList, cloudTitleBar,
          layout, noDataView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
