/*
 * Gives typed access to the views of tip_text_popup_window_layout: an image, a text view and an
 * inner ConstraintLayout named tipRootView, all under a ConstraintLayout root. The inflate
 * overloads delegate to bind, which looks up the three children by id and fails on the first
 * absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TipTextPopupWindowLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delettIvId;

  /**
   * A second ConstraintLayout found by tip_root_view; findViewById also checks the root itself, so
   * this is the same object as rootView if the root carries that id.
   */
  @NonNull
  public final ConstraintLayout tipRootView;

  @NonNull
  public final TextView tipTextId;

  public TipTextPopupWindowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView delettIvId, @NonNull ConstraintLayout tipRootView,
      @NonNull TextView tipTextId) {
    this.rootView = rootView;
    this.delettIvId = delettIvId;
    this.tipRootView = tipRootView;
    this.tipTextId = tipTextId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.tip_text_popup_window_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipTextPopupWindowLayoutBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up; the block is left when it is absent.
    String missingId;
    missingId: {
      missingId = "delettIvId";
      ImageView delettIvId = rootView.findViewById(R.id.delett_iv_id);
      if (delettIvId == null) {
        break missingId;
      }

      missingId = "tipRootView";
      ConstraintLayout tipRootView = rootView.findViewById(R.id.tip_root_view);
      if (tipRootView == null) {
        break missingId;
      }

      missingId = "tipTextId";
      TextView tipTextId = rootView.findViewById(R.id.tip_text_id);
      if (tipTextId == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout after all three lookups succeed; any other root type
      // throws ClassCastException.
      return new TipTextPopupWindowLayoutBinding((ConstraintLayout) rootView, delettIvId,
          tipRootView, tipTextId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
