/*
 * Wraps the store_homepage_new_user_layout resource in typed references to its LinearLayout root
 * and three children. inflate creates the layout and forwards the new root to bind. bind finds a
 * TextView, a LinearLayout and a RecyclerView by id in that order, then passes them with the root
 * cast to LinearLayout to the constructor, which only stores them.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class StoreHomepageNewUserLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView idNewUserTitle;

  @NonNull
  public final LinearLayout layoutNewUser;

  /**
   * Only the reference is kept. This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView rlNewUserBlock;

  public StoreHomepageNewUserLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView idNewUserTitle, @NonNull LinearLayout layoutNewUser,
      @NonNull RecyclerView rlNewUserBlock) {
    this.rootView = rootView;
    this.idNewUserTitle = idNewUserTitle;
    this.layoutNewUser = layoutNewUser;
    this.rlNewUserBlock = rlNewUserBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding wraps the new root and not parent.
    // Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.store_homepage_new_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHomepageNewUserLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its name.
    String missingId;
    missingId: {
      missingId = "idNewUserTitle";
      TextView idNewUserTitle = rootView.findViewById(R.id.id_new_user_title);
      if (idNewUserTitle == null) {
        break missingId;
      }

      missingId = "layoutNewUser";
      // findViewById checks the root before its children. If the outer LinearLayout itself carries
      // layout_new_user, this field equals rootView.
      LinearLayout layoutNewUser = rootView.findViewById(R.id.layout_new_user);
      if (layoutNewUser == null) {
        break missingId;
      }

      missingId = "rlNewUserBlock";
      RecyclerView rlNewUserBlock = rootView.findViewById(R.id.rl_new_user_block);
      if (rlNewUserBlock == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed.
      return new StoreHomepageNewUserLayoutBinding((LinearLayout) rootView, idNewUserTitle,
          layoutNewUser, rlNewUserBlock);
    }
    // missingId holds the name set just before the failing lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
