/*
 * Binds the booklist_channel_more resource, a LinearLayout root with a ListView, a no-network
 * RelativeLayout and a ZYTitleBar. Inflate builds the tree, attaches it to the parent if asked,
 * and calls bind. Bind resolves the three ids in order and returns an instance whose final fields
 * never change, or it throws for the first absent one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelMoreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView booklistChannelMoreListview;

  /**
   * Shares the id booklist_channel_no_net with the no-network view bound by
   * BooklistChannelBinding, and both expect a RelativeLayout there.
   */
  @NonNull
  public final RelativeLayout booklistChannelNoNet;

  @NonNull
  public final ZYTitleBar publicTitle;

  public BooklistChannelMoreBinding(@NonNull LinearLayout rootView,
      @NonNull ListView booklistChannelMoreListview,
      @NonNull RelativeLayout booklistChannelNoNet, @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.booklistChannelMoreListview = booklistChannelMoreListview;
    this.booklistChannelNoNet = booklistChannelNoNet;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a null parent with attachToParent true throws at the
    // addView call below.
    View root = inflater.inflate(R.layout.booklist_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      ListView booklistChannelMoreListview =
          (ListView) rootView.findViewById(R.id.booklist_channel_more_listview);
      if (booklistChannelMoreListview == null) {
        missingId = "booklistChannelMoreListview";
        break missingId;
      }

      RelativeLayout booklistChannelNoNet =
          (RelativeLayout) rootView.findViewById(R.id.booklist_channel_no_net);
      if (booklistChannelNoNet == null) {
        missingId = "booklistChannelNoNet";
        break missingId;
      }

      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // Reached only when all three lookups succeed; the root cast requires a LinearLayout root.
      return new BooklistChannelMoreBinding((LinearLayout) rootView, booklistChannelMoreListview,
          booklistChannelNoNet, publicTitle);
    }
    // Example: a tree without public_title but with both earlier views gives "Missing required
    // view with ID: publicTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
