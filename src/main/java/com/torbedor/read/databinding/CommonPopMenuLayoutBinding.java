/*
 * Binds the common_pop_menu_layout resource: a FrameLayout root holding a ListView found by id
 * common_menu_list. inflate creates the tree and passes it to bind. If the list is absent, bind
 * fails with a NullPointerException naming commonMenuList.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommonPopMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ListView commonMenuList;

  public CommonPopMenuLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ListView commonMenuList) {
    this.rootView = rootView;
    this.commonMenuList = commonMenuList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, if given, only lends layout params. With
    // attachToParent true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_pop_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonPopMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its view, so a missing view can be reported.
    int id;
    String missingId;
    missingId: {
      id = R.id.common_menu_list;
      missingId = "commonMenuList";
      ListView commonMenuList = rootView.findViewById(id);
      if (commonMenuList == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException even after
      // the list was found.
      return new CommonPopMenuLayoutBinding((FrameLayout) rootView, commonMenuList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
