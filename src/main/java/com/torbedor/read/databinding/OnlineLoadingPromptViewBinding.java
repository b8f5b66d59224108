/*
 * Binds the online_loading_prompt_view layout, a LinearLayout root with two rows, loadMore and
 * reConnection, that each hold a text under the same default_loading_text ID, plus an ImageView.
 * bind resolves the first text from the root and the second from inside the reConnection row, then
 * resolves the two rows and the image. Any lookup that returns null ends the labeled block, and
 * the exception names the view whose name was set just before it.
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

public final class OnlineLoadingPromptViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView defaultLoadingText;

  /**
   * Holds the text inside the reConnection row, while defaultLoadingText holds whichever matching
   * text the search from the root reaches first.
   */
  @NonNull
  public final TextView defaultLoadingText1;

  @NonNull
  public final LinearLayout loadMore;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout reConnection;

  public OnlineLoadingPromptViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defaultLoadingText, @NonNull TextView defaultLoadingText1,
      @NonNull LinearLayout loadMore, @NonNull ImageView image,
      @NonNull LinearLayout reConnection) {
    this.rootView = rootView;
    this.defaultLoadingText = defaultLoadingText;
    this.defaultLoadingText1 = defaultLoadingText1;
    this.loadMore = loadMore;
    this.image = image;
    this.reConnection = reConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.online_loading_prompt_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineLoadingPromptViewBinding bind(@NonNull View rootView) {
    // Each lookup records the name of its ID, so a missing view is reported by that name.
    int id;
    String missingName;
    missingId: {
      id = R.id.default_loading_text;
      missingName = "defaultLoadingText";
      TextView defaultLoadingText = rootView.findViewById(id);
      if (defaultLoadingText == null) {
        break missingId;
      }

      // The second text has the same ID in the reConnection row, so it is looked up in that row;
      // from the root, findViewById would return the loadMore row's text again.
      id = R.id.default_loading_text;
      missingName = "defaultLoadingText1";
      // The row is fetched here, before its own check further down, so if reConnection is absent
      // the error names defaultLoadingText1 rather than reConnection.
      View reConnectionRow = rootView.findViewById(R.id.reConnection);
      // A missing row yields null instead of a NullPointerException from calling findViewById on
      // it, so the missing-view message is still thrown.
      TextView defaultLoadingText1 =
          reConnectionRow == null ? null : reConnectionRow.findViewById(id);
      if (defaultLoadingText1 == null) {
        break missingId;
      }

      id = R.id.loadMore;
      missingName = "loadMore";
      LinearLayout loadMore = rootView.findViewById(id);
      if (loadMore == null) {
        break missingId;
      }

      id = R.id.online_loading_prompt_view__image;
      missingName = "onlineLoadingPromptViewImage";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // This repeats the row lookup done for the second text; by this point it always finds the
      // row, since a null row would already have broken out of the block.
      id = R.id.reConnection;
      missingName = "reConnection";
      LinearLayout reConnection = rootView.findViewById(id);
      if (reConnection == null) {
        break missingId;
      }

      return new OnlineLoadingPromptViewBinding((LinearLayout) rootView, defaultLoadingText,
          defaultLoadingText1, loadMore, image, reConnection);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
