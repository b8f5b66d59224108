/*
 * Wraps an inflated cloud_store_item tree, exposing its LinearLayout root, four TextViews and two
 * ImageViews as final fields. inflate reads the layout and passes the root to bind, which resolves
 * the six children in a fixed order and throws naming the first absent one, so bind never returns
 * a partly filled binding.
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

public final class CloudStoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView alreBexAuthor;

  @NonNull
  public final ImageView alreBexCover;

  @NonNull
  public final TextView alreBexName;

  /**
   * This field takes the resource ID's spelling as its name, unlike the camel-case names of the
   * other fields.
   */
  @NonNull
  public final ImageView cloud_book_shelf__item_view__clound_note;

  @NonNull
  public final TextView alreBexStatus;

  @NonNull
  public final TextView alreBexTime;

  public CloudStoreItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alreBexAuthor, @NonNull ImageView alreBexCover,
      @NonNull TextView alreBexName, @NonNull ImageView cloud_book_shelf__item_view__clound_note,
      @NonNull TextView alreBexStatus, @NonNull TextView alreBexTime) {
    this.rootView = rootView;
    this.alreBexAuthor = alreBexAuthor;
    this.alreBexCover = alreBexCover;
    this.alreBexName = alreBexName;
    this.cloud_book_shelf__item_view__clound_note = cloud_book_shelf__item_view__clound_note;
    this.alreBexStatus = alreBexStatus;
    this.alreBexTime = alreBexTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root that parent's layout
    // params; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.cloud_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudStoreItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run author, cover, name, cloud_book_shelf__item_view__clound_note, status, then
    // time; the first null breaks to the throw with missingId naming that view.
    missingId: {
      missingId = "alreBexAuthor";
      TextView alreBexAuthor = rootView.findViewById(R.id.alreBexAuthor);
      if (alreBexAuthor == null) {
        break missingId;
      }

      missingId = "alreBexCover";
      ImageView alreBexCover = rootView.findViewById(R.id.alreBexCover);
      if (alreBexCover == null) {
        break missingId;
      }

      missingId = "alreBexName";
      TextView alreBexName = rootView.findViewById(R.id.alreBexName);
      if (alreBexName == null) {
        break missingId;
      }

      // If this view is absent, the message carries alreBexShelfItemViewCloundNote rather than the
      // resource ID or the field name, so search for that string when tracing the error.
      missingId = "alreBexShelfItemViewCloundNote";
      ImageView cloud_book_shelf__item_view__clound_note =
          rootView.findViewById(R.id.cloud_book_shelf__item_view__clound_note);
      if (cloud_book_shelf__item_view__clound_note == null) {
        break missingId;
      }

      missingId = "alreBexStatus";
      TextView alreBexStatus = rootView.findViewById(R.id.alreBexStatus);
      if (alreBexStatus == null) {
        break missingId;
      }

      missingId = "alreBexTime";
      TextView alreBexTime = rootView.findViewById(R.id.alreBexTime);
      if (alreBexTime == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; another root type throws
      // ClassCastException here instead of the missing-view error.
      return new CloudStoreItemBinding((LinearLayout) rootView, alreBexAuthor, alreBexCover,
          alreBexName, cloud_book_shelf__item_view__clound_note, alreBexStatus, alreBexTime);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
