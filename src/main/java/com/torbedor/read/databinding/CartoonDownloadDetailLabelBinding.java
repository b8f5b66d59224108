/*
 * Binds the cartoon_download_detail_label layout, a LinearLayout holding one TextView and one
 * plain View, into final fields. Callers either inflate, which builds the tree from the layout
 * resource and may add it to a parent, or call bind on a tree they already have. Both paths end in
 * bind, which looks each child up by ID and fails at once if one is absent.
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

public final class CartoonDownloadDetailLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cartoonDownloadLabel;

  @NonNull
  public final View cartoonDownloadLabelLine;

  public CartoonDownloadDetailLabelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cartoonDownloadLabel, @NonNull View cartoonDownloadLabelLine) {
    this.rootView = rootView;
    this.cartoonDownloadLabel = cartoonDownloadLabel;
    this.cartoonDownloadLabelLine = cartoonDownloadLabelLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives the root layout params from that parent
    // without adding it. Adding happens below only on request, so a true attachToParent needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(R.layout.cartoon_download_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartoonDownloadDetailLabelBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if that view is missing.
    String missingId;
    // Each failed lookup breaks out of this block straight to the throw, so the exception names
    // the first view missing in lookup order.
    missingId: {
      missingId = "cartoonDownloadLabel";
      TextView cartoonDownloadLabel = rootView.findViewById(R.id.cartoon_download_label);
      if (cartoonDownloadLabel == null) {
        break missingId;
      }

      missingId = "cartoonDownloadLabelLine";
      View cartoonDownloadLabelLine = rootView.findViewById(R.id.cartoon_download_label_line);
      if (cartoonDownloadLabelLine == null) {
        break missingId;
      }

      return new CartoonDownloadDetailLabelBinding((LinearLayout) rootView, cartoonDownloadLabel,
          cartoonDownloadLabelLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
