/*
 * Binds the home_shelf_edit_menu layout, a LinearLayout root holding four LinearLayout entries,
 * four ImageViews and a TextView. inflate produces the tree and passes it to bind, which checks
 * the nine children one by one. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first child that is absent. The binding keeps no other state and
 * registers no listeners, so callers attach behaviour to the exposed fields.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class HomeShelfEditMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bookshelfHeadBookdetailIcon;

  @NonNull
  public final ImageView bookshelfHeadDeleteIcon;

  @NonNull
  public final ImageView bookshelfHeadMovetoIcon;

  @NonNull
  public final ImageView bookshelfHeadShareIcon;

  @NonNull
  public final LinearLayout llShelfMenuDelete;

  @NonNull
  public final LinearLayout llShelfMenuDetails;

  @NonNull
  public final LinearLayout llShelfMenuMoveTo;

  @NonNull
  public final LinearLayout llShelfMenuShare;

  @NonNull
  public final TextView tvEditDelete;

  /**
   * The parameters follow the same order as the fields and as the call in bind. Several share a
   * type, so a swapped pair still compiles but binds the wrong view.
   */
  public HomeShelfEditMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookshelfHeadBookdetailIcon, @NonNull ImageView bookshelfHeadDeleteIcon,
      @NonNull ImageView bookshelfHeadMovetoIcon, @NonNull ImageView bookshelfHeadShareIcon,
      @NonNull LinearLayout llShelfMenuDelete, @NonNull LinearLayout llShelfMenuDetails,
      @NonNull LinearLayout llShelfMenuMoveTo, @NonNull LinearLayout llShelfMenuShare,
      @NonNull TextView tvEditDelete) {
    this.rootView = rootView;
    this.bookshelfHeadBookdetailIcon = bookshelfHeadBookdetailIcon;
    this.bookshelfHeadDeleteIcon = bookshelfHeadDeleteIcon;
    this.bookshelfHeadMovetoIcon = bookshelfHeadMovetoIcon;
    this.bookshelfHeadShareIcon = bookshelfHeadShareIcon;
    this.llShelfMenuDelete = llShelfMenuDelete;
    this.llShelfMenuDetails = llShelfMenuDetails;
    this.llShelfMenuMoveTo = llShelfMenuMoveTo;
    this.llShelfMenuShare = llShelfMenuShare;
    this.tvEditDelete = tvEditDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShelfEditMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The parent only informs the root's layout params, and the
    // flag below adds the root to it afterwards.
    View root = inflater.inflate(R.layout.home_shelf_edit_menu, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShelfEditMenuBinding bind(@NonNull View rootView) {
    String missingId;
    // The icons are looked up first, then the LinearLayout entries, then the TextView last, so
    // when several IDs are missing the error names the earliest one in this order. For example,
    // with both bookshelf_head_share_icon and tv_edit_delete absent, the message ends in
    // bookshelfHeadShareIcon.
    missingId: {
      missingId = "bookshelfHeadBookdetailIcon";
      ImageView bookshelfHeadBookdetailIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_bookdetail_icon);
      if (bookshelfHeadBookdetailIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadDeleteIcon";
      ImageView bookshelfHeadDeleteIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_delete_icon);
      if (bookshelfHeadDeleteIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadMovetoIcon";
      ImageView bookshelfHeadMovetoIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_moveto_icon);
      if (bookshelfHeadMovetoIcon == null) {
        break missingId;
      }

      missingId = "bookshelfHeadShareIcon";
      ImageView bookshelfHeadShareIcon = (ImageView) rootView.findViewById(R.id.bookshelf_head_share_icon);
      if (bookshelfHeadShareIcon == null) {
        break missingId;
      }

      missingId = "llShelfMenuDelete";
      // Each lookup searches the whole tree below rootView, so these entries can sit at any depth,
      // not only as direct children.
      LinearLayout llShelfMenuDelete = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_delete);
      if (llShelfMenuDelete == null) {
        break missingId;
      }

      missingId = "llShelfMenuDetails";
      LinearLayout llShelfMenuDetails = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_details);
      if (llShelfMenuDetails == null) {
        break missingId;
      }

      missingId = "llShelfMenuMoveTo";
      LinearLayout llShelfMenuMoveTo = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_move_to);
      if (llShelfMenuMoveTo == null) {
        break missingId;
      }

      missingId = "llShelfMenuShare";
      LinearLayout llShelfMenuShare = (LinearLayout) rootView.findViewById(R.id.ll_shelf_menu_share);
      if (llShelfMenuShare == null) {
        break missingId;
      }

      missingId = "tvEditDelete";
      TextView tvEditDelete = (TextView) rootView.findViewById(R.id.tv_edit_delete);
      if (tvEditDelete == null) {
        break missingId;
      }

      // Reached only after all nine lookups return a view. A root that is not a LinearLayout
      // throws ClassCastException on this cast.
      return new HomeShelfEditMenuBinding((LinearLayout) rootView, bookshelfHeadBookdetailIcon,
          bookshelfHeadDeleteIcon, bookshelfHeadMovetoIcon, bookshelfHeadShareIcon,
          llShelfMenuDelete, llShelfMenuDetails, llShelfMenuMoveTo, llShelfMenuShare,
          tvEditDelete);
    }
    // The message uses the Java field name recorded last, not the resource ID, so a missing
    // tv_edit_delete is reported as tvEditDelete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
