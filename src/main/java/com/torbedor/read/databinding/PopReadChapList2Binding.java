/*
 * Binds the chapter-list popup that pairs a tab view with a pager. It holds title texts, a
 * divider, a chapter group, an export-notes row, a top info frame, an arrow image and a cover
 * image. Inflate builds the tree and optionally attaches it, then bind resolves ten children in
 * field order and throws a NullPointerException naming the first one it cannot find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.View.box.IreaderViewPager;
import com.torbedor.iReader.View.box.ZYTabView;
import com.torbedor.read.R;

public final class PopReadChapList2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bind links nothing between this tab view and chapViewPager, so any pairing of tabs to pages is
   * left to the caller.
   */
  @NonNull
  public final ZYTabView aliquotEx;

  @NonNull
  public final ImageView chapListDiv;

  @NonNull
  public final LinearLayout chapListGroup;

  @NonNull
  public final TextView chapListTitle;

  @NonNull
  public final TextView chapListTitleName;

  @NonNull
  public final IreaderViewPager chapViewPager;

  @NonNull
  public final LinearLayout exportNotes;

  @NonNull
  public final FrameLayout flTopInfo;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView rivCover;

  public PopReadChapList2Binding(@NonNull LinearLayout rootView, @NonNull ZYTabView aliquotEx,
      @NonNull ImageView chapListDiv, @NonNull LinearLayout chapListGroup,
      @NonNull TextView chapListTitle, @NonNull TextView chapListTitleName,
      @NonNull IreaderViewPager chapViewPager, @NonNull LinearLayout exportNotes,
      @NonNull FrameLayout flTopInfo, @NonNull ImageView ivArrow, @NonNull ImageView rivCover) {
    this.rootView = rootView;
    this.aliquotEx = aliquotEx;
    this.chapListDiv = chapListDiv;
    this.chapListGroup = chapListGroup;
    this.chapListTitle = chapListTitle;
    this.chapListTitleName = chapListTitleName;
    this.chapViewPager = chapViewPager;
    this.exportNotes = exportNotes;
    this.flTopInfo = flTopInfo;
    this.ivArrow = ivArrow;
    this.rivCover = rivCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams while the returned root stays the inflated LinearLayout;
    // attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_chap_list2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapList2Binding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.aliquot_ex;
      missingId = "aliquotEx";
      ZYTabView aliquotEx = rootView.findViewById(id);
      if (aliquotEx == null) {
        break missingId;
      }

      id = R.id.chap_list_div;
      missingId = "chapListDiv";
      ImageView chapListDiv = rootView.findViewById(id);
      if (chapListDiv == null) {
        break missingId;
      }

      id = R.id.chap_list_group;
      missingId = "chapListGroup";
      LinearLayout chapListGroup = rootView.findViewById(id);
      if (chapListGroup == null) {
        break missingId;
      }

      id = R.id.chap_list_title;
      missingId = "chapListTitle";
      TextView chapListTitle = rootView.findViewById(id);
      if (chapListTitle == null) {
        break missingId;
      }

      id = R.id.chap_list_title_name;
      missingId = "chapListTitleName";
      TextView chapListTitleName = rootView.findViewById(id);
      if (chapListTitleName == null) {
        break missingId;
      }

      // This id is camel case in the resource itself, so R.id.chapViewPager and the field share a
      // name.
      id = R.id.chapViewPager;
      missingId = "chapViewPager";
      IreaderViewPager chapViewPager = rootView.findViewById(id);
      if (chapViewPager == null) {
        break missingId;
      }

      id = R.id.exportNotes;
      missingId = "exportNotes";
      LinearLayout exportNotes = rootView.findViewById(id);
      if (exportNotes == null) {
        break missingId;
      }

      id = R.id.fl_top_info;
      missingId = "flTopInfo";
      FrameLayout flTopInfo = rootView.findViewById(id);
      if (flTopInfo == null) {
        break missingId;
      }

      // PopDetailChapterListBinding also binds iv_arrow; lookups are scoped to this root, so the
      // shared id does not cross layouts.
      id = R.id.iv_arrow;
      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.riv_cover;
      missingId = "rivCover";
      ImageView rivCover = rootView.findViewById(id);
      if (rivCover == null) {
        break missingId;
      }

      // All ten lookups have succeeded here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new PopReadChapList2Binding((LinearLayout) rootView, aliquotEx, chapListDiv,
          chapListGroup, chapListTitle, chapListTitleName, chapViewPager, exportNotes, flTopInfo,
          ivArrow, rivCover);
    }
    // A layout lacking both exportNotes and riv_cover reports "Missing required view with ID:
    // exportNotes", since lookups stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
