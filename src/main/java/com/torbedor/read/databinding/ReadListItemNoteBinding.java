/*
 * Gives typed access to the views of the read_list_item_note layout. Both inflate methods build
 * the view tree from that layout and pass its root to bind, which looks up each child by ID and
 * hands all of them to the constructor. The resulting fields are final and set once, and getRoot
 * returns the same LinearLayout that bind received.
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

public final class ReadListItemNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  @NonNull
  public final View itemDiv;

  @NonNull
  public final TextView itemNoteEdit;

  @NonNull
  public final TextView itemNoteRemark;

  @NonNull
  public final LinearLayout layoutReadNote;

  @NonNull
  public final TextView texChapname;

  @NonNull
  public final TextView texNote;

  @NonNull
  public final TextView texNoteSrc;

  @NonNull
  public final TextView texTime;

  public ReadListItemNoteBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull TextView itemNoteEdit, @NonNull TextView itemNoteRemark,
      @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.itemNoteEdit = itemNoteEdit;
    this.itemNoteRemark = itemNoteRemark;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the layout_
    // attributes on the layout's root are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the new item root, which is what bind
    // needs, rather than the parent; a non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.read_list_item_note, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException, so
      // passing true requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "imgColor";
      // The generic findViewById casts at this assignment, so a view found under this ID but of
      // another class throws ClassCastException and never reaches the null check.
      ImageView imgColor = rootView.findViewById(R.id.img_color);
      if (imgColor == null) {
        break missingId;
      }

      missingId = "itemDiv";
      View itemDiv = rootView.findViewById(R.id.item_div);
      if (itemDiv == null) {
        break missingId;
      }

      missingId = "itemNoteEdit";
      TextView itemNoteEdit = rootView.findViewById(R.id.item_note_edit);
      if (itemNoteEdit == null) {
        break missingId;
      }

      missingId = "itemNoteRemark";
      TextView itemNoteRemark = rootView.findViewById(R.id.item_note_remark);
      if (itemNoteRemark == null) {
        break missingId;
      }

      missingId = "layoutReadNote";
      LinearLayout layoutReadNote = rootView.findViewById(R.id.layout_read_note);
      if (layoutReadNote == null) {
        break missingId;
      }

      missingId = "texChapname";
      TextView texChapname = rootView.findViewById(R.id.tex_chapname);
      if (texChapname == null) {
        break missingId;
      }

      missingId = "texNote";
      TextView texNote = rootView.findViewById(R.id.tex_note);
      if (texNote == null) {
        break missingId;
      }

      missingId = "texNoteSrc";
      TextView texNoteSrc = rootView.findViewById(R.id.tex_note_src);
      if (texNoteSrc == null) {
        break missingId;
      }

      missingId = "texTime";
      TextView texTime = rootView.findViewById(R.id.tex_time);
      if (texTime == null) {
        break missingId;
      }

      return new ReadListItemNoteBinding((LinearLayout) rootView, imgColor, itemDiv, itemNoteEdit,
          itemNoteRemark, layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // Reached only through a break, with missingId still holding the name set before the failed
    // lookup. For example, if R.id.tex_note is absent the message ends in texNote, and texNoteSrc
    // and texTime are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
