/*
 * Binds a list-item layout with a LinearLayout root, exposing seven text views and two image
 * views. inflate creates the view tree from R.layout.booklist_my_item and hands its root to bind.
 * bind resolves the nine children in a fixed order and fails on the first one absent, and it can
 * also be called directly on an already inflated row.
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

public final class BooklistMyItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView booklistCount;

  @NonNull
  public final TextView booklistDraft;

  @NonNull
  public final TextView booklistMsgCount;

  @NonNull
  public final TextView booklistName;

  @NonNull
  public final ImageView booklistPic;

  @NonNull
  public final ImageView booklistQiuIcon;

  @NonNull
  public final TextView booklistScCount;

  @NonNull
  public final TextView booklistTime;

  @NonNull
  public final TextView booklistZanCount;

  public BooklistMyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView booklistCount,
      @NonNull TextView booklistDraft, @NonNull TextView booklistMsgCount,
      @NonNull TextView booklistName, @NonNull ImageView booklistPic,
      @NonNull ImageView booklistQiuIcon, @NonNull TextView booklistScCount,
      @NonNull TextView booklistTime, @NonNull TextView booklistZanCount) {
    this.rootView = rootView;
    this.booklistCount = booklistCount;
    this.booklistDraft = booklistDraft;
    this.booklistMsgCount = booklistMsgCount;
    this.booklistName = booklistName;
    this.booklistPic = booklistPic;
    this.booklistQiuIcon = booklistQiuIcon;
    this.booklistScCount = booklistScCount;
    this.booklistTime = booklistTime;
    this.booklistZanCount = booklistZanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistMyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_my_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistMyItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view currently being looked up, and is never read when all nine
    // lookups succeed. If, say, booklistName is absent, the first three lookups pass, missingId is
    // then "booklistName", and the exception message ends with that name.
    String missingId;
    missingId: {
      missingId = "booklistCount";
      TextView booklistCount = rootView.findViewById(R.id.booklist_count);
      if (booklistCount == null) {
        break missingId;
      }

      missingId = "booklistDraft";
      TextView booklistDraft = rootView.findViewById(R.id.booklist_draft);
      if (booklistDraft == null) {
        break missingId;
      }

      missingId = "booklistMsgCount";
      TextView booklistMsgCount = rootView.findViewById(R.id.booklist_msg_count);
      if (booklistMsgCount == null) {
        break missingId;
      }

      missingId = "booklistName";
      TextView booklistName = rootView.findViewById(R.id.booklist_name);
      if (booklistName == null) {
        break missingId;
      }

      missingId = "booklistPic";
      ImageView booklistPic = rootView.findViewById(R.id.booklist_pic);
      if (booklistPic == null) {
        break missingId;
      }

      missingId = "booklistQiuIcon";
      ImageView booklistQiuIcon = rootView.findViewById(R.id.booklist_qiu_icon);
      if (booklistQiuIcon == null) {
        break missingId;
      }

      missingId = "booklistScCount";
      TextView booklistScCount = rootView.findViewById(R.id.booklist_sc_count);
      if (booklistScCount == null) {
        break missingId;
      }

      missingId = "booklistTime";
      TextView booklistTime = rootView.findViewById(R.id.booklist_time);
      if (booklistTime == null) {
        break missingId;
      }

      missingId = "booklistZanCount";
      TextView booklistZanCount = rootView.findViewById(R.id.booklist_zan_count);
      if (booklistZanCount == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which is alphabetical by field name.
      // Swapping two same-typed views such as booklistCount and booklistDraft would still compile
      // but bind the wrong widgets.
      return new BooklistMyItemBinding((LinearLayout) rootView, booklistCount, booklistDraft,
          booklistMsgCount, booklistName, booklistPic, booklistQiuIcon, booklistScCount,
          booklistTime, booklistZanCount);
    }
    // A NullPointerException is thrown rather than returning null, keeping the @NonNull return,
    // and concat builds the message from the recorded field name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
