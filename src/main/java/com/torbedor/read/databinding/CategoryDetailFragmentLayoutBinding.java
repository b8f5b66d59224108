/*
 * Holds typed references to the views of the category detail screen layout: the root plus
 * seventeen children, each found by id under the inflated root. Callers can pass an inflater to
 * one of the inflate methods, which inflate the layout and hand its root to bind. They can also
 * pass an already inflated root straight to bind. bind resolves every id in a fixed order and
 * calls the constructor only when all of them are present; otherwise it throws, so a binding
 * returned by bind has no null field. All fields are final, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class CategoryDetailFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ZYShadowLinearLayout because bind casts the view it receives to
   * that class; getRoot hands back this same reference.
   */
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final RecyclerView categoryBooksListview;

  @NonNull
  public final TextView categoryContentAll;

  @NonNull
  public final BottomLineLinearLayout categoryContentLayout;

  @NonNull
  public final ZYTitleBar categoryDetailTitlebar;

  @NonNull
  public final OnlyScrollUpAppBarLayout categoryParamAppbarlayout;

  @NonNull
  public final ImageView categoryParamExpandLayout;

  @NonNull
  public final BottomLineLinearLayout categoryParamLayout;

  @NonNull
  public final TextView categoryPriceAll;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  @NonNull
  public final FlowLayout categoryTagsFlowlayout;

  @NonNull
  public final TextView finishBookCondition;

  @NonNull
  public final TextView freeBookCondition;

  @NonNull
  public final TextView highScoreBookCondition;

  @NonNull
  public final TextView hotBookCondition;

  @NonNull
  public final TextView newestBookCondition;

  /**
   * Holds the stub object itself; whatever the stub later inflates into is not reachable through
   * this field.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  @NonNull
  public final TextView vipBookCondition;

  public CategoryDetailFragmentLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryBooksListview, @NonNull TextView categoryContentAll,
      @NonNull BottomLineLinearLayout categoryContentLayout,
      @NonNull ZYTitleBar categoryDetailTitlebar,
      @NonNull OnlyScrollUpAppBarLayout categoryParamAppbarlayout,
      @NonNull ImageView categoryParamExpandLayout,
      @NonNull BottomLineLinearLayout categoryParamLayout, @NonNull TextView categoryPriceAll,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout,
      @NonNull FlowLayout categoryTagsFlowlayout, @NonNull TextView finishBookCondition,
      @NonNull TextView freeBookCondition, @NonNull TextView highScoreBookCondition,
      @NonNull TextView hotBookCondition, @NonNull TextView newestBookCondition,
      @NonNull ViewStub storeLoadingError, @NonNull TextView vipBookCondition) {
    this.rootView = rootView;
    this.categoryBooksListview = categoryBooksListview;
    this.categoryContentAll = categoryContentAll;
    this.categoryContentLayout = categoryContentLayout;
    this.categoryDetailTitlebar = categoryDetailTitlebar;
    this.categoryParamAppbarlayout = categoryParamAppbarlayout;
    this.categoryParamExpandLayout = categoryParamExpandLayout;
    this.categoryParamLayout = categoryParamLayout;
    this.categoryPriceAll = categoryPriceAll;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.categoryTagsFlowlayout = categoryTagsFlowlayout;
    this.finishBookCondition = finishBookCondition;
    this.freeBookCondition = freeBookCondition;
    this.highScoreBookCondition = highScoreBookCondition;
    this.hotBookCondition = hotBookCondition;
    this.newestBookCondition = newestBookCondition;
    this.storeLoadingError = storeLoadingError;
    this.vipBookCondition = vipBookCondition;
  }

  /**
   * Narrows the ViewBinding return type so callers get the shadow layout without a cast.
   */
  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach: the root gets no layout params from a container, and
   * the caller must add the returned root somewhere itself.
   */
  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the root alone; a given parent
    // still supplies the layout params the root's layout attributes are read against. Attaching
    // happens in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown after the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayoutBinding bind(@NonNull View rootView) {
    // The first missing view records its name and leaves the block.
    String missingId;
    // Lookups run in the order below, and only the first missing view in that order is named; for
    // example, if both category_content_all and vip_book_condition are absent, the message ends in
    // categoryContentAll.
    missingId: {
      // findViewById searches rootView and its descendants; the result is cast to the declared
      // type at assignment, so a view of another class under this id throws ClassCastException
      // before reaching the null check.
      RecyclerView categoryBooksListview = rootView.findViewById(R.id.category_books_listview);
      if (categoryBooksListview == null) {
        missingId = "categoryBooksListview";
        break missingId;
      }

      TextView categoryContentAll = rootView.findViewById(R.id.category_content_all);
      if (categoryContentAll == null) {
        missingId = "categoryContentAll";
        break missingId;
      }

      BottomLineLinearLayout categoryContentLayout = rootView.findViewById(R.id.category_content_layout);
      if (categoryContentLayout == null) {
        missingId = "categoryContentLayout";
        break missingId;
      }

      ZYTitleBar categoryDetailTitlebar = rootView.findViewById(R.id.category_detail_titlebar);
      if (categoryDetailTitlebar == null) {
        missingId = "categoryDetailTitlebar";
        break missingId;
      }

      OnlyScrollUpAppBarLayout categoryParamAppbarlayout = rootView.findViewById(R.id.category_param_appbarlayout);
      if (categoryParamAppbarlayout == null) {
        missingId = "categoryParamAppbarlayout";
        break missingId;
      }

      ImageView categoryParamExpandLayout = rootView.findViewById(R.id.category_param_expand_layout);
      if (categoryParamExpandLayout == null) {
        missingId = "categoryParamExpandLayout";
        break missingId;
      }

      BottomLineLinearLayout categoryParamLayout = rootView.findViewById(R.id.category_param_layout);
      if (categoryParamLayout == null) {
        missingId = "categoryParamLayout";
        break missingId;
      }

      TextView categoryPriceAll = rootView.findViewById(R.id.category_price_all);
      if (categoryPriceAll == null) {
        missingId = "categoryPriceAll";
        break missingId;
      }

      ZYSwipeRefreshLayout categoryRefreshLayout = rootView.findViewById(R.id.category_refresh_layout);
      if (categoryRefreshLayout == null) {
        missingId = "categoryRefreshLayout";
        break missingId;
      }

      FlowLayout categoryTagsFlowlayout = rootView.findViewById(R.id.category_tags_flowlayout);
      if (categoryTagsFlowlayout == null) {
        missingId = "categoryTagsFlowlayout";
        break missingId;
      }

      TextView finishBookCondition = rootView.findViewById(R.id.finish_book_condition);
      if (finishBookCondition == null) {
        missingId = "finishBookCondition";
        break missingId;
      }

      TextView freeBookCondition = rootView.findViewById(R.id.free_book_condition);
      if (freeBookCondition == null) {
        missingId = "freeBookCondition";
        break missingId;
      }

      TextView highScoreBookCondition = rootView.findViewById(R.id.high_score_book_condition);
      if (highScoreBookCondition == null) {
        missingId = "highScoreBookCondition";
        break missingId;
      }

      TextView hotBookCondition = rootView.findViewById(R.id.hot_book_condition);
      if (hotBookCondition == null) {
        missingId = "hotBookCondition";
        break missingId;
      }

      TextView newestBookCondition = rootView.findViewById(R.id.newest_book_condition);
      if (newestBookCondition == null) {
        missingId = "newestBookCondition";
        break missingId;
      }

      // A ViewStub takes itself out of the hierarchy when it is inflated, so this lookup finds a
      // ViewStub only in a tree where the stub has not yet been inflated.
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      TextView vipBookCondition = rootView.findViewById(R.id.vip_book_condition);
      if (vipBookCondition == null) {
        missingId = "vipBookCondition";
        break missingId;
      }

      // rootView is cast only here, after every lookup, so a root of another class passes all the
      // child checks and then fails with ClassCastException.
      return new CategoryDetailFragmentLayoutBinding((ZYShadowLinearLayout) rootView,
          categoryBooksListview, categoryContentAll, categoryContentLayout,
          categoryDetailTitlebar, categoryParamAppbarlayout, categoryParamExpandLayout,
          categoryParamLayout, categoryPriceAll, categoryRefreshLayout, categoryTagsFlowlayout,
          finishBookCondition, freeBookCondition, highScoreBookCondition, hotBookCondition,
          newestBookCondition, storeLoadingError, vipBookCondition);
    }
    // Reached only through a break, with missingId set to the field name of the absent view; the
    // message is the fixed prefix plus that name, such as one ending in categoryBooksListview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
