/*
 * Binds the page_nomore_data_footer_view_item layout, a LinearLayout root with one TextView
 * exposed as endNoMoreDataText. Either inflate overload inflates the layout without attaching it,
 * appends it to the given parent when attachToParent is true, and returns what bind builds.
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

public final class PageNomoreDataFooterViewItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView endNoMoreDataText;

  public PageNomoreDataFooterViewItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView endNoMoreDataText) {
    this.rootView = rootView;
    this.endNoMoreDataText = endNoMoreDataText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the inflater builds layout params from it even though the root is
    // not attached, so the root sizes correctly once it is added.
    View root = inflater.inflate(R.layout.page_nomore_data_footer_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNomoreDataFooterViewItemBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.end_no_more_data_text;
      missingName = "endNoMoreDataText";
      TextView endNoMoreDataText = rootView.findViewById(id);
      if (endNoMoreDataText == null) {
        break missingId;
      }

      // The single lookup is the only check; the root is cast to LinearLayout afterward, so the
      // layout root must be a LinearLayout or a subclass.
      return new PageNomoreDataFooterViewItemBinding((LinearLayout) rootView, endNoMoreDataText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
