/*
 * Binds the book_view_audio_layout resource, a LinearLayout root with two TextViews. Inflate
 * builds the view tree and bind resolves both children by id into an instance whose final fields
 * never change, or it throws for the first absent child.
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

public final class BookViewAudioLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookViewAudioPlay;

  @NonNull
  public final TextView bookViewAudioStop;

  /**
   * Used by bind once both lookups succeed; it stores the references without checking them.
   */
  public BookViewAudioLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookViewAudioPlay, @NonNull TextView bookViewAudioStop) {
    this.rootView = rootView;
    this.bookViewAudioPlay = bookViewAudioPlay;
    this.bookViewAudioStop = bookViewAudioStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookViewAudioLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching, when asked, is done by the addView call
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_view_audio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookViewAudioLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // The play view is looked up first, so when both views are absent the error names
      // bookViewAudioPlay.
      TextView bookViewAudioPlay = (TextView) rootView.findViewById(R.id.book_view_audio_play);
      if (bookViewAudioPlay == null) {
        missingId = "bookViewAudioPlay";
        break missingId;
      }

      TextView bookViewAudioStop = (TextView) rootView.findViewById(R.id.book_view_audio_stop);
      if (bookViewAudioStop == null) {
        missingId = "bookViewAudioStop";
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new BookViewAudioLayoutBinding((LinearLayout) rootView, bookViewAudioPlay,
          bookViewAudioStop);
    }
    // Example message when only the stop view is absent: "Missing required view with ID:
    // bookViewAudioStop".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
