/*
 * Holds typed references to the LinearLayout root and five child views of the
 * store_item_section_custom_pd_layout layout. The inflate overloads create the tree from that
 * resource and pass it to bind, which finds and casts each child by ID before the constructor
 * stores them in final fields. Callers reach the views through these fields and the root through
 * getRoot.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreItemSectionCustomPdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView browserNum;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView seeDetail;

  @NonNull
  public final TextView title;

  public StoreItemSectionCustomPdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cover, @NonNull TextView browserNum, @NonNull TextView desc,
      @NonNull TextView seeDetail, @NonNull TextView title) {
    this.rootView = rootView;
    this.cover = cover;
    this.browserNum = browserNum;
    this.desc = desc;
    this.seeDetail = seeDetail;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, so callers can use it without a cast; it is the same
    // view that bind was given.
    return rootView;
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_section_custom_pd_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreItemSectionCustomPdLayoutBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    // The five lookups run in the order ivCover, tvBrowserNum, tvDesc, tvSeeDetail, tvTitle; a
    // missing one skips the rest and the throw below reports its name, e.g. "Missing required view
    // with ID: tvDesc".
    missingId: {
      missingId = "ivCover";
      ImageView cover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (cover == null) {
        break missingId;
      }

      missingId = "tvBrowserNum";
      TextView browserNum = (TextView) rootView.findViewById(R.id.tv_browser_num);
      if (browserNum == null) {
        break missingId;
      }

      missingId = "tvDesc";
      TextView desc = (TextView) rootView.findViewById(R.id.tv_desc);
      if (desc == null) {
        break missingId;
      }

      missingId = "tvSeeDetail";
      TextView seeDetail = (TextView) rootView.findViewById(R.id.tv_see_detail);
      if (seeDetail == null) {
        break missingId;
      }

      missingId = "tvTitle";
      TextView title = (TextView) rootView.findViewById(R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new StoreItemSectionCustomPdLayoutBinding((LinearLayout) rootView, cover, browserNum,
          desc, seeDetail, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
