/*
 * Binds the second note list item layout, rooted at a LinearLayout, to seven child views. These
 * are an ImageView, a plain View, an inner LinearLayout and four TextViews. Both inflate overloads
 * build a new root and pass it to bind. bind looks each child up by id in a fixed order and
 * returns a complete binding or throws on the first one missing.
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

public final class ReadListItemNote2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgColor;

  /**
   * Typed as plain View, so any view under item_div satisfies bind; only its absence can fail.
   */
  @NonNull
  public final View itemDiv;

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

  public ReadListItemNote2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imgColor,
      @NonNull View itemDiv, @NonNull LinearLayout layoutReadNote, @NonNull TextView texChapname,
      @NonNull TextView texNote, @NonNull TextView texNoteSrc, @NonNull TextView texTime) {
    this.rootView = rootView;
    this.imgColor = imgColor;
    this.itemDiv = itemDiv;
    this.layoutReadNote = layoutReadNote;
    this.texChapname = texChapname;
    this.texNote = texNote;
    this.texNoteSrc = texNoteSrc;
    this.texTime = texTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadListItemNote2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.read_list_item_note2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadListItemNote2Binding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Lookups stop at the first null. With both tex_note and tex_time missing, the message ends in
    // "texNote" and tex_time is never searched.
    missingId: {
      id = R.id.img_color;
      missingId = "imgColor";
      // The generic findViewById result is cast here, so a non-ImageView under img_color throws
      // ClassCastException.
      ImageView imgColor = rootView.findViewById(id);
      if (imgColor == null) {
        break missingId;
      }

      id = R.id.item_div;
      missingId = "itemDiv";
      View itemDiv = rootView.findViewById(id);
      if (itemDiv == null) {
        break missingId;
      }

      id = R.id.layout_read_note;
      missingId = "layoutReadNote";
      // An inner LinearLayout found by id. If the root itself carried layout_read_note,
      // findViewById would return the root.
      LinearLayout layoutReadNote = rootView.findViewById(id);
      if (layoutReadNote == null) {
        break missingId;
      }

      id = R.id.tex_chapname;
      missingId = "texChapname";
      TextView texChapname = rootView.findViewById(id);
      if (texChapname == null) {
        break missingId;
      }

      id = R.id.tex_note;
      missingId = "texNote";
      TextView texNote = rootView.findViewById(id);
      if (texNote == null) {
        break missingId;
      }

      id = R.id.tex_note_src;
      missingId = "texNoteSrc";
      TextView texNoteSrc = rootView.findViewById(id);
      if (texNoteSrc == null) {
        break missingId;
      }

      id = R.id.tex_time;
      missingId = "texTime";
      TextView texTime = rootView.findViewById(id);
      if (texTime == null) {
        break missingId;
      }

      // The cast needs the root itself to be a LinearLayout, checked only after all seven lookups
      // succeed.
      return new ReadListItemNote2Binding((LinearLayout) rootView, imgColor, itemDiv,
          layoutReadNote, texChapname, texNote, texNoteSrc, texTime);
    }
    // missingId is set just before each lookup, so it names the view whose null result caused the
    // break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
