/*
 * Wraps the item_launcher_ad_count_down layout, whose root view is itself the TextView held as
 * tvSkip. Callers either inflate the layout through inflate, or pass an already inflated view to
 * bind. bind checks that tvSkip is present before building the binding.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ItemLauncherAdCountDownBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvSkip;

  public ItemLauncherAdCountDownBinding(@NonNull TextView rootView, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params. The view is
    // then added by hand when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_launcher_ad_count_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLauncherAdCountDownBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is set before each lookup. Breaking out of this block therefore leaves the name of
    // the absent view for the exception message, here "Missing required view with ID: tvSkip".
    missingId: {
      id = R.id.tvSkip;
      missingId = "tvSkip";
      TextView tvSkip = (TextView) rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // The root is cast to TextView, so binding a view of any other type throws
      // ClassCastException.
      return new ItemLauncherAdCountDownBinding((TextView) rootView, tvSkip);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
