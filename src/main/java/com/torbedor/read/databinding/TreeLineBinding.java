/*
 * Gives typed access to a tree_line row: a RelativeLayout root holding a title TextView and an
 * icon ImageView. The inflate overloads inflate that layout and pass the result to bind, which
 * finds both children by ID and throws if either is absent, so every returned instance has both
 * fields set.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TreeLineBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView icon;

  public TreeLineBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupTitle,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.groupTitle = groupTitle;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the parent's layout params still apply; attaching is done by hand
    // below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tree_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeLineBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.group_title_id;
      // The group title is checked first: if both children are missing, the message names
      // groupTitleId and the icon lookup never runs.
      missingId = "groupTitleId";
      TextView groupTitle = rootView.findViewById(id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.icon;
      missingId = "icon";
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // Throws ClassCastException when the given view is not a RelativeLayout, even if both
      // children were found.
      return new TreeLineBinding((RelativeLayout) rootView, groupTitle, icon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
