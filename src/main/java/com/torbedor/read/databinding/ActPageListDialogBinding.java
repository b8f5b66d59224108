/*
 * Binds the page-list dialog layout to typed view references. Inflate builds
 * R.layout.act_page_list_dialog and passes its root to bind. Bind resolves each required child by
 * ID and returns a binding only when every one is present; otherwise it throws with the name of
 * the first missing view. Besides the root, the binding holds a back text view, a divider, a list
 * and a container. The list is found under R.id.font_list, the same ID name the font dialog
 * binding uses.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ActPageListDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView backId;

  @NonNull
  public final View dividerId;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final LinearLayout themellPage;

  public ActPageListDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView backId, @NonNull View dividerId,
      @NonNull RecyclerView fontList, @NonNull LinearLayout themellPage) {
    this.rootView = rootView;
    this.backId = backId;
    this.dividerId = dividerId;
    this.fontList = fontList;
    this.themellPage = themellPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPageListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater derive layout params for the root without attaching it;
    // attaching happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_page_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPageListDialogBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Lookups run in field order, so the message names the first missing view: if dividerId and
    // themellPage are both absent, it reports "dividerId".
    missingId: {
      missingId = "backId";
      AppCompatTextView backId = rootView.findViewById(R.id.back_id);
      if (backId == null) {
        break missingId;
      }

      missingId = "dividerId";
      // Only presence is checked, since the divider is held as a plain View, so a view of any type
      // carrying this ID satisfies it.
      View dividerId = rootView.findViewById(R.id.divider_id);
      if (dividerId == null) {
        break missingId;
      }

      missingId = "fontList";
      RecyclerView fontList = rootView.findViewById(R.id.font_list);
      if (fontList == null) {
        break missingId;
      }

      missingId = "themellPage";
      LinearLayout themellPage = rootView.findViewById(R.id.themell_page);
      if (themellPage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActPageListDialogBinding((LinearLayout) rootView, backId, dividerId, fontList,
          themellPage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
