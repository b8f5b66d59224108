/*
 * Binds the pre-sale layout to fourteen typed child references under a ZYShadowLinearLayout root.
 * These are a title bar, a loading frame with a progress bar, a ViewStub, head and cover images,
 * an order view and seven texts about the book and its sale time. inflate builds the layout and
 * hands its root to bind, which finds every child by ID in a fixed order. The constructor stores
 * them, and the result exposes them only as final fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PreSaleLayoutBinding implements ViewBinding {
  @NonNull
  public final ZYShadowLinearLayout rootView;

  @NonNull
  public final FrameLayout loadingProgressLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ImageView coverImage;

  /**
   * Held as a ViewStub, so this field only reaches the placeholder. Once the stub is inflated it
   * is removed from the hierarchy, and the inflated view must be taken from the inflate result,
   * not from this field.
   */
  @NonNull
  public final ViewStub errorViewStub;

  @NonNull
  public final MaterialProgressBar progressBar;

  @NonNull
  public final TextView orderButton;

  @NonNull
  public final ZYTitleBar titleBar;

  @NonNull
  public final TextView bookPreSaleTimeText;

  @NonNull
  public final TextView headText;

  @NonNull
  public final TextView preContentText;

  @NonNull
  public final TextView preSaleAuthorText;

  @NonNull
  public final TextView bookNameText;

  @NonNull
  public final TextView preSaleDescText;

  @NonNull
  public final TextView preSaleTimeText;

  /**
   * Takes the views in the same order bind finds them. Swapping two arguments of the same type,
   * such as any of the seven TextViews, would still compile but would bind the wrong views.
   */
  public PreSaleLayoutBinding(@NonNull ZYShadowLinearLayout rootView,
      @NonNull FrameLayout loadingProgressLayout, @NonNull ImageView headImage,
      @NonNull ImageView coverImage, @NonNull ViewStub errorViewStub,
      @NonNull MaterialProgressBar progressBar, @NonNull TextView orderButton,
      @NonNull ZYTitleBar titleBar, @NonNull TextView bookPreSaleTimeText,
      @NonNull TextView headText, @NonNull TextView preContentText,
      @NonNull TextView preSaleAuthorText, @NonNull TextView bookNameText,
      @NonNull TextView preSaleDescText, @NonNull TextView preSaleTimeText) {
    this.rootView = rootView;
    this.loadingProgressLayout = loadingProgressLayout;
    this.headImage = headImage;
    this.coverImage = coverImage;
    this.errorViewStub = errorViewStub;
    this.progressBar = progressBar;
    this.orderButton = orderButton;
    this.titleBar = titleBar;
    this.bookPreSaleTimeText = bookPreSaleTimeText;
    this.headText = headText;
    this.preContentText = preContentText;
    this.preSaleAuthorText = preSaleAuthorText;
    this.bookNameText = bookNameText;
    this.preSaleDescText = preSaleDescText;
    this.preSaleTimeText = preSaleTimeText;
  }

  @Override
  @NonNull
  public ZYShadowLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreSaleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root that bind casts.
    // Attachment is done afterwards only when asked, and asking with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.pre_sale_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreSaleLayoutBinding bind(@NonNull View rootView) {
    // Each lookup first records the view name reported if that view is missing.
    String missingId;
    // Each step sets missingId before its lookup, so a break carries that view's name to the
    // throw. With fourteen checks in sequence, only the first absent view is reported: if
    // mdProgress and tvHead are both missing, the message ends with mdProgress.
    missingId: {
      missingId = "homeLoadingProgress";
      FrameLayout loadingProgressLayout = rootView.findViewById(R.id.home_loading_progress);
      if (loadingProgressLayout == null) {
        break missingId;
      }

      missingId = "ivHead";
      ImageView headImage = rootView.findViewById(R.id.iv_head);
      if (headImage == null) {
        break missingId;
      }

      missingId = "ivPreSaleCover";
      ImageView coverImage = rootView.findViewById(R.id.iv_pre_sale_cover);
      if (coverImage == null) {
        break missingId;
      }

      missingId = "loadingErrorViewStub";
      ViewStub errorViewStub = rootView.findViewById(R.id.loading_error_view_stub);
      if (errorViewStub == null) {
        break missingId;
      }

      missingId = "mdProgress";
      MaterialProgressBar progressBar = rootView.findViewById(R.id.md_progress);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "preSaleOrderBtn";
      TextView orderButton = rootView.findViewById(R.id.pre_sale_order_btn);
      if (orderButton == null) {
        break missingId;
      }

      missingId = "publicTitle";
      ZYTitleBar titleBar = rootView.findViewById(R.id.public_title);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBookPreSaleTime";
      TextView bookPreSaleTimeText = rootView.findViewById(R.id.tv_book_pre_sale_time);
      if (bookPreSaleTimeText == null) {
        break missingId;
      }

      missingId = "tvHead";
      TextView headText = rootView.findViewById(R.id.tv_head);
      if (headText == null) {
        break missingId;
      }

      missingId = "tvPreContent";
      TextView preContentText = rootView.findViewById(R.id.tv_pre_content);
      if (preContentText == null) {
        break missingId;
      }

      missingId = "tvPreSaleAuthor";
      TextView preSaleAuthorText = rootView.findViewById(R.id.tv_pre_sale_author);
      if (preSaleAuthorText == null) {
        break missingId;
      }

      missingId = "tvPreSaleBookName";
      TextView bookNameText = rootView.findViewById(R.id.tv_pre_sale_book_name);
      if (bookNameText == null) {
        break missingId;
      }

      missingId = "tvPreSaleDes";
      TextView preSaleDescText = rootView.findViewById(R.id.tv_pre_sale_des);
      if (preSaleDescText == null) {
        break missingId;
      }

      missingId = "tvPreSaleTime";
      TextView preSaleTimeText = rootView.findViewById(R.id.tv_pre_sale_time);
      if (preSaleTimeText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast throws ClassCastException if
      // the root is not a ZYShadowLinearLayout.
      return new PreSaleLayoutBinding((ZYShadowLinearLayout) rootView, loadingProgressLayout,
          headImage, coverImage, errorViewStub, progressBar, orderButton, titleBar,
          bookPreSaleTimeText, headText, preContentText, preSaleAuthorText, bookNameText,
          preSaleDescText, preSaleTimeText);
    }
    // The message carries the name assigned last before the break, never an ID number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
