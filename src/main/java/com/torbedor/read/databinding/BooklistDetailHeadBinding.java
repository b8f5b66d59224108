/*
 * Binds the booklist_detail_head layout: a LinearLayout root with sixteen children, namely ten
 * TextViews, two LinearLayouts, a CircleImageView, a ViewHeadDetail, a BookShelfMenuView and one
 * plain View. Both inflate methods end in bind, which looks up the children by resource ID in a
 * fixed order and either builds the binding from all of them or throws a NullPointerException
 * naming the first one absent. Fields are final and set once, so the binding stays tied to the
 * tree passed to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.detail.ViewHeadDetail;
import com.torbedor.iReader.ui.extension.view.BookShelfMenuView;
import com.torbedor.iReader.ui.extension.view.CircleImageView;
import com.torbedor.read.R;

public final class BooklistDetailHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarIv;

  @NonNull
  public final TextView booklistCollectNumTv;

  @NonNull
  public final TextView booklistCommentNumTv;

  @NonNull
  public final TextView booklistIntrudcueHideTv;

  @NonNull
  public final TextView booklistIntruduceDeploy;

  @NonNull
  public final LinearLayout booklistIntruduceLl;

  @NonNull
  public final TextView booklistIntruduceTv;

  @NonNull
  public final TextView booklistLikeNumTv;

  @NonNull
  public final TextView booklistShareNumTv;

  @NonNull
  public final TextView booklistTagTv;

  @NonNull
  public final TextView booklistUserLevelTv;

  @NonNull
  public final TextView booklistUsernameTv;

  @NonNull
  public final LinearLayout headIntruduceLl;

  @NonNull
  public final ViewHeadDetail headViewIv;

  @NonNull
  public final BookShelfMenuView intuduceIv;

  /**
   * Declared as a plain View, so any view class under self_default_divide_h_line satisfies the
   * lookup; only its absence fails.
   */
  @NonNull
  public final View selfDefaultDivideHLine;

  public BooklistDetailHeadBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarIv,
      @NonNull TextView booklistCollectNumTv, @NonNull TextView booklistCommentNumTv,
      @NonNull TextView booklistIntrudcueHideTv, @NonNull TextView booklistIntruduceDeploy,
      @NonNull LinearLayout booklistIntruduceLl, @NonNull TextView booklistIntruduceTv,
      @NonNull TextView booklistLikeNumTv, @NonNull TextView booklistShareNumTv,
      @NonNull TextView booklistTagTv, @NonNull TextView booklistUserLevelTv,
      @NonNull TextView booklistUsernameTv, @NonNull LinearLayout headIntruduceLl,
      @NonNull ViewHeadDetail headViewIv, @NonNull BookShelfMenuView intuduceIv,
      @NonNull View selfDefaultDivideHLine) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.booklistCollectNumTv = booklistCollectNumTv;
    this.booklistCommentNumTv = booklistCommentNumTv;
    this.booklistIntrudcueHideTv = booklistIntrudcueHideTv;
    this.booklistIntruduceDeploy = booklistIntruduceDeploy;
    this.booklistIntruduceLl = booklistIntruduceLl;
    this.booklistIntruduceTv = booklistIntruduceTv;
    this.booklistLikeNumTv = booklistLikeNumTv;
    this.booklistShareNumTv = booklistShareNumTv;
    this.booklistTagTv = booklistTagTv;
    this.booklistUserLevelTv = booklistUserLevelTv;
    this.booklistUsernameTv = booklistUsernameTv;
    this.headIntruduceLl = headIntruduceLl;
    this.headViewIv = headViewIv;
    this.intuduceIv = intuduceIv;
    this.selfDefaultDivideHLine = selfDefaultDivideHLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is returned detached and without container-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the root joins parent only via addView below, and parent must
    // be non-null when attachToParent is true or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.booklist_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailHeadBinding bind(@NonNull View rootView) {
    // Each step records the view's name, so a break reports the first one missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.avatar_iv;
      missingId = "avatarIv";
      // The CircleImageView type is checked at this assignment, so a view of another class under
      // avatar_iv throws ClassCastException rather than reaching the null check.
      CircleImageView avatarIv = rootView.findViewById(id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      missingId = "booklistCollectNumTv";
      // booklist_collect_num_tv, booklist_comment_num_tv, booklist_like_num_tv,
      // booklist_intruduce_tv and booklist_tag_tv are also looked up by the edit head binding;
      // each lookup searches only beneath the root passed to its own bind.
      TextView booklistCollectNumTv = rootView.findViewById(id);
      if (booklistCollectNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_comment_num_tv;
      missingId = "booklistCommentNumTv";
      TextView booklistCommentNumTv = rootView.findViewById(id);
      if (booklistCommentNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_intrudcue_hide_tv;
      missingId = "booklistIntrudcueHideTv";
      TextView booklistIntrudcueHideTv = rootView.findViewById(id);
      if (booklistIntrudcueHideTv == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_deploy;
      missingId = "booklistIntruduceDeploy";
      TextView booklistIntruduceDeploy = rootView.findViewById(id);
      if (booklistIntruduceDeploy == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_ll;
      missingId = "booklistIntruduceLl";
      // booklist_intruduce_ll and head_intruduce_ll are separate lookups and both are required; a
      // null result for either ends the search.
      LinearLayout booklistIntruduceLl = rootView.findViewById(id);
      if (booklistIntruduceLl == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_tv;
      missingId = "booklistIntruduceTv";
      TextView booklistIntruduceTv = rootView.findViewById(id);
      if (booklistIntruduceTv == null) {
        break missingId;
      }

      id = R.id.booklist_like_num_tv;
      missingId = "booklistLikeNumTv";
      TextView booklistLikeNumTv = rootView.findViewById(id);
      if (booklistLikeNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_share_num_tv;
      missingId = "booklistShareNumTv";
      TextView booklistShareNumTv = rootView.findViewById(id);
      if (booklistShareNumTv == null) {
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      missingId = "booklistTagTv";
      TextView booklistTagTv = rootView.findViewById(id);
      if (booklistTagTv == null) {
        break missingId;
      }

      id = R.id.booklist_user_level_tv;
      missingId = "booklistUserLevelTv";
      TextView booklistUserLevelTv = rootView.findViewById(id);
      if (booklistUserLevelTv == null) {
        break missingId;
      }

      id = R.id.booklist_username_tv;
      missingId = "booklistUsernameTv";
      TextView booklistUsernameTv = rootView.findViewById(id);
      if (booklistUsernameTv == null) {
        break missingId;
      }

      id = R.id.head_intruduce_ll;
      missingId = "headIntruduceLl";
      LinearLayout headIntruduceLl = rootView.findViewById(id);
      if (headIntruduceLl == null) {
        break missingId;
      }

      id = R.id.head_view_iv;
      missingId = "headViewIv";
      // As with the other custom types, a view under head_view_iv that is not a ViewHeadDetail
      // throws ClassCastException here instead of breaking out.
      ViewHeadDetail headViewIv = rootView.findViewById(id);
      if (headViewIv == null) {
        break missingId;
      }

      id = R.id.intuduce_iv;
      missingId = "intuduceIv";
      BookShelfMenuView intuduceIv = rootView.findViewById(id);
      if (intuduceIv == null) {
        break missingId;
      }

      id = R.id.self_default_divide_h_line;
      missingId = "selfDefaultDivideHLine";
      // This lookup is last in the order, so it is named in the exception only when every earlier
      // view was found.
      View selfDefaultDivideHLine = rootView.findViewById(id);
      if (selfDefaultDivideHLine == null) {
        break missingId;
      }

      // All sixteen lookups have succeeded by this point; the root itself must be a LinearLayout,
      // or the cast throws ClassCastException.
      return new BooklistDetailHeadBinding((LinearLayout) rootView, avatarIv, booklistCollectNumTv,
          booklistCommentNumTv, booklistIntrudcueHideTv, booklistIntruduceDeploy,
          booklistIntruduceLl, booklistIntruduceTv, booklistLikeNumTv, booklistShareNumTv,
          booklistTagTv, booklistUserLevelTv, booklistUsernameTv, headIntruduceLl, headViewIv,
          intuduceIv, selfDefaultDivideHLine);
    }
    // For example, if head_view_iv is absent while avatar_iv through head_intruduce_ll were all
    // found, the message ends with "headViewIv" and the two later lookups never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
