/*
 * Wraps an inflated comment_detail_header_item tree, exposing its LinearLayout root and the
 * TextView found under comment_header_title. With only one child to check, bind skips the labeled
 * block and throws directly when the lookup fails.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CommentDetailHeaderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentHeaderTitle;

  public CommentDetailHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentHeaderTitle) {
    this.rootView = rootView;
    this.commentHeaderTitle = commentHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDetailHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.comment_detail_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDetailHeaderItemBinding bind(@NonNull View rootView) {
    // A null result means the supplied tree lacks comment_header_title; the error then names
    // commentHeaderTitle, the field name, not the resource ID.
    TextView commentHeaderTitle = rootView.findViewById(R.id.comment_header_title);
    if (commentHeaderTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("commentHeaderTitle"));
    }

    return new CommentDetailHeaderItemBinding((LinearLayout) rootView, commentHeaderTitle);
  }
}
