/*
 * Binds a chapter-list pager page whose root is a RelativeLayout. The page holds a ListView, an
 * empty-state text and image, and a ScrollView. Inflate builds the page, optionally attaches it
 * and passes it to bind. Bind resolves the four children in order and throws on the first one
 * absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class PopReadChapListPagerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ListView listId;

  /**
   * Bind sets no visibility on these empty-state views or on listId, so switching between the list
   * and the empty state is up to the caller.
   */
  @NonNull
  public final TextView listNullShowContentId;

  @NonNull
  public final ImageView listNullShowImgId;

  @NonNull
  public final ScrollView listScrooll;

  public PopReadChapListPagerBinding(@NonNull RelativeLayout rootView, @NonNull ListView listId,
      @NonNull TextView listNullShowContentId, @NonNull ImageView listNullShowImgId,
      @NonNull ScrollView listScrooll) {
    this.rootView = rootView;
    this.listId = listId;
    this.listNullShowContentId = listNullShowContentId;
    this.listNullShowImgId = listNullShowImgId;
    this.listScrooll = listScrooll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadChapListPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends its LayoutParams; the page is added by addView only when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_read_chap_list_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadChapListPagerBinding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.list_id;
      missingId = "listId";
      ListView listId = rootView.findViewById(id);
      if (listId == null) {
        break missingId;
      }

      id = R.id.list_null_show_content_id;
      missingId = "listNullShowContentId";
      TextView listNullShowContentId = rootView.findViewById(id);
      if (listNullShowContentId == null) {
        break missingId;
      }

      id = R.id.list_null_show_img_id;
      missingId = "listNullShowImgId";
      ImageView listNullShowImgId = rootView.findViewById(id);
      if (listNullShowImgId == null) {
        break missingId;
      }

      id = R.id.list_scrooll;
      missingId = "listScrooll";
      ScrollView listScrooll = rootView.findViewById(id);
      if (listScrooll == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type with the same children fails
      // this cast.
      return new PopReadChapListPagerBinding((RelativeLayout) rootView, listId,
          listNullShowContentId, listNullShowImgId, listScrooll);
    }
    // A page without list_null_show_img_id reports "Missing required view with ID:
    // listNullShowImgId".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
