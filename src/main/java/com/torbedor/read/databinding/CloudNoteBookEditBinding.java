/*
 * Binds cloud_note_book_edit: a LinearLayout root with a GroupButtonUnSelected, a title bar and an
 * EditText. Callers get the tree through inflate, which may attach it to a parent, or pass an
 * existing tree to bind. bind resolves the three children in order, failing with a
 * NullPointerException that names the first one absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CloudNoteBookEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Field and binding name keep the id's spelling, buttom_unselected, so error messages show
   * "buttomUnselected".
   */
  @NonNull
  public final GroupButtonUnSelected buttomUnselected;

  @NonNull
  public final ZYTitleBar cloudTitleBar;

  /**
   * The editable field. Its text lives in the EditText itself; the binding holds no copy.
   */
  @NonNull
  public final EditText editNoteUpdate;

  public CloudNoteBookEditBinding(@NonNull LinearLayout rootView,
      @NonNull GroupButtonUnSelected buttomUnselected, @NonNull ZYTitleBar cloudTitleBar,
      @NonNull EditText editNoteUpdate) {
    this.rootView = rootView;
    this.buttomUnselected = buttomUnselected;
    this.cloudTitleBar = cloudTitleBar;
    this.editNoteUpdate = editNoteUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached. Use the three-argument form to supply a parent for layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cloud_note_book_edit, parent, false);
    // The addView happens after inflation, so the returned binding's root is the inflated
    // LinearLayout even when parent is given.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookEditBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Order is buttomUnselected, cloudTitleBar, editNoteUpdate. With buttom_unselected missing,
      // the later two are never looked up, and the message names only the first.
      missingId = "buttomUnselected";
      GroupButtonUnSelected buttomUnselected = rootView.findViewById(R.id.buttom_unselected);
      if (buttomUnselected == null) {
        break missingId;
      }

      missingId = "cloudTitleBar";
      ZYTitleBar cloudTitleBar = rootView.findViewById(R.id.cloud_titleBar);
      if (cloudTitleBar == null) {
        break missingId;
      }

      missingId = "editNoteUpdate";
      EditText editNoteUpdate = rootView.findViewById(R.id.editNoteUpdate);
      if (editNoteUpdate == null) {
        break missingId;
      }

      // If the root of the inflated XML is not a LinearLayout, this cast throws ClassCastException
      // instead of the NullPointerException used for missing children.
      return new CloudNoteBookEditBinding((LinearLayout) rootView, buttomUnselected, cloudTitleBar,
          editNoteUpdate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
