/*
 * Holds typed references to the children of the auto-scroll popup layout so callers need no
 * lookups of their own. Control runs from inflate to bind. Inflate builds the view tree,
 * optionally adds it to a parent, and passes the root to bind. Bind resolves seven children by
 * resource id and stops at the first one it cannot find.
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

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopAutoScrollBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoScrollRoot;

  @NonNull
  public final ImageView brightLeftIcon;

  @NonNull
  public final ImageView brightRightIcon;

  @NonNull
  public final TextView coverPage;

  @NonNull
  public final Slider runScrollSpeed;

  @NonNull
  public final ImageView runScrollState;

  @NonNull
  public final TextView scrollPage;

  public PopAutoScrollBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout autoScrollRoot,
      @NonNull ImageView brightLeftIcon, @NonNull ImageView brightRightIcon,
      @NonNull TextView coverPage, @NonNull Slider runScrollSpeed,
      @NonNull ImageView runScrollState, @NonNull TextView scrollPage) {
    this.rootView = rootView;
    this.autoScrollRoot = autoScrollRoot;
    this.brightLeftIcon = brightLeftIcon;
    this.brightRightIcon = brightRightIcon;
    this.coverPage = coverPage;
    this.runScrollSpeed = runScrollSpeed;
    this.runScrollState = runScrollState;
    this.scrollPage = scrollPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAutoScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and the view is added by hand, so the returned root is the inflated
    // view, not the parent; parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.pop_auto_scroll, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException, so
      // attachment needs a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAutoScrollBinding bind(@NonNull View rootView) {
    // missingId holds the name of the first required view that is not found.
    int id;
    String missingId;
    missingId: {
      id = R.id.auto_scroll_root;
      missingId = "autoScrollRoot";
      // findViewById checks the view itself before its descendants; if the root carries
      // auto_scroll_root, this field and rootView are the same object.
      LinearLayout autoScrollRoot = rootView.findViewById(id);
      if (autoScrollRoot == null) {
        break missingId;
      }

      id = R.id.bright_left_icon;
      missingId = "brightLeftIcon";
      ImageView brightLeftIcon = rootView.findViewById(id);
      if (brightLeftIcon == null) {
        break missingId;
      }

      id = R.id.bright_right_icon;
      missingId = "brightRightIcon";
      ImageView brightRightIcon = rootView.findViewById(id);
      if (brightRightIcon == null) {
        break missingId;
      }

      id = R.id.cover_page;
      missingId = "coverPage";
      TextView coverPage = rootView.findViewById(id);
      if (coverPage == null) {
        break missingId;
      }

      id = R.id.run_scroll_speed;
      missingId = "runScrollSpeed";
      Slider runScrollSpeed = rootView.findViewById(id);
      if (runScrollSpeed == null) {
        break missingId;
      }

      id = R.id.run_scroll_state;
      missingId = "runScrollState";
      ImageView runScrollState = rootView.findViewById(id);
      if (runScrollState == null) {
        break missingId;
      }

      id = R.id.scroll_page;
      missingId = "scrollPage";
      TextView scrollPage = rootView.findViewById(id);
      if (scrollPage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast then requires the root to be a
      // LinearLayout, or ClassCastException follows.
      return new PopAutoScrollBinding((LinearLayout) rootView, autoScrollRoot, brightLeftIcon,
          brightRightIcon, coverPage, runScrollSpeed, runScrollState, scrollPage);
    }
    // Only a break reaches this line. Lookups run in field order and stop at the first miss, so a
    // layout lacking both cover_page and scroll_page reports "Missing required view with ID:
    // coverPage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
