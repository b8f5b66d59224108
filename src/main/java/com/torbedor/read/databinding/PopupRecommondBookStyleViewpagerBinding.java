/*
 * Gives typed access to the views of a book recommendation popup that pages through books. Either
 * inflate overload builds the layout and passes its root to bind. bind looks up six required child
 * views by ID and hands them, with the root, to the constructor, and the result exposes only those
 * final references. A missing view ends bind with a NullPointerException that names it, and a root
 * other than a RelativeLayout fails the cast.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.torbedor.read.R;

public final class PopupRecommondBookStyleViewpagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton addToBookshelfButton;

  @NonNull
  public final ViewPager2 bookViewPager;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  public PopupRecommondBookStyleViewpagerBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton addToBookshelfButton, @NonNull ViewPager2 bookViewPager,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.addToBookshelfButton = addToBookshelfButton;
    this.bookViewPager = bookViewPager;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no container layout params, so the caller
    // must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, so bind always gets the
    // view it expects, while a given parent still supplies layout params. Passing true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleViewpagerBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // A break jumps past the constructor to the throw, with missingId holding the name of the
    // first view not found. If both the close button and the name text are missing, only
    // recommondCloseId is reported.
    missingId: {
      missingId = "recommondAddtobookshelfId";
      MaterialButton addToBookshelfButton = rootView.findViewById(R.id.recommond_addtobookshelf_id);
      if (addToBookshelfButton == null) {
        break missingId;
      }

      missingId = "recommondBookViewpagerId";
      ViewPager2 bookViewPager = rootView.findViewById(R.id.recommond_book_viewpager_id);
      if (bookViewPager == null) {
        break missingId;
      }

      missingId = "recommondCloseId";
      ImageView closeButton = rootView.findViewById(R.id.recommond_close_id);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "recommondContentId";
      LinearLayout contentLayout = rootView.findViewById(R.id.recommond_content_id);
      if (contentLayout == null) {
        break missingId;
      }

      missingId = "titleId";
      TextView titleText = rootView.findViewById(R.id.title_id);
      if (titleText == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      return new PopupRecommondBookStyleViewpagerBinding((RelativeLayout) rootView,
          addToBookshelfButton, bookViewPager, closeButton, contentLayout, titleText, nameText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
