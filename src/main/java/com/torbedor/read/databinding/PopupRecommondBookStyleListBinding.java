/*
 * Binds the popup_recommond_book_style_list layout, rooted at a RelativeLayout, to a ListView, a
 * close ImageView, a FrameLayout content area and two AppCompatTextViews. Its IDs match
 * PopupExitStayRecommondBookBinding, but here the content view is expected to be a FrameLayout.
 * inflate builds the tree and calls bind, which looks up each child in turn and returns a binding
 * only when all five exist.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupRecommondBookStyleListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookList;

  @NonNull
  public final ImageView recommondClose;

  @NonNull
  public final FrameLayout recommondContent;

  @NonNull
  public final AppCompatTextView recommondRefresh;

  @NonNull
  public final AppCompatTextView titleTxt;

  public PopupRecommondBookStyleListBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookList, @NonNull ImageView recommondClose,
      @NonNull FrameLayout recommondContent, @NonNull AppCompatTextView recommondRefresh,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.recommondBookList = recommondBookList;
    this.recommondClose = recommondClose;
    this.recommondContent = recommondContent;
    this.recommondRefresh = recommondRefresh;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching happens next when attachToParent
    // is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.popup_recommond_book_style_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRecommondBookStyleListBinding bind(@NonNull View rootView) {
    // Each lookup that fails leaves with the field name of the missing view.
    String missingId;
    missingId: {
      ListView recommondBookList = rootView.findViewById(R.id.recommond_book_list_id);
      if (recommondBookList == null) {
        missingId = "recommondBookListId";
        break missingId;
      }

      ImageView recommondClose = rootView.findViewById(R.id.recommond_close_id);
      if (recommondClose == null) {
        missingId = "recommondCloseId";
        break missingId;
      }

      // The local's type makes findViewById cast to FrameLayout, so a layout using another view
      // class at R.id.recommond_content_id throws ClassCastException here.
      FrameLayout recommondContent = rootView.findViewById(R.id.recommond_content_id);
      if (recommondContent == null) {
        missingId = "recommondContentId";
        break missingId;
      }

      AppCompatTextView recommondRefresh = rootView.findViewById(R.id.recommond_refresh_id);
      if (recommondRefresh == null) {
        missingId = "recommondRefreshId";
        break missingId;
      }

      // R.id.title_txt lacks the _id suffix the other IDs carry, so a miss reports "titleTxt".
      AppCompatTextView titleTxt = rootView.findViewById(R.id.title_txt);
      if (titleTxt == null) {
        missingId = "titleTxt";
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, and the found children are passed in the
      // order of the constructor's parameters.
      return new PopupRecommondBookStyleListBinding((RelativeLayout) rootView, recommondBookList,
          recommondClose, recommondContent, recommondRefresh, titleTxt);
    }
    // Only one ID is ever reported: the first that failed in the order above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
