/*
 * Binds the booklist_channel_general_text_view resource, a FrameLayout root with a single required
 * TextView. Bind has only one lookup, so it throws directly instead of using a labeled block.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BooklistChannelGeneralTextViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView searchGeneralTextViewText;

  public BooklistChannelGeneralTextViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchGeneralTextViewText) {
    this.rootView = rootView;
    this.searchGeneralTextViewText = searchGeneralTextViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booklist_channel_general_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelGeneralTextViewBinding bind(@NonNull View rootView) {
    // The layout id is search_general__text_view_text, with the double underscore as it stands;
    // the field and the error use the name searchGeneralTextViewText.
    TextView searchGeneralTextViewText =
        (TextView) rootView.findViewById(R.id.search_general__text_view_text);
    // A null result means neither rootView nor any of its descendants carries that id; binding
    // then stops with NullPointerException.
    if (searchGeneralTextViewText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("searchGeneralTextViewText"));
    }

    // The root cast throws ClassCastException unless the inflated root is a FrameLayout.
    return new BooklistChannelGeneralTextViewBinding((FrameLayout) rootView,
        searchGeneralTextViewText);
  }
}
