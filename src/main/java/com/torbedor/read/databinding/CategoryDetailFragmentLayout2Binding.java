/*
 * Holds typed references to the ten child views of the category_detail_fragment_layout2 layout,
 * rooted in a ZYShadowLinearLayout. The inflate overloads build the tree and pass its root to
 * bind. bind looks up each view by resource ID in declaration order and builds the binding only
 * when all are found; the first absent view ends the search with a NullPointerException naming its
 * field. The views include a RecyclerView, a ZYHorRecyclerView, a ZYSwipeRefreshLayout and a
 * ViewStub.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * Every field is final. All but rootView come from bind lookups, and rootView is the view bind was
 * given, cast to the layout's root type.
 */
public final class CategoryDetailFragmentLayout2Binding implements ViewBinding {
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
  public final ZYHorRecyclerView categoryList;

  @NonNull
  public final TextView categoryParamExpandLayout;

  @NonNull
  public final ZYSwipeRefreshLayout categoryRefreshLayout;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final TextView noBookTipId;

  /**
   * Holds the ViewStub itself, not what it inflates. Once the stub is inflated it is replaced in
   * the hierarchy, and this reference no longer points at a view in the tree.
   */
  @NonNull
  public final ViewStub storeLoadingError;

  public CategoryDetailFragmentLayout2Binding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull RecyclerView categoryBooksListview, @NonNull TextView categoryContentAll,
      @NonNull BottomLineLinearLayout categoryContentLayout,
      @NonNull ZYTitleBar categoryDetailTitlebar, @NonNull ZYHorRecyclerView categoryList,
      @NonNull TextView categoryParamExpandLayout,
      @NonNull ZYSwipeRefreshLayout categoryRefreshLayout, @NonNull RelativeLayout emptyView,
      @NonNull TextView noBookTipId, @NonNull ViewStub storeLoadingError) {
    this.rootView = rootView;
    this.categoryBooksListview = categoryBooksListview;
    this.categoryContentAll = categoryContentAll;
    this.categoryContentLayout = categoryContentLayout;
    this.categoryDetailTitlebar = categoryDetailTitlebar;
    this.categoryList = categoryList;
    this.categoryParamExpandLayout = categoryParamExpandLayout;
    this.categoryRefreshLayout = categoryRefreshLayout;
    this.emptyView = emptyView;
    this.noBookTipId = noBookTipId;
    this.storeLoadingError = storeLoadingError;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no layout params supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root for bind. Attaching then
    // happens by hand, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.category_detail_fragment_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryDetailFragmentLayout2Binding bind(@NonNull View rootView) {
    // Each lookup that fails records the missing view's name and leaves the block.
    String missingId;
    missingId: {
      // Lookups run in the order the fields are declared, so when several views are absent only
      // the first, here categoryBooksListview, appears in the error.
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

      ZYHorRecyclerView categoryList = rootView.findViewById(R.id.category_list);
      if (categoryList == null) {
        missingId = "categoryList";
        break missingId;
      }

      TextView categoryParamExpandLayout = rootView.findViewById(R.id.category_param_expand_layout);
      if (categoryParamExpandLayout == null) {
        missingId = "categoryParamExpandLayout";
        break missingId;
      }

      ZYSwipeRefreshLayout categoryRefreshLayout = rootView.findViewById(R.id.category_refresh_layout);
      if (categoryRefreshLayout == null) {
        missingId = "categoryRefreshLayout";
        break missingId;
      }

      RelativeLayout emptyView = rootView.findViewById(R.id.empty_view);
      if (emptyView == null) {
        missingId = "emptyView";
        break missingId;
      }

      TextView noBookTipId = rootView.findViewById(R.id.no_book_tip_id);
      if (noBookTipId == null) {
        missingId = "noBookTipId";
        break missingId;
      }

      // A ViewStub removes itself from the tree when inflated, so calling bind on a root whose
      // stub has already been inflated fails here with storeLoadingError.
      ViewStub storeLoadingError = rootView.findViewById(R.id.store_loading_error);
      if (storeLoadingError == null) {
        missingId = "storeLoadingError";
        break missingId;
      }

      // The root cast is unchecked; a rootView that is not a ZYShadowLinearLayout throws
      // ClassCastException even though every child was found.
      return new CategoryDetailFragmentLayout2Binding((ZYShadowLinearLayout) rootView,
          categoryBooksListview, categoryContentAll, categoryContentLayout, categoryDetailTitlebar,
          categoryList, categoryParamExpandLayout, categoryRefreshLayout, emptyView, noBookTipId,
          storeLoadingError);
    }
    // missingId holds the field name, for example emptyView for R.id.empty_view, so the message
    // maps back to the layout through the field list above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
