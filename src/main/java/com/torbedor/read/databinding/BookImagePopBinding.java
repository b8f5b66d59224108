/*
 * Binds the image popup layout: a FrameLayout root holding a PinchImageView, two ImageViews and a
 * RelativeLayout. inflate builds the layout and passes its root to bind. bind resolves the four
 * children by ID, throws if any is absent, and otherwise wraps them with the root in this holder.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.PinchImageView;
import com.torbedor.read.R;

public final class BookImagePopBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PinchImageView bookImage;

  @NonNull
  public final ImageView download;

  @NonNull
  public final RelativeLayout llShare;

  @NonNull
  public final ImageView share;

  public BookImagePopBinding(@NonNull FrameLayout rootView, @NonNull PinchImageView bookImage,
      @NonNull ImageView download, @NonNull RelativeLayout llShare, @NonNull ImageView share) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.download = download;
    this.llShare = llShare;
    this.share = share;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookImagePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is attached by addView below
    // instead, so the parent only lends layout params during inflation.
    View root = inflater.inflate(R.layout.book_image_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookImagePopBinding bind(@NonNull View rootView) {
    // Each lookup first records the name reported if that view is missing.
    String missingId;
    // Breaking out of this block skips the return and reaches the throw, with missingId naming the
    // lookup that failed.
    missingId: {
      missingId = "bookImage";
      PinchImageView bookImage = rootView.findViewById(R.id.book_image);
      if (bookImage == null) {
        break missingId;
      }

      missingId = "download";
      ImageView download = rootView.findViewById(R.id.download);
      if (download == null) {
        break missingId;
      }

      missingId = "llShare";
      RelativeLayout llShare = rootView.findViewById(R.id.llShare);
      if (llShare == null) {
        break missingId;
      }

      missingId = "share";
      ImageView share = rootView.findViewById(R.id.share);
      if (share == null) {
        break missingId;
      }

      // rootView must be a FrameLayout for this cast to succeed.
      return new BookImagePopBinding((FrameLayout) rootView, bookImage, download, llShare, share);
    }
    // For example, a layout that lacks R.id.share but has the other three IDs passes three lookups
    // and then fails with a message ending in share.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
