/*
 * Binds the asset_book_chapter_item_layout layout, whose root is a BottomLineLinearLayout holding
 * a Button and a TextView. inflate builds the tree and handles optional attachment, then bind
 * looks up the button and then the title and builds the binding. If either is missing, the first
 * one not found is named in a NullPointerException.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.read.R;

public final class AssetBookChapterItemLayoutBinding implements ViewBinding {
  @NonNull
  public final BottomLineLinearLayout rootView;

  @NonNull
  public final Button assetBookChapterDown;

  @NonNull
  public final TextView assetBookChapterTitle;

  public AssetBookChapterItemLayoutBinding(@NonNull BottomLineLinearLayout rootView,
      @NonNull Button assetBookChapterDown, @NonNull TextView assetBookChapterTitle) {
    this.rootView = rootView;
    this.assetBookChapterDown = assetBookChapterDown;
    this.assetBookChapterTitle = assetBookChapterTitle;
  }

  @Override
  @NonNull
  public BottomLineLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root the parent's layout params without attaching it;
    // attachToParent true also requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.asset_book_chapter_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetBookChapterItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The button is checked before the title, so when both ids are absent the error names
    // assetBookChapterDown.
    missingId: {
      id = R.id.asset_book_chapter_down;
      Button assetBookChapterDown = rootView.findViewById(id);
      if (assetBookChapterDown == null) {
        missingId = "assetBookChapterDown";
        break missingId;
      }

      id = R.id.asset_book_chapter_title;
      TextView assetBookChapterTitle = rootView.findViewById(id);
      if (assetBookChapterTitle == null) {
        missingId = "assetBookChapterTitle";
        break missingId;
      }

      // The cast requires the root to be a BottomLineLinearLayout, a type from the book store UI
      // package rather than a platform layout.
      return new AssetBookChapterItemLayoutBinding((BottomLineLinearLayout) rootView,
          assetBookChapterDown, assetBookChapterTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
