/*
 * Binds the booklist_detail_edit_head layout: a LinearLayout root with thirteen children, namely
 * eight TextViews, two EditTexts, a Button, an ImageView and an inner LinearLayout. Both inflate
 * methods end in bind, which looks the children up in a fixed order and either builds the binding
 * with all of them or throws for the first one it cannot find. The fields are final and point into
 * the single tree given to bind.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailEditHeadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button addBook;

  @NonNull
  public final TextView askBooklistTv;

  @NonNull
  public final TextView booklistCollectNumTv;

  @NonNull
  public final TextView booklistCommentNumTv;

  @NonNull
  public final EditText booklistIntruduceEtv;

  @NonNull
  public final TextView booklistIntruduceTv;

  @NonNull
  public final TextView booklistLikeNumTv;

  @NonNull
  public final EditText booklistNameEtv;

  @NonNull
  public final TextView booklistNameTv;

  @NonNull
  public final ImageView booklistSwitchIv;

  @NonNull
  public final TextView booklistTagTv;

  @NonNull
  public final TextView booklistTimeTv;

  @NonNull
  public final LinearLayout llComment;

  /**
   * Stores its fourteen arguments without checking them; a caller building the binding by hand
   * must pass children of the given root for getRoot and the fields to describe the same tree.
   */
  public BooklistDetailEditHeadBinding(@NonNull LinearLayout rootView, @NonNull Button addBook,
      @NonNull TextView askBooklistTv, @NonNull TextView booklistCollectNumTv,
      @NonNull TextView booklistCommentNumTv, @NonNull EditText booklistIntruduceEtv,
      @NonNull TextView booklistIntruduceTv, @NonNull TextView booklistLikeNumTv,
      @NonNull EditText booklistNameEtv, @NonNull TextView booklistNameTv,
      @NonNull ImageView booklistSwitchIv, @NonNull TextView booklistTagTv,
      @NonNull TextView booklistTimeTv, @NonNull LinearLayout llComment) {
    this.rootView = rootView;
    this.addBook = addBook;
    this.askBooklistTv = askBooklistTv;
    this.booklistCollectNumTv = booklistCollectNumTv;
    this.booklistCommentNumTv = booklistCommentNumTv;
    this.booklistIntruduceEtv = booklistIntruduceEtv;
    this.booklistIntruduceTv = booklistIntruduceTv;
    this.booklistLikeNumTv = booklistLikeNumTv;
    this.booklistNameEtv = booklistNameEtv;
    this.booklistNameTv = booklistNameTv;
    this.booklistSwitchIv = booklistSwitchIv;
    this.booklistTagTv = booklistTagTv;
    this.booklistTimeTv = booklistTimeTv;
    this.llComment = llComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the LinearLayout root carries no container-specific layout
    // params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the root joins parent only through addView below, when
    // attachToParent is true, and parent must then be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.booklist_detail_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditHeadBinding bind(@NonNull View rootView) {
    // Each step records the view's name, so a break reports the first one missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.add_book;
      missingId = "addBook";
      // Lookups follow this fixed order, so if add_book and any later view are both absent, only
      // addBook is named in the exception.
      Button addBook = rootView.findViewById(id);
      if (addBook == null) {
        break missingId;
      }

      id = R.id.ask_booklist_tv;
      missingId = "askBooklistTv";
      TextView askBooklistTv = rootView.findViewById(id);
      if (askBooklistTv == null) {
        break missingId;
      }

      id = R.id.booklist_collect_num_tv;
      missingId = "booklistCollectNumTv";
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

      id = R.id.booklist_intruduce_etv;
      missingId = "booklistIntruduceEtv";
      // booklist_intruduce_etv and booklist_name_etv are also looked up by the edit window
      // binding; each binding searches only beneath the root passed to its own bind, so a match
      // here comes from this tree.
      EditText booklistIntruduceEtv = rootView.findViewById(id);
      if (booklistIntruduceEtv == null) {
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

      id = R.id.booklist_name_etv;
      missingId = "booklistNameEtv";
      EditText booklistNameEtv = rootView.findViewById(id);
      if (booklistNameEtv == null) {
        break missingId;
      }

      id = R.id.booklist_name_tv;
      missingId = "booklistNameTv";
      TextView booklistNameTv = rootView.findViewById(id);
      if (booklistNameTv == null) {
        break missingId;
      }

      id = R.id.booklist_switch_iv;
      missingId = "booklistSwitchIv";
      // The ImageView type is checked at this assignment, so a view of another class under
      // booklist_switch_iv throws ClassCastException instead of reaching the null check.
      ImageView booklistSwitchIv = rootView.findViewById(id);
      if (booklistSwitchIv == null) {
        break missingId;
      }

      id = R.id.booklist_tag_tv;
      missingId = "booklistTagTv";
      TextView booklistTagTv = rootView.findViewById(id);
      if (booklistTagTv == null) {
        break missingId;
      }

      id = R.id.booklist_time_tv;
      missingId = "booklistTimeTv";
      TextView booklistTimeTv = rootView.findViewById(id);
      if (booklistTimeTv == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      missingId = "llComment";
      LinearLayout llComment = rootView.findViewById(id);
      if (llComment == null) {
        break missingId;
      }

      // Control reaches this point only when all thirteen lookups succeeded; the cast then
      // requires the root itself to be a LinearLayout, or ClassCastException is thrown.
      return new BooklistDetailEditHeadBinding((LinearLayout) rootView, addBook, askBooklistTv,
          booklistCollectNumTv, booklistCommentNumTv, booklistIntruduceEtv, booklistIntruduceTv,
          booklistLikeNumTv, booklistNameEtv, booklistNameTv, booklistSwitchIv, booklistTagTv,
          booklistTimeTv, llComment);
    }
    // Reached only through a break, so missingId holds the name set just before the failed lookup,
    // for example "llComment" when ll_comment alone is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
