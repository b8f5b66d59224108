/*
 * Binds a folder layout whose root is a BookShelfFrameLayout. It holds a nested
 * BookShelfFrameLayout, a FolderViewPager, two LinearLayouts, a folder-name EditText, a
 * folder-name TextView, an ImageView and a select-all TextView. bind resolves the eight children
 * in alphabetical field order and then casts the root. inflate always goes through bind, so the
 * caller gets either a fully populated holder or a NullPointerException naming the first absent
 * view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.bookshelf.ui.BookShelfFrameLayout;
import com.torbedor.iReader.bookshelf.ui.FolderViewPager;
import com.torbedor.read.R;

public final class BookshelfFolderLayoutBinding implements ViewBinding {
  @NonNull
  public final BookShelfFrameLayout rootView;

  /**
   * findViewById checks the view it is called on as well as its descendants. If the root itself
   * carried the ID bookshelf_folder, this field and rootView would be the same object.
   */
  @NonNull
  public final BookShelfFrameLayout bookshelfFolder;

  @NonNull
  public final LinearLayout bookshelfFolderLl;

  /**
   * etvFolderName and tvFolderName are separate views with their own IDs. bind requires both, and
   * nothing in this class chooses which one is shown.
   */
  @NonNull
  public final EditText etvFolderName;

  @NonNull
  public final FolderViewPager folderViewPager;

  @NonNull
  public final ImageView ivFolderName;

  @NonNull
  public final LinearLayout llFolderName;

  @NonNull
  public final TextView tvFolderName;

  @NonNull
  public final TextView tvFolderSelectAll;

  /**
   * Nine parameters, several sharing a type, such as the two LinearLayouts and the two TextViews.
   * The constructor checks nothing, so arguments passed out of order would silently bind the wrong
   * views.
   */
  public BookshelfFolderLayoutBinding(@NonNull BookShelfFrameLayout rootView,
      @NonNull BookShelfFrameLayout bookshelfFolder, @NonNull LinearLayout bookshelfFolderLl,
      @NonNull EditText etvFolderName, @NonNull FolderViewPager folderViewPager,
      @NonNull ImageView ivFolderName, @NonNull LinearLayout llFolderName,
      @NonNull TextView tvFolderName, @NonNull TextView tvFolderSelectAll) {
    this.rootView = rootView;
    this.bookshelfFolder = bookshelfFolder;
    this.bookshelfFolderLl = bookshelfFolderLl;
    this.etvFolderName = etvFolderName;
    this.folderViewPager = folderViewPager;
    this.ivFolderName = ivFolderName;
    this.llFolderName = llFolderName;
    this.tvFolderName = tvFolderName;
    this.tvFolderSelectAll = tvFolderSelectAll;
  }

  @Override
  @NonNull
  public BookShelfFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookshelf_folder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookshelfFolderLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      missingId = "bookshelfFolder";
      BookShelfFrameLayout bookshelfFolder = rootView.findViewById(R.id.bookshelf_folder);
      if (bookshelfFolder == null) {
        break missingId;
      }

      missingId = "bookshelfFolderLl";
      LinearLayout bookshelfFolderLl = rootView.findViewById(R.id.bookshelf_folder_ll);
      if (bookshelfFolderLl == null) {
        break missingId;
      }

      missingId = "etvFolderName";
      EditText etvFolderName = rootView.findViewById(R.id.etv_folder_name);
      if (etvFolderName == null) {
        break missingId;
      }

      missingId = "folderViewPager";
      // The declared type FolderViewPager drives the cast inside findViewById, so a different view
      // under folder_view_pager throws ClassCastException here rather than a NullPointerException.
      FolderViewPager folderViewPager = rootView.findViewById(R.id.folder_view_pager);
      if (folderViewPager == null) {
        break missingId;
      }

      missingId = "ivFolderName";
      ImageView ivFolderName = rootView.findViewById(R.id.iv_folder_name);
      if (ivFolderName == null) {
        break missingId;
      }

      missingId = "llFolderName";
      LinearLayout llFolderName = rootView.findViewById(R.id.ll_folder_name);
      if (llFolderName == null) {
        break missingId;
      }

      missingId = "tvFolderName";
      TextView tvFolderName = rootView.findViewById(R.id.tv_folder_name);
      if (tvFolderName == null) {
        break missingId;
      }

      missingId = "tvFolderSelectAll";
      TextView tvFolderSelectAll = rootView.findViewById(R.id.tv_folder_select_all);
      if (tvFolderSelectAll == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null. For example, if only
      // tv_folder_select_all is absent, seven lookups pass and the message ends in
      // tvFolderSelectAll.
      return new BookshelfFolderLayoutBinding((BookShelfFrameLayout) rootView, bookshelfFolder,
          bookshelfFolderLl, etvFolderName, folderViewPager, ivFolderName, llFolderName,
          tvFolderName, tvFolderSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
