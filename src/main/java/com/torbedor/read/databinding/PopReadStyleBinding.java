/*
 * Binds the pop_read_style layout: a LinearLayout root holding two LinearLayouts, read_Style and
 * read_Theme, each paired with a TextView. The inflate overloads build the tree and delegate to
 * bind, which finds the four children in declaration order. It either returns a fully populated
 * holder or throws for the first ID it cannot find.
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

public final class PopReadStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout readStyle;

  @NonNull
  public final TextView readStyleMore;

  @NonNull
  public final LinearLayout readTheme;

  @NonNull
  public final TextView readThemeMore;

  /**
   * Stores the views as given without checking them; bind is the path that ensures each one is
   * non-null.
   */
  public PopReadStyleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout readStyle,
      @NonNull TextView readStyleMore, @NonNull LinearLayout readTheme,
      @NonNull TextView readThemeMore) {
    this.rootView = rootView;
    this.readStyle = readStyle;
    this.readStyleMore = readStyleMore;
    this.readTheme = readTheme;
    this.readThemeMore = readThemeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_read_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadStyleBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    // A break jumps past the return to the throw, carrying whichever name was set last; for
    // example, if read_Theme is absent, the message ends in readTheme and read_Theme_more is never
    // searched.
    missingId: {
      missingId = "readStyle";
      // findViewById searches rootView itself and all its descendants, so these children may sit
      // at any depth of the layout.
      LinearLayout readStyle = rootView.findViewById(R.id.read_Style);
      if (readStyle == null) {
        break missingId;
      }

      missingId = "readStyleMore";
      TextView readStyleMore = rootView.findViewById(R.id.read_style_more);
      if (readStyleMore == null) {
        break missingId;
      }

      missingId = "readTheme";
      LinearLayout readTheme = rootView.findViewById(R.id.read_Theme);
      if (readTheme == null) {
        break missingId;
      }

      missingId = "readThemeMore";
      TextView readThemeMore = rootView.findViewById(R.id.read_Theme_more);
      if (readThemeMore == null) {
        break missingId;
      }

      return new PopReadStyleBinding((LinearLayout) rootView, readStyle, readStyleMore, readTheme,
          readThemeMore);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
