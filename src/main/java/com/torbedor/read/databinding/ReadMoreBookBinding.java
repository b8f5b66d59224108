/*
 * Wraps the read_more_book layout, whose root is a RelativeLayout, with fields for its four child
 * views. inflate produces the tree and bind fills the fields, throwing if any child ID is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadMoreBookBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView cuiSId;

  @NonNull
  public final TextView moreBook;

  @NonNull
  public final Button moreGoodBookId;

  @NonNull
  public final TextView weixinShare;

  public ReadMoreBookBinding(@NonNull RelativeLayout rootView, @NonNull TextView cuiSId,
      @NonNull TextView moreBook, @NonNull Button moreGoodBookId, @NonNull TextView weixinShare) {
    this.rootView = rootView;
    this.cuiSId = cuiSId;
    this.moreBook = moreBook;
    this.moreGoodBookId = moreGoodBookId;
    this.weixinShare = weixinShare;
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadMoreBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.read_more_book, parent, false);
    // Adding the view after inflation, instead of letting the inflater attach it, keeps the return
    // value of inflate pointing at this layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadMoreBookBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "cuiSId";
      TextView cuiSId = rootView.findViewById(R.id.cui_s_id);
      if (cuiSId == null) {
        break missingId;
      }

      missingId = "moreBook";
      TextView moreBook = rootView.findViewById(R.id.more_book);
      if (moreBook == null) {
        break missingId;
      }

      missingId = "moreGoodBookId";
      // moreGoodBookId is looked up as a Button; a view with this ID of an unrelated type fails
      // the cast at this assignment.
      Button moreGoodBookId = rootView.findViewById(R.id.more_good_book_id);
      if (moreGoodBookId == null) {
        break missingId;
      }

      missingId = "weixinShare";
      TextView weixinShare = rootView.findViewById(R.id.weixin_share);
      if (weixinShare == null) {
        break missingId;
      }

      // All four lookups have succeeded at this point; if the root is not a RelativeLayout, the
      // cast throws ClassCastException instead of the NullPointerException used for missing views.
      return new ReadMoreBookBinding((RelativeLayout) rootView, cuiSId, moreBook, moreGoodBookId,
          weixinShare);
    }
    // If both R.id.more_book and R.id.weixin_share are missing, only moreBook is reported, because
    // the lookups stop at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
