/*
 * Binds cloud_note_book_footer: a LinearLayout root holding two text views, a ProgressBar and two
 * inner LinearLayouts, loadMore and reConnection. inflate creates the tree and delegates to bind.
 * bind finds all five children in a fixed order and returns a binding only when every one is
 * present. Otherwise it throws a NullPointerException naming the first field it could not resolve.
 * The fields are final, so a binding always points at the same views it was built with.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class CloudNoteBookFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  /**
   * Bound from default_loading_text_2; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView defaultLoadingText2;

  @NonNull
  public final ProgressBar defaultProgress;

  /**
   * loadMore and reConnection are both LinearLayouts under the root, so any visibility toggling
   * between them is up to whoever holds the binding.
   */
  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final LinearLayout reConnection;

  /**
   * Stores the references as given; nothing here checks that the views sit under rootView.
   */
  public CloudNoteBookFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull TextView defaultLoadingText2,
      @NonNull ProgressBar defaultProgress, @NonNull LinearLayout loadMore,
      @NonNull LinearLayout reConnection) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultLoadingText2 = defaultLoadingText2;
    this.defaultProgress = defaultProgress;
    this.loadMore = loadMore;
    this.reConnection = reConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudNoteBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching is deferred to the addView below so the
    // inflater returns the footer view, not parent.
    View root = inflater.inflate(R.layout.cloud_note_book_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudNoteBookFooterBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      // Five lookups in declaration order. For example, with both default_progress and
      // reConnection absent, the two text views are found, missingId becomes "defaultProgress",
      // and the break skips the last two lookups, so reConnection is never reported.
      missingId = "defaultLoadingText";
      TextView defaultLoadingText = rootView.findViewById(R.id.default_loading_text);
      if (defaultLoadingText == null) {
        break missingId;
      }

      missingId = "defaultLoadingText2";
      // The lookup uses default_loading_text_2, but the name reported if it is missing is
      // "defaultLoadingText2".
      TextView defaultLoadingText2 = rootView.findViewById(R.id.default_loading_text_2);
      if (defaultLoadingText2 == null) {
        break missingId;
      }

      missingId = "defaultProgress";
      ProgressBar defaultProgress = rootView.findViewById(R.id.default_progress);
      if (defaultProgress == null) {
        break missingId;
      }

      missingId = "loadMore";
      LinearLayout loadMore = rootView.findViewById(R.id.loadMore);
      if (loadMore == null) {
        break missingId;
      }

      missingId = "reConnection";
      LinearLayout reConnection = rootView.findViewById(R.id.reConnection);
      if (reConnection == null) {
        break missingId;
      }

      return new CloudNoteBookFooterBinding((LinearLayout) rootView, defaultLoadingText,
          defaultLoadingText2, defaultProgress, loadMore, reConnection);
    }
    // missingId always holds the name set just before the failing lookup, since every path here
    // comes through a break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
