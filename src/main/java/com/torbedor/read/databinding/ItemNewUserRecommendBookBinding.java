/*
 * Wraps the item_new_user_recommend_book layout: a RelativeLayout with two images and two text
 * views. inflate always goes through bind. bind resolves the four children in declaration order
 * and throws on the first one that is missing. A returned binding therefore always holds non-null
 * references to every view.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemNewUserRecommendBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBookBg;

  @NonNull
  public final AppCompatImageView ivBookCoverRotate;

  @NonNull
  public final AppCompatTextView tvItemBookName;

  @NonNull
  public final AppCompatTextView tvItemDes;

  public ItemNewUserRecommendBookBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBookBg, @NonNull AppCompatImageView ivBookCoverRotate,
      @NonNull AppCompatTextView tvItemBookName, @NonNull AppCompatTextView tvItemDes) {
    this.rootView = rootView;
    this.ivBookBg = ivBookBg;
    this.ivBookCoverRotate = ivBookCoverRotate;
    this.tvItemBookName = tvItemBookName;
    this.tvItemDes = tvItemDes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added manually if requested. Passing attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_new_user_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewUserRecommendBookBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId always carries the name of the view about to be searched. A break from this
    // labeled block jumps straight to the throw with the current name.
    missingId: {
      id = R.id.iv_book_bg;
      missingId = "ivBookBg";
      AppCompatImageView ivBookBg = (AppCompatImageView) rootView.findViewById(id);
      if (ivBookBg == null) {
        break missingId;
      }

      id = R.id.iv_book_cover_rotate;
      missingId = "ivBookCoverRotate";
      AppCompatImageView ivBookCoverRotate = (AppCompatImageView) rootView.findViewById(id);
      if (ivBookCoverRotate == null) {
        break missingId;
      }

      // The resource ID is tv_item_bookName, but the error text reports the field name
      // tvItemBookName. If this view and tv_item_des were both absent, only "tvItemBookName" would
      // be reported, because the search stops here.
      id = R.id.tv_item_bookName;
      missingId = "tvItemBookName";
      AppCompatTextView tvItemBookName = (AppCompatTextView) rootView.findViewById(id);
      if (tvItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_item_des;
      missingId = "tvItemDes";
      AppCompatTextView tvItemDes = (AppCompatTextView) rootView.findViewById(id);
      if (tvItemDes == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the root to be a RelativeLayout.
      return new ItemNewUserRecommendBookBinding((RelativeLayout) rootView, ivBookBg,
          ivBookCoverRotate, tvItemBookName, tvItemDes);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
