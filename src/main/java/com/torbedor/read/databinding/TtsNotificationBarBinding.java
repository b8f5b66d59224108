/*
 * Binds the tts_notification_bar layout: a RelativeLayout root holding exit and play image
 * buttons, a cover image, a button container and message and title text views. inflate always
 * inflates without attaching, adds the view to the parent by hand only when asked, and hands the
 * root to bind. bind resolves the six children in a fixed order and builds an instance only when
 * all six exist. Otherwise it throws, naming the first ID it could not find.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class TtsNotificationBarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnNotificationExit;

  @NonNull
  public final ImageButton btnNotificationPlay;

  @NonNull
  public final ImageView imgNotificationCover;

  @NonNull
  public final LinearLayout layoutNotificationBtn;

  @NonNull
  public final TextView texNotificationMsg;

  /**
   * Looked up through R.id.tex_notification_titile and reported as texNotificationTitile; the
   * resource ID in the layout must keep that exact spelling for bind to find it.
   */
  @NonNull
  public final TextView texNotificationTitile;

  public TtsNotificationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnNotificationExit, @NonNull ImageButton btnNotificationPlay,
      @NonNull ImageView imgNotificationCover, @NonNull LinearLayout layoutNotificationBtn,
      @NonNull TextView texNotificationMsg, @NonNull TextView texNotificationTitile) {
    this.rootView = rootView;
    this.btnNotificationExit = btnNotificationExit;
    this.btnNotificationPlay = btnNotificationPlay;
    this.imgNotificationCover = imgNotificationCover;
    this.layoutNotificationBtn = layoutNotificationBtn;
    this.texNotificationMsg = texNotificationMsg;
    this.texNotificationTitile = texNotificationTitile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root comes back unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TtsNotificationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to the inflater; parent must be
    // non-null when it is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.tts_notification_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TtsNotificationBarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn and reports the first one that is missing.
    int id;
    String missingId;
    missingId: {
      // Lookup order decides which ID the exception names: with both the exit and play buttons
      // absent, the message is "Missing required view with ID: btnNotificationExit" and the play
      // button is never looked up.
      id = R.id.btn_notification_exit;
      missingId = "btnNotificationExit";
      ImageButton btnNotificationExit = rootView.findViewById(id);
      if (btnNotificationExit == null) {
        break missingId;
      }

      id = R.id.btn_notification_play;
      missingId = "btnNotificationPlay";
      ImageButton btnNotificationPlay = rootView.findViewById(id);
      if (btnNotificationPlay == null) {
        break missingId;
      }

      id = R.id.img_notification_cover;
      missingId = "imgNotificationCover";
      ImageView imgNotificationCover = rootView.findViewById(id);
      if (imgNotificationCover == null) {
        break missingId;
      }

      id = R.id.layout_notification_btn;
      missingId = "layoutNotificationBtn";
      // findViewById is generic, so a view with this ID that is not a LinearLayout fails with
      // ClassCastException at this assignment, not with the missing-view error below.
      LinearLayout layoutNotificationBtn = rootView.findViewById(id);
      if (layoutNotificationBtn == null) {
        break missingId;
      }

      id = R.id.tex_notification_msg;
      missingId = "texNotificationMsg";
      TextView texNotificationMsg = rootView.findViewById(id);
      if (texNotificationMsg == null) {
        break missingId;
      }

      id = R.id.tex_notification_titile;
      missingId = "texNotificationTitile";
      TextView texNotificationTitile = rootView.findViewById(id);
      if (texNotificationTitile == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a RelativeLayout throws
      // ClassCastException after all six lookups have succeeded.
      return new TtsNotificationBarBinding((RelativeLayout) rootView, btnNotificationExit,
          btnNotificationPlay, imgNotificationCover, layoutNotificationBtn, texNotificationMsg,
          texNotificationTitile);
    }
    // Only reached by a break, with missingId set just before the lookup that returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
