/*
 * Binds the booklist_channel_footerview resource, a LinearLayout root with an ImageView and a
 * TextView. Bind resolves both by id in that order and either returns an instance whose final
 * fields never change or throws for the first absent view.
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

public final class BooklistChannelFooterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Looked up with the id load_more_progress; it is an ImageView, so a ProgressBar under that id
   * would fail the cast in bind.
   */
  @NonNull
  public final ImageView loadMoreProgress;

  @NonNull
  public final TextView loadMoreText;

  public BooklistChannelFooterviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView loadMoreProgress, @NonNull TextView loadMoreText) {
    this.rootView = rootView;
    this.loadMoreProgress = loadMoreProgress;
    this.loadMoreText = loadMoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; it happens through addView after inflation,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_channel_footerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelFooterviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // Checked before the text view, so when both are absent the message names loadMoreProgress.
      ImageView loadMoreProgress = (ImageView) rootView.findViewById(R.id.load_more_progress);
      if (loadMoreProgress == null) {
        missingId = "loadMoreProgress";
        break missingId;
      }

      TextView loadMoreText = (TextView) rootView.findViewById(R.id.load_more_text);
      if (loadMoreText == null) {
        missingId = "loadMoreText";
        break missingId;
      }

      // The root cast requires the footer layout's root to be a LinearLayout.
      return new BooklistChannelFooterviewBinding((LinearLayout) rootView, loadMoreProgress,
          loadMoreText);
    }
    // Example message when only the text is absent: "Missing required view with ID: loadMoreText".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
