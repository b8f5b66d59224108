/*
 * Binds the text-and-image alert layout, a RelativeLayout root with a TextView and an ImageView
 * found by ID. inflate creates the view tree and hands it to bind, which looks up the two views in
 * order and throws on the first one missing. getRoot returns the RelativeLayout for the caller to
 * show.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class AlertTxtAndImageBaseBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Looked up by the delete_source_show ID, the same ID that AlertDeleteBaseBinding and
   * AlertTxtBaseBinding use for their text views.
   */
  @NonNull
  public final TextView deleteSourceShow;

  @NonNull
  public final ImageView newPeopleImage;

  public AlertTxtAndImageBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteSourceShow, @NonNull ImageView newPeopleImage) {
    this.rootView = rootView;
    this.deleteSourceShow = deleteSourceShow;
    this.newPeopleImage = newPeopleImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_txt_and_image_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTxtAndImageBaseBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "deleteSourceShow";
      TextView deleteSourceShow = (TextView) rootView.findViewById(R.id.delete_source_show);
      if (deleteSourceShow == null) {
        break missingId;
      }

      // Runs only once the text view has been found, so if both views are missing only
      // "deleteSourceShow" is reported.
      missingId = "newPeopleImage";
      ImageView newPeopleImage = (ImageView) rootView.findViewById(R.id.new_people_image);
      if (newPeopleImage == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout.
      return new AlertTxtAndImageBaseBinding((RelativeLayout) rootView, deleteSourceShow,
          newPeopleImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
