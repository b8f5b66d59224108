/*
 * Binds the group-gallery layout to two TextViews and a Gallery found under a given root. inflate
 * places the layout's views under the caller's parent and then runs bind on that parent, so
 * getRoot returns the caller's own container, not a new view. bind looks the three views up in a
 * fixed order and throws on the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadGroupGalleryBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView boxSubject;

  @NonNull
  public final TextView boxSubjectValue;

  @NonNull
  public final Gallery groupGalleryId;

  public ReadGroupGalleryBinding(@NonNull View rootView, @NonNull TextView boxSubject,
      @NonNull TextView boxSubjectValue, @NonNull Gallery groupGalleryId) {
    this.rootView = rootView;
    this.boxSubject = boxSubject;
    this.boxSubjectValue = boxSubjectValue;
    this.groupGalleryId = groupGalleryId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadGroupGalleryBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // findViewById searches rootView and its descendants. A break skips the constructor and
    // reaches the throw: a root lacking only group_gallery_id reports "groupGalleryId". A view
    // with the right id but another type instead throws ClassCastException at the assignment.
    missingId: {
      id = R.id.box_subject;
      missingId = "boxSubject";
      TextView boxSubject = rootView.findViewById(id);
      if (boxSubject == null) {
        break missingId;
      }

      id = R.id.box_subject_value;
      missingId = "boxSubjectValue";
      TextView boxSubjectValue = rootView.findViewById(id);
      if (boxSubjectValue == null) {
        break missingId;
      }

      id = R.id.group_gallery_id;
      missingId = "groupGalleryId";
      Gallery groupGalleryId = rootView.findViewById(id);
      if (groupGalleryId == null) {
        break missingId;
      }

      return new ReadGroupGalleryBinding(rootView, boxSubject, boxSubjectValue, groupGalleryId);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReadGroupGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the binding's root. Without this check, a null parent would reach bind
    // and fail on its first lookup.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, this overload attaches the inflated views to
    // parent, which is why bind receives parent and not the returned view.
    inflater.inflate(R.layout.read_group_gallery, parent);
    return bind(parent);
  }
}
