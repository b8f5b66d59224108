/*
 * Binds the popup_exit_stay_recommond_book layout, rooted at a RelativeLayout, to a ListView, a
 * close ImageView, a nested RelativeLayout and two AppCompatTextViews. The inflate overloads
 * create the tree and always finish in bind. bind resolves the five children by ID in a fixed
 * order and builds the binding only when none is missing.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopupExitStayRecommondBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView recommondBookList;

  @NonNull
  public final ImageView recommondClose;

  /**
   * Found under the root by R.id.recommond_content_id. Its declared type is RelativeLayout, so the
   * layout must use that class or a subclass there.
   */
  @NonNull
  public final RelativeLayout recommondContent;

  @NonNull
  public final AppCompatTextView recommondRefresh;

  @NonNull
  public final AppCompatTextView titleTxt;

  public PopupExitStayRecommondBookBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView recommondBookList, @NonNull ImageView recommondClose,
      @NonNull RelativeLayout recommondContent, @NonNull AppCompatTextView recommondRefresh,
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
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. The root is added to parent by the
    // next step, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_exit_stay_recommond_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupExitStayRecommondBookBinding bind(@NonNull View rootView) {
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

      // findViewById returns a generic type fixed by this local, so a view of another class under
      // this ID fails with ClassCastException rather than returning null.
      RelativeLayout recommondContent = rootView.findViewById(R.id.recommond_content_id);
      if (recommondContent == null) {
        missingId = "recommondContentId";
        break missingId;
      }

      AppCompatTextView recommondRefresh = rootView.findViewById(R.id.recommond_refresh_id);
      if (recommondRefresh == null) {
        missingId = "recommondRefreshId";
        break missingId;
      }

      // This ID has no _id suffix, so its failure message is "titleTxt".
      AppCompatTextView titleTxt = rootView.findViewById(R.id.title_txt);
      if (titleTxt == null) {
        missingId = "titleTxt";
        break missingId;
      }

      // With all five views found, the root is cast to RelativeLayout and passed along with them.
      return new PopupExitStayRecommondBookBinding((RelativeLayout) rootView, recommondBookList,
          recommondClose, recommondContent, recommondRefresh, titleTxt);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
