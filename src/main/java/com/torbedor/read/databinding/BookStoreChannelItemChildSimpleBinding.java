/*
 * Binds a compact book entry, with a cover card, a cover image, a hot label and a name, by
 * inflating its layout straight into a caller-supplied parent. Unlike the other bindings, its root
 * is that parent itself. getRoot therefore returns the container the caller passed in, and bind
 * searches that container.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookStoreChannelItemChildSimpleBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CardView cvCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvName;

  public BookStoreChannelItemChildSimpleBinding(@NonNull View rootView, @NonNull CardView cvCover,
      @NonNull ImageView ivCover, @NonNull TextView tvHot, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvCover = cvCover;
    this.ivCover = ivCover;
    this.tvHot = tvHot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookStoreChannelItemChildSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this check fails before any inflation with the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the inflated content to parent, and bind then runs on parent
    // rather than on a newly created root.
    inflater.inflate(R.layout.book_store_channel_item_child_simple, parent);
    return bind(parent);
  }

  /**
   * Lookups search the whole tree under rootView. If several views share an ID, the first match
   * found is used.
   */
  @NonNull
  public static BookStoreChannelItemChildSimpleBinding bind(@NonNull View rootView) {
    // The name of the first view that is not found is reported in the exception.
    String missingId;
    missingId: {
      missingId = "cvCover";
      CardView cvCover = rootView.findViewById(R.id.cv_cover);
      if (cvCover == null) {
        break missingId;
      }

      missingId = "ivCover";
      ImageView ivCover = rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      missingId = "tvHot";
      TextView tvHot = rootView.findViewById(R.id.tv_hot);
      if (tvHot == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      // No cast is needed because rootView is kept as a plain View.
      return new BookStoreChannelItemChildSimpleBinding(rootView, cvCover, ivCover, tvHot,
          tvName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
