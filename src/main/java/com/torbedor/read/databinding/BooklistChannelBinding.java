/*
 * Binds the booklist_channel resource, a LinearLayout root with nine required descendants: list,
 * no-network, search, loading and title views plus a BookListChannelLayout. Inflate builds the
 * tree, attaches it to the parent if asked, and calls bind. Bind checks each id in a fixed order
 * and builds an instance whose final fields never change, or it throws naming the first absent
 * one. Several field names here differ from their layout ids. The error message uses a camel-case
 * form of the id, not the field name.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.online.ui.booklist.BookListChannelLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class BooklistChannelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found by the id booklist_channel_listview; a failed lookup reports booklistChannelListview,
   * not channelList.
   */
  @NonNull
  public final ListView channelList;

  @NonNull
  public final RelativeLayout noNetLayout;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout searchTagsLayout;

  @NonNull
  public final LinearLayout searchLoading;

  @NonNull
  public final ImageView searchLoadingIcon;

  @NonNull
  public final TextView searchNoNet;

  @NonNull
  public final BookListChannelLayout channelLayout;

  @NonNull
  public final ZYTitleBar publicTitle;

  /**
   * Argument order matches the order of the lookups in bind; the constructor copies the references
   * without checking them.
   */
  public BooklistChannelBinding(@NonNull LinearLayout rootView,
      @NonNull ListView channelList, @NonNull RelativeLayout noNetLayout,
      @NonNull LinearLayout searchLayout, @NonNull LinearLayout searchTagsLayout,
      @NonNull LinearLayout searchLoading, @NonNull ImageView searchLoadingIcon,
      @NonNull TextView searchNoNet, @NonNull BookListChannelLayout channelLayout,
      @NonNull ZYTitleBar publicTitle) {
    this.rootView = rootView;
    this.channelList = channelList;
    this.noNetLayout = noNetLayout;
    this.searchLayout = searchLayout;
    this.searchTagsLayout = searchTagsLayout;
    this.searchLoading = searchLoading;
    this.searchLoadingIcon = searchLoadingIcon;
    this.searchNoNet = searchNoNet;
    this.channelLayout = channelLayout;
    this.publicTitle = publicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BooklistChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, when asked, is done by addView on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.booklist_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BooklistChannelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // The first lookup, so when the tree is missing several of these ids the error always names
      // booklistChannelListview.
      ListView channelList = (ListView) rootView.findViewById(R.id.booklist_channel_listview);
      if (channelList == null) {
        missingId = "booklistChannelListview";
        break missingId;
      }

      RelativeLayout noNetLayout =
          (RelativeLayout) rootView.findViewById(R.id.booklist_channel_no_net);
      if (noNetLayout == null) {
        missingId = "booklistChannelNoNet";
        break missingId;
      }

      // The id uses the suffix _ll, so the message for a missing search layout reads
      // booklistChannelSearchLl.
      LinearLayout searchLayout =
          (LinearLayout) rootView.findViewById(R.id.booklist_channel_search_ll);
      if (searchLayout == null) {
        missingId = "booklistChannelSearchLl";
        break missingId;
      }

      LinearLayout searchTagsLayout =
          (LinearLayout) rootView.findViewById(R.id.booklist_channel_search_tags_ll);
      if (searchTagsLayout == null) {
        missingId = "booklistChannelSearchTagsLl";
        break missingId;
      }

      // The loading container and its icon use the ids booklist_search_loadding and
      // booklist_search_loadding_iv; the messages carry those ids as they stand.
      LinearLayout searchLoading =
          (LinearLayout) rootView.findViewById(R.id.booklist_search_loadding);
      if (searchLoading == null) {
        missingId = "booklistSearchLoadding";
        break missingId;
      }

      ImageView searchLoadingIcon =
          (ImageView) rootView.findViewById(R.id.booklist_search_loadding_iv);
      if (searchLoadingIcon == null) {
        missingId = "booklistSearchLoaddingIv";
        break missingId;
      }

      TextView searchNoNet = (TextView) rootView.findViewById(R.id.booklist_search_no_net);
      if (searchNoNet == null) {
        missingId = "booklistSearchNoNet";
        break missingId;
      }

      // Cast to the custom BookListChannelLayout class, so a plain layout with the id
      // channel_layout throws ClassCastException here instead of returning null.
      BookListChannelLayout channelLayout =
          (BookListChannelLayout) rootView.findViewById(R.id.channel_layout);
      if (channelLayout == null) {
        missingId = "channelLayout";
        break missingId;
      }

      ZYTitleBar publicTitle = (ZYTitleBar) rootView.findViewById(R.id.public_title);
      if (publicTitle == null) {
        missingId = "publicTitle";
        break missingId;
      }

      // Reached only when all nine lookups have returned views.
      return new BooklistChannelBinding((LinearLayout) rootView, channelList, noNetLayout,
          searchLayout, searchTagsLayout, searchLoading, searchLoadingIcon, searchNoNet,
          channelLayout, publicTitle);
    }
    // Example: with only booklist_search_no_net absent, the message reads "Missing required view
    // with ID: booklistSearchNoNet", even though the field is named searchNoNet.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
