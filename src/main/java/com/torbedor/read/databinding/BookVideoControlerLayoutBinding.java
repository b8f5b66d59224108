/*
 * Binds the book_video_controler_layout resource to typed fields: a LinearLayout root that holds
 * two TextViews, two ImageViews, a SeekBar and a nested LinearLayout. The one-argument inflate
 * calls the three-argument inflate. That method inflates the layout, attaches it to the parent if
 * asked, and passes the root to bind. Bind finds each child by id and builds an instance whose
 * final fields never change, or it throws when a child is absent.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class BookVideoControlerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bookVideoControlerDurationTime;

  @NonNull
  public final ImageView bookVideoControlerFull;

  @NonNull
  public final ImageView bookVideoControlerPlay;

  @NonNull
  public final TextView bookVideoControlerPlayedTime;

  @NonNull
  public final SeekBar bookVideoControlerSeekbar;

  @NonNull
  public final LinearLayout bookVideoSeekLayout;

  public BookVideoControlerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bookVideoControlerDurationTime, @NonNull ImageView bookVideoControlerFull,
      @NonNull ImageView bookVideoControlerPlay, @NonNull TextView bookVideoControlerPlayedTime,
      @NonNull SeekBar bookVideoControlerSeekbar, @NonNull LinearLayout bookVideoSeekLayout) {
    this.rootView = rootView;
    this.bookVideoControlerDurationTime = bookVideoControlerDurationTime;
    this.bookVideoControlerFull = bookVideoControlerFull;
    this.bookVideoControlerPlay = bookVideoControlerPlay;
    this.bookVideoControlerPlayedTime = bookVideoControlerPlayedTime;
    this.bookVideoControlerSeekbar = bookVideoControlerSeekbar;
    this.bookVideoSeekLayout = bookVideoSeekLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's own
    // layout_width and layout_height are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params built by that parent, but attachment is
    // always false here; if attaching is asked for, the next step does it through addView.
    View root = inflater.inflate(R.layout.book_video_controler_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null; a null parent throws
      // NullPointerException here, before any binding is done.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookVideoControlerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    String missingId;
    // Each failed lookup breaks out of this labeled block with missingId set and reaches the throw
    // below; a full set of views returns from inside the block.
    missingId: {
      // The cast throws ClassCastException if the view with this id has another type; null means
      // neither rootView nor any of its descendants has the id.
      TextView bookVideoControlerDurationTime =
          (TextView) rootView.findViewById(R.id.book_video_controler_duration_time);
      if (bookVideoControlerDurationTime == null) {
        missingId = "bookVideoControlerDurationTime";
        break missingId;
      }

      ImageView bookVideoControlerFull =
          (ImageView) rootView.findViewById(R.id.book_video_controler_full);
      if (bookVideoControlerFull == null) {
        missingId = "bookVideoControlerFull";
        break missingId;
      }

      ImageView bookVideoControlerPlay =
          (ImageView) rootView.findViewById(R.id.book_video_controler_play);
      if (bookVideoControlerPlay == null) {
        missingId = "bookVideoControlerPlay";
        break missingId;
      }

      TextView bookVideoControlerPlayedTime =
          (TextView) rootView.findViewById(R.id.book_video_controler_played_time);
      if (bookVideoControlerPlayedTime == null) {
        missingId = "bookVideoControlerPlayedTime";
        break missingId;
      }

      SeekBar bookVideoControlerSeekbar =
          (SeekBar) rootView.findViewById(R.id.book_video_controler_seekbar);
      if (bookVideoControlerSeekbar == null) {
        missingId = "bookVideoControlerSeekbar";
        break missingId;
      }

      LinearLayout bookVideoSeekLayout =
          (LinearLayout) rootView.findViewById(R.id.book_video_seek_layout);
      if (bookVideoSeekLayout == null) {
        missingId = "bookVideoSeekLayout";
        break missingId;
      }

      // Reached only after all six lookups return views, so every field of the new instance is
      // non-null.
      return new BookVideoControlerLayoutBinding((LinearLayout) rootView,
          bookVideoControlerDurationTime, bookVideoControlerFull, bookVideoControlerPlay,
          bookVideoControlerPlayedTime, bookVideoControlerSeekbar, bookVideoSeekLayout);
    }
    // Example: if the seek bar is absent but the four views looked up before it exist, the message
    // ends in bookVideoControlerSeekbar; if an earlier view is also absent, that earlier one is
    // named instead, because lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
