/*
 * Binds the booklist_channel_item resource, a LinearLayout root with eight required descendants:
 * two inner LinearLayouts, a plain View, an ImageView, two TextViews and two custom views. Inflate
 * builds the tree, attaches it to the parent if asked, and calls bind. Bind checks the ids in a
 * fixed order and returns an instance whose final fields never change, or it throws
 * NullPointerException naming the first absent view.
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

import com.torbedor.iReader.online.ui.booklist.BookListChannelIconView;
import com.torbedor.iReader.online.ui.booklist.BookListItemTextView;
import com.torbedor.read.R;

public final class BooklistChannelItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout booklistBottomLl;

  /**
   * Typed as plain View, so any view class under the id booklist_channel_title_bg is accepted
   * without a cast.
   */
  @NonNull
  public final View booklistChannelTitleBg;

  @NonNull
  public final BookListItemTextView booklistItemTextview;

  @NonNull
  public final BookListChannelIconView booklistPic;

  @NonNull
  public final ImageView booklistPicBg;

  @NonNull
  public final LinearLayout booklistTitleLl;

  @NonNull
  public final TextView booklistTitleMore;

  @NonNull
  public final TextView booklistTitleName;

  /**
   * Parameter order matches the lookup order in bind; the references are stored as given.
   */
  public BooklistChannelItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout booklistBottomLl, @NonNull View booklistChannelTitleBg,
      @NonNull BookListItemTextView booklistItemTextview, @NonNull BookListChannelIconView booklistPic,
      @NonNull ImageView booklistPicBg, @NonNull LinearLayout booklistTitleLl,
      @NonNull TextView booklistTitleMore, @NonNull TextView booklistTitleName) {
    this.rootView = rootView;
    this.booklistBottomLl = booklistBottomLl;
    this.booklistChannelTitleBg = booklistChannelTitleBg;
    this.booklistItemTextview = booklistItemTextview;
    this.booklistPic = booklistPic;
    this.booklistPicBg = booklistPicBg;
    this.booklistTitleLl = booklistTitleLl;
    this.booklistTitleMore = booklistTitleMore;
    this.booklistTitleName = booklistTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below when requested.
    View root = inflater.inflate(R.layout.booklist_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      LinearLayout booklistBottomLl =
          (LinearLayout) rootView.findViewById(R.id.booklist_bottom_ll);
      if (booklistBottomLl == null) {
        missingId = "booklistBottomLl";
        break missingId;
      }

      // No cast is applied, so this lookup fails only when the id is absent, never by type.
      View booklistChannelTitleBg = rootView.findViewById(R.id.booklist_channel_title_bg);
      if (booklistChannelTitleBg == null) {
        missingId = "booklistChannelTitleBg";
        break missingId;
      }

      // Cast to BookListItemTextView, so a plain TextView under booklist_item_textview throws
      // ClassCastException rather than being reported as missing.
      BookListItemTextView booklistItemTextview =
          (BookListItemTextView) rootView.findViewById(R.id.booklist_item_textview);
      if (booklistItemTextview == null) {
        missingId = "booklistItemTextview";
        break missingId;
      }

      // Cast to BookListChannelIconView; a view of any other class under booklist_pic fails the
      // cast in the same way.
      BookListChannelIconView booklistPic =
          (BookListChannelIconView) rootView.findViewById(R.id.booklist_pic);
      if (booklistPic == null) {
        missingId = "booklistPic";
        break missingId;
      }

      ImageView booklistPicBg = (ImageView) rootView.findViewById(R.id.booklist_pic_bg);
      if (booklistPicBg == null) {
        missingId = "booklistPicBg";
        break missingId;
      }

      LinearLayout booklistTitleLl =
          (LinearLayout) rootView.findViewById(R.id.booklist_title_ll);
      if (booklistTitleLl == null) {
        missingId = "booklistTitleLl";
        break missingId;
      }

      TextView booklistTitleMore = (TextView) rootView.findViewById(R.id.booklist_title_more);
      if (booklistTitleMore == null) {
        missingId = "booklistTitleMore";
        break missingId;
      }

      TextView booklistTitleName = (TextView) rootView.findViewById(R.id.booklist_title_name);
      if (booklistTitleName == null) {
        missingId = "booklistTitleName";
        break missingId;
      }

      // Reached only when all eight lookups return views, so each field is non-null.
      return new BooklistChannelItemBinding((LinearLayout) rootView, booklistBottomLl,
          booklistChannelTitleBg, booklistItemTextview, booklistPic, booklistPicBg, booklistTitleLl,
          booklistTitleMore, booklistTitleName);
    }
    // Example: if booklist_pic_bg and booklist_title_name are both absent, only booklistPicBg is
    // reported, since it is checked first and the block is left at that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
