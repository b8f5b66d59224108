/*
 * Wraps the dialog_reader_more layout: a root LinearLayout holding three similar entries, a
 * RecyclerView with a label, and a cancel text. Each entry is built from five views (an item row,
 * a frame, a background view, an icon and a name label), all exposed as fields. inflate creates
 * the tree and hands it to bind, which resolves all eighteen children by id and either builds the
 * binding or throws naming the first absent one. The binding only holds references and sets no
 * listeners, text or adapter; any of those must come from the code that uses it.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

/**
 * The nineteen final fields are set once by the constructor and never reassigned; there are no
 * setters.
 */
public final class DialogReaderMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * One of three FrameLayouts, one per entry, found by the fl_item_img ids; bookmarkFrame and
   * searchFrame fill the same slot for the other two entries.
   */
  @NonNull
  public final FrameLayout bookInfoFrame;

  @NonNull
  public final FrameLayout bookmarkFrame;

  @NonNull
  public final FrameLayout searchFrame;

  /**
   * Icons are typed as AppCompatImageView, so bind's cast requires that class (or a subclass) at
   * these ids.
   */
  @NonNull
  public final AppCompatImageView bookInfoIcon;

  @NonNull
  public final AppCompatImageView bookmarkIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  /**
   * The three item rows are LinearLayouts, one per entry.
   */
  @NonNull
  public final LinearLayout bookInfoItem;

  @NonNull
  public final LinearLayout bookmarkItem;

  @NonNull
  public final LinearLayout searchItem;

  /**
   * RecyclerView found at rv_share_items. Nothing here gives it an adapter or layout manager, and
   * a RecyclerView displays no items without both.
   */
  @NonNull
  public final RecyclerView shareItems;

  @NonNull
  public final AppCompatTextView bookInfoLabel;

  @NonNull
  public final AppCompatTextView bookmarkLabel;

  @NonNull
  public final AppCompatTextView searchLabel;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final AppCompatTextView shareLabel;

  /**
   * The three background views are typed as plain View and are looked up without a cast, so any
   * widget class under their ids is accepted.
   */
  @NonNull
  public final View bookInfoBackground;

  @NonNull
  public final View bookmarkBackground;

  @NonNull
  public final View searchBackground;

  /**
   * Takes the nineteen views in the same order that bind passes them. Many parameters share a
   * type, so a swapped pair would compile but wire the wrong view to a field.
   */
  public DialogReaderMoreBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bookInfoFrame, @NonNull FrameLayout bookmarkFrame,
      @NonNull FrameLayout searchFrame, @NonNull AppCompatImageView bookInfoIcon,
      @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatImageView searchIcon,
      @NonNull LinearLayout bookInfoItem, @NonNull LinearLayout bookmarkItem,
      @NonNull LinearLayout searchItem, @NonNull RecyclerView shareItems,
      @NonNull AppCompatTextView bookInfoLabel, @NonNull AppCompatTextView bookmarkLabel,
      @NonNull AppCompatTextView searchLabel, @NonNull TextView cancelText,
      @NonNull AppCompatTextView shareLabel, @NonNull View bookInfoBackground,
      @NonNull View bookmarkBackground, @NonNull View searchBackground) {
    this.rootView = rootView;
    this.bookInfoFrame = bookInfoFrame;
    this.bookmarkFrame = bookmarkFrame;
    this.searchFrame = searchFrame;
    this.bookInfoIcon = bookInfoIcon;
    this.bookmarkIcon = bookmarkIcon;
    this.searchIcon = searchIcon;
    this.bookInfoItem = bookInfoItem;
    this.bookmarkItem = bookmarkItem;
    this.searchItem = searchItem;
    this.shareItems = shareItems;
    this.bookInfoLabel = bookInfoLabel;
    this.bookmarkLabel = bookmarkLabel;
    this.searchLabel = searchLabel;
    this.cancelText = cancelText;
    this.shareLabel = shareLabel;
    this.bookInfoBackground = bookInfoBackground;
    this.bookmarkBackground = bookmarkBackground;
    this.searchBackground = searchBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReaderMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // bind depends on receiving that root.
    View root = inflater.inflate(R.layout.dialog_reader_more, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because this runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReaderMoreBinding bind(@NonNull View rootView) {
    // Each lookup first records the name of the view it needs, so a missing one can be reported.
    String missingId;
    // A break at any step jumps past the return to the throw, with missingId naming the failed
    // lookup. Checks run in declaration order: if both rv_share_items and tv_reader_more_cancel
    // were absent, only rvShareItems would be reported, because it is checked first.
    missingId: {
      missingId = "flItemImgBookInfo";
      // findViewById searches the whole subtree under rootView. A wrong widget type at an id
      // throws ClassCastException here instead of the missing-view error.
      FrameLayout bookInfoFrame = (FrameLayout) rootView.findViewById(R.id.fl_item_img_book_info);
      if (bookInfoFrame == null) {
        break missingId;
      }

      missingId = "flItemImgBookmark";
      FrameLayout bookmarkFrame = (FrameLayout) rootView.findViewById(R.id.fl_item_img_bookmark);
      if (bookmarkFrame == null) {
        break missingId;
      }

      missingId = "flItemImgSearch";
      FrameLayout searchFrame = (FrameLayout) rootView.findViewById(R.id.fl_item_img_search);
      if (searchFrame == null) {
        break missingId;
      }

      missingId = "ivImgIconBookInfo";
      // Cast to AppCompatImageView; a view at this id that is not that class makes the cast throw.
      AppCompatImageView bookInfoIcon =
          (AppCompatImageView) rootView.findViewById(R.id.iv_img_icon_book_info);
      if (bookInfoIcon == null) {
        break missingId;
      }

      missingId = "ivImgIconBookmark";
      AppCompatImageView bookmarkIcon =
          (AppCompatImageView) rootView.findViewById(R.id.iv_img_icon_bookmark);
      if (bookmarkIcon == null) {
        break missingId;
      }

      missingId = "ivImgIconSearch";
      AppCompatImageView searchIcon =
          (AppCompatImageView) rootView.findViewById(R.id.iv_img_icon_search);
      if (searchIcon == null) {
        break missingId;
      }

      missingId = "llMoreItemBookInfo";
      LinearLayout bookInfoItem = (LinearLayout) rootView.findViewById(R.id.ll_more_item_book_info);
      if (bookInfoItem == null) {
        break missingId;
      }

      missingId = "llMoreItemBookmark";
      LinearLayout bookmarkItem = (LinearLayout) rootView.findViewById(R.id.ll_more_item_bookmark);
      if (bookmarkItem == null) {
        break missingId;
      }

      missingId = "llMoreItemSearch";
      LinearLayout searchItem = (LinearLayout) rootView.findViewById(R.id.ll_more_item_search);
      if (searchItem == null) {
        break missingId;
      }

      missingId = "rvShareItems";
      RecyclerView shareItems = (RecyclerView) rootView.findViewById(R.id.rv_share_items);
      if (shareItems == null) {
        break missingId;
      }

      missingId = "tvItemNameBookInfo";
      AppCompatTextView bookInfoLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_item_name_book_info);
      if (bookInfoLabel == null) {
        break missingId;
      }

      missingId = "tvItemNameBookmark";
      AppCompatTextView bookmarkLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_item_name_bookmark);
      if (bookmarkLabel == null) {
        break missingId;
      }

      missingId = "tvItemNameSearch";
      AppCompatTextView searchLabel =
          (AppCompatTextView) rootView.findViewById(R.id.tv_item_name_search);
      if (searchLabel == null) {
        break missingId;
      }

      missingId = "tvReaderMoreCancel";
      TextView cancelText = (TextView) rootView.findViewById(R.id.tv_reader_more_cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvShareLabel";
      AppCompatTextView shareLabel = (AppCompatTextView) rootView.findViewById(R.id.tv_share_label);
      if (shareLabel == null) {
        break missingId;
      }

      missingId = "viewImgBgBookInfo";
      // There is no cast here, so the only failure this lookup can report is absence.
      View bookInfoBackground = rootView.findViewById(R.id.view_img_bg_book_info);
      if (bookInfoBackground == null) {
        break missingId;
      }

      missingId = "viewImgBgBookmark";
      View bookmarkBackground = rootView.findViewById(R.id.view_img_bg_bookmark);
      if (bookmarkBackground == null) {
        break missingId;
      }

      missingId = "viewImgBgSearch";
      View searchBackground = rootView.findViewById(R.id.view_img_bg_search);
      if (searchBackground == null) {
        // This is the last of eighteen checks; once it passes, every child has been found and the
        // return below runs.
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout; otherwise
      // ClassCastException is thrown after all the lookups.
      return new DialogReaderMoreBinding((LinearLayout) rootView, bookInfoFrame, bookmarkFrame,
          searchFrame, bookInfoIcon, bookmarkIcon, searchIcon, bookInfoItem, bookmarkItem,
          searchItem, shareItems, bookInfoLabel, bookmarkLabel, searchLabel, cancelText, shareLabel,
          bookInfoBackground, bookmarkBackground, searchBackground);
    }
    // Only reached through a break; the message ends with the recorded name, for example "Missing
    // required view with ID: viewImgBgSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
