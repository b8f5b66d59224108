/*
 * Binds the booklist_detail_edit_window layout: a LinearLayout root with ten children, namely five
 * TextViews, two EditTexts, two Buttons and an inner LinearLayout. Both inflate methods end in
 * bind, which finds each child by resource ID in a fixed order and hands them all to the
 * constructor, throwing for the first one it cannot find. Every field is final, so a binding keeps
 * referring to the tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistDetailEditWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView booklistFilterPromptContent;

  @NonNull
  public final TextView booklistFilterPromptTitle;

  @NonNull
  public final EditText booklistIntruduceEtv;

  @NonNull
  public final Button booklistNameCancel;

  @NonNull
  public final Button booklistNameComplete;

  @NonNull
  public final EditText booklistNameEtv;

  @NonNull
  public final TextView booklistOverplusDescriptionNumber;

  @NonNull
  public final TextView booklistOverplusNameNumber;

  @NonNull
  public final LinearLayout contentTopLl;

  @NonNull
  public final TextView titleTv;

  public BooklistDetailEditWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView booklistFilterPromptContent, @NonNull TextView booklistFilterPromptTitle,
      @NonNull EditText booklistIntruduceEtv, @NonNull Button booklistNameCancel,
      @NonNull Button booklistNameComplete, @NonNull EditText booklistNameEtv,
      @NonNull TextView booklistOverplusDescriptionNumber,
      @NonNull TextView booklistOverplusNameNumber, @NonNull LinearLayout contentTopLl,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.booklistFilterPromptContent = booklistFilterPromptContent;
    this.booklistFilterPromptTitle = booklistFilterPromptTitle;
    this.booklistIntruduceEtv = booklistIntruduceEtv;
    this.booklistNameCancel = booklistNameCancel;
    this.booklistNameComplete = booklistNameComplete;
    this.booklistNameEtv = booklistNameEtv;
    this.booklistOverplusDescriptionNumber = booklistOverplusDescriptionNumber;
    this.booklistOverplusNameNumber = booklistOverplusNameNumber;
    this.contentTopLl = contentTopLl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistDetailEditWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because attachment is done by addView below;
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.booklist_detail_edit_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistDetailEditWindowBinding bind(@NonNull View rootView) {
    // Each step records the view's name, so a break reports the first one missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.booklist_filter_prompt_content;
      missingId = "booklistFilterPromptContent";
      // findViewById searches rootView and every descendant; a null result breaks out at once, so
      // later views are never looked up.
      TextView booklistFilterPromptContent = rootView.findViewById(id);
      if (booklistFilterPromptContent == null) {
        break missingId;
      }

      id = R.id.booklist_filter_prompt_title;
      missingId = "booklistFilterPromptTitle";
      TextView booklistFilterPromptTitle = rootView.findViewById(id);
      if (booklistFilterPromptTitle == null) {
        break missingId;
      }

      id = R.id.booklist_intruduce_etv;
      missingId = "booklistIntruduceEtv";
      // The IDs booklist_intruduce_etv and booklist_name_etv are also used by the edit head
      // binding; lookups here only see views beneath the root passed to this bind.
      EditText booklistIntruduceEtv = rootView.findViewById(id);
      if (booklistIntruduceEtv == null) {
        break missingId;
      }

      id = R.id.booklist_name_cancel;
      missingId = "booklistNameCancel";
      Button booklistNameCancel = rootView.findViewById(id);
      if (booklistNameCancel == null) {
        break missingId;
      }

      id = R.id.booklist_name_complete;
      missingId = "booklistNameComplete";
      // A view under booklist_name_complete that is not a Button throws ClassCastException at this
      // assignment rather than breaking out.
      Button booklistNameComplete = rootView.findViewById(id);
      if (booklistNameComplete == null) {
        break missingId;
      }

      id = R.id.booklist_name_etv;
      missingId = "booklistNameEtv";
      EditText booklistNameEtv = rootView.findViewById(id);
      if (booklistNameEtv == null) {
        break missingId;
      }

      id = R.id.booklist_overplus_description_number;
      missingId = "booklistOverplusDescriptionNumber";
      TextView booklistOverplusDescriptionNumber = rootView.findViewById(id);
      if (booklistOverplusDescriptionNumber == null) {
        break missingId;
      }

      id = R.id.booklist_overplus_name_number;
      missingId = "booklistOverplusNameNumber";
      TextView booklistOverplusNameNumber = rootView.findViewById(id);
      if (booklistOverplusNameNumber == null) {
        break missingId;
      }

      id = R.id.content_top_ll;
      missingId = "contentTopLl";
      LinearLayout contentTopLl = rootView.findViewById(id);
      if (contentTopLl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      missingId = "titleTv";
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new BooklistDetailEditWindowBinding((LinearLayout) rootView,
          booklistFilterPromptContent, booklistFilterPromptTitle, booklistIntruduceEtv,
          booklistNameCancel, booklistNameComplete, booklistNameEtv, booklistOverplusDescriptionNumber,
          booklistOverplusNameNumber, contentTopLl, titleTv);
    }
    // The message ends with the camelCase name stored in missingId, for example "contentTopLl"
    // when content_top_ll is absent, not the resource ID itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
