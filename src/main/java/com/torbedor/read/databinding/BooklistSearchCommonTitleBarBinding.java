/*
 * Binds a search title bar whose root is a RelativeLayout and which holds a left title text view
 * and a right content text view. inflate builds it from its own layout resource, and bind checks
 * both children before constructing the holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistSearchCommonTitleBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView commonLeftTitleTv;

  @NonNull
  public final TextView commonRightContentTv;

  public BooklistSearchCommonTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commonLeftTitleTv, @NonNull TextView commonRightContentTv) {
    this.rootView = rootView;
    this.commonLeftTitleTv = commonLeftTitleTv;
    this.commonRightContentTv = commonRightContentTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_search_common_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistSearchCommonTitleBarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "commonLeftTitleTv";
      // These IDs are the same ones the replenish title bar binding looks up. Because findViewById
      // searches only within rootView, the two layouts can reuse the IDs without clashing.
      TextView commonLeftTitleTv = rootView.findViewById(R.id.common_left_title_tv);
      if (commonLeftTitleTv == null) {
        break missingId;
      }

      missingId = "commonRightContentTv";
      TextView commonRightContentTv = rootView.findViewById(R.id.common_right_content_tv);
      if (commonRightContentTv == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root. Binding a view of another type, for example the
      // LinearLayout-rooted replenish title bar, throws ClassCastException after both lookups have
      // passed.
      return new BooklistSearchCommonTitleBarBinding((RelativeLayout) rootView, commonLeftTitleTv,
          commonRightContentTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
