/*
 * Binds the highlight menu layout to its root, a DictHighlightLinearLayout, and thirteen child
 * views: five ImageViews, five TextViews, a ScrollView, a LinearLayout and a second
 * DictHighlightLinearLayout. Both inflate overloads end in bind. bind either returns a binding
 * with every field set or throws, so callers never get a partly filled binding. The one-argument
 * inflate builds a detached menu; the three-argument form can size it for a parent and optionally
 * add it there.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.guide.DictHighlightLinearLayout;
import com.torbedor.read.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; a fresh inflation needs a fresh binding.
 */
public final class ReadHighlightMenuBinding implements ViewBinding {
  @NonNull
  public final DictHighlightLinearLayout rootView;

  @NonNull
  public final ScrollView dictScroll;

  @NonNull
  public final ImageView imgReadHighlightClear;

  @NonNull
  public final LinearLayout layoutDict;

  /**
   * Same custom type as rootView, but found by id under the root. findViewById checks the root
   * itself first, so this is a separate nested view unless the root carries layout_read_hight_mid.
   */
  @NonNull
  public final DictHighlightLinearLayout layoutReadHightMid;

  /**
   * Bound as an ImageView, like texReadHighlightGreen, texReadHighlightOrange and
   * texReadHighlightPurple, so the layout must hold ImageViews or subclasses under those ids.
   */
  @NonNull
  public final ImageView texReadHighlightBlue;

  @NonNull
  public final TextView texReadHighlightCopy;

  @NonNull
  public final TextView texReadHighlightCorrect;

  @NonNull
  public final TextView texReadHighlightGoogle;

  @NonNull
  public final ImageView texReadHighlightGreen;

  @NonNull
  public final TextView texReadHighlightNote;

  @NonNull
  public final ImageView texReadHighlightOrange;

  @NonNull
  public final ImageView texReadHighlightPurple;

  @NonNull
  public final TextView texReadHighlightShare;

  public ReadHighlightMenuBinding(@NonNull DictHighlightLinearLayout rootView,
      @NonNull ScrollView dictScroll, @NonNull ImageView imgReadHighlightClear,
      @NonNull LinearLayout layoutDict, @NonNull DictHighlightLinearLayout layoutReadHightMid,
      @NonNull ImageView texReadHighlightBlue, @NonNull TextView texReadHighlightCopy,
      @NonNull TextView texReadHighlightCorrect, @NonNull TextView texReadHighlightGoogle,
      @NonNull ImageView texReadHighlightGreen, @NonNull TextView texReadHighlightNote,
      @NonNull ImageView texReadHighlightOrange, @NonNull ImageView texReadHighlightPurple,
      @NonNull TextView texReadHighlightShare) {
    this.rootView = rootView;
    this.dictScroll = dictScroll;
    this.imgReadHighlightClear = imgReadHighlightClear;
    this.layoutDict = layoutDict;
    this.layoutReadHightMid = layoutReadHightMid;
    this.texReadHighlightBlue = texReadHighlightBlue;
    this.texReadHighlightCopy = texReadHighlightCopy;
    this.texReadHighlightCorrect = texReadHighlightCorrect;
    this.texReadHighlightGoogle = texReadHighlightGoogle;
    this.texReadHighlightGreen = texReadHighlightGreen;
    this.texReadHighlightNote = texReadHighlightNote;
    this.texReadHighlightOrange = texReadHighlightOrange;
    this.texReadHighlightPurple = texReadHighlightPurple;
    this.texReadHighlightShare = texReadHighlightShare;
  }

  @Override
  @NonNull
  public DictHighlightLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadHighlightMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only shapes the layout params. The addView below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.read_highlight_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadHighlightMenuBinding bind(@NonNull View rootView) {
    // missingId holds the binding name of the view being looked up, reported if it is absent.
    int id;
    String missingId;
    // Lookups run in declaration order and stop at the first null, so the exception names only the
    // earliest missing view. With both layout_dict and tex_read_highlight_share absent, the
    // message ends in "layoutDict".
    missingId: {
      id = R.id.dict_scroll;
      missingId = "dictScroll";
      // findViewById is generic, so this assignment casts. A view with this id that is not a
      // ScrollView throws ClassCastException rather than reaching the missing-view message.
      ScrollView dictScroll = rootView.findViewById(id);
      if (dictScroll == null) {
        break missingId;
      }

      id = R.id.img_read_highlight_clear;
      missingId = "imgReadHighlightClear";
      ImageView imgReadHighlightClear = rootView.findViewById(id);
      if (imgReadHighlightClear == null) {
        break missingId;
      }

      id = R.id.layout_dict;
      missingId = "layoutDict";
      LinearLayout layoutDict = rootView.findViewById(id);
      if (layoutDict == null) {
        break missingId;
      }

      id = R.id.layout_read_hight_mid;
      missingId = "layoutReadHightMid";
      // Any view with this id must be a DictHighlightLinearLayout or subclass; a plain
      // LinearLayout here fails the cast.
      DictHighlightLinearLayout layoutReadHightMid = rootView.findViewById(id);
      if (layoutReadHightMid == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_blue;
      missingId = "texReadHighlightBlue";
      ImageView texReadHighlightBlue = rootView.findViewById(id);
      if (texReadHighlightBlue == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_copy;
      missingId = "texReadHighlightCopy";
      TextView texReadHighlightCopy = rootView.findViewById(id);
      if (texReadHighlightCopy == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_correct;
      missingId = "texReadHighlightCorrect";
      TextView texReadHighlightCorrect = rootView.findViewById(id);
      if (texReadHighlightCorrect == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_google;
      missingId = "texReadHighlightGoogle";
      TextView texReadHighlightGoogle = rootView.findViewById(id);
      if (texReadHighlightGoogle == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_green;
      missingId = "texReadHighlightGreen";
      ImageView texReadHighlightGreen = rootView.findViewById(id);
      if (texReadHighlightGreen == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_note;
      missingId = "texReadHighlightNote";
      TextView texReadHighlightNote = rootView.findViewById(id);
      if (texReadHighlightNote == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_orange;
      missingId = "texReadHighlightOrange";
      ImageView texReadHighlightOrange = rootView.findViewById(id);
      if (texReadHighlightOrange == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_purple;
      missingId = "texReadHighlightPurple";
      ImageView texReadHighlightPurple = rootView.findViewById(id);
      if (texReadHighlightPurple == null) {
        break missingId;
      }

      id = R.id.tex_read_highlight_share;
      missingId = "texReadHighlightShare";
      TextView texReadHighlightShare = rootView.findViewById(id);
      if (texReadHighlightShare == null) {
        break missingId;
      }

      // The cast requires the root itself to be a DictHighlightLinearLayout. Any other root throws
      // ClassCastException even after all thirteen children were found.
      return new ReadHighlightMenuBinding((DictHighlightLinearLayout) rootView, dictScroll,
          imgReadHighlightClear, layoutDict, layoutReadHightMid, texReadHighlightBlue,
          texReadHighlightCopy, texReadHighlightCorrect, texReadHighlightGoogle,
          texReadHighlightGreen, texReadHighlightNote, texReadHighlightOrange,
          texReadHighlightPurple, texReadHighlightShare);
    }
    // Reached only through a break, with missingId still holding the name of the view that came
    // back null. The message carries that name, not the numeric id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
