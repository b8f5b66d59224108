/*
 * Collects the eleven views of the read_rewarded_video_ad_layout layout behind typed final fields.
 * The inflate overloads create the tree without letting the inflater attach it and route the root
 * to bind. bind checks ten child IDs in field order and names the first missing one in a
 * NullPointerException. It builds the binding only when all ten are present.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbedor.read.R;

public final class ReadRewardedVideoAdLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout adLayout;

  @NonNull
  public final Button btnNewWatchAdVideo;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout layoutTime;

  @NonNull
  public final RelativeLayout rewardedLayout;

  @NonNull
  public final TextView textEarVourches;

  @NonNull
  public final TextView tvDelayWatchVideo;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvSecond;

  /**
   * Several arguments share a type, such as the four LinearLayouts and the four TextViews, so
   * swapping two of them compiles silently; when editing, keep the call in bind in step with this
   * parameter order.
   */
  public ReadRewardedVideoAdLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull Button btnNewWatchAdVideo,
      @NonNull ImageView imageClose, @NonNull LinearLayout layout, @NonNull LinearLayout layoutTime,
      @NonNull RelativeLayout rewardedLayout, @NonNull TextView textEarVourches,
      @NonNull TextView tvDelayWatchVideo, @NonNull TextView tvHour, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.btnNewWatchAdVideo = btnNewWatchAdVideo;
    this.imageClose = imageClose;
    this.layout = layout;
    this.layoutTime = layoutTime;
    this.rewardedLayout = rewardedLayout;
    this.textEarVourches = textEarVourches;
    this.tvDelayWatchVideo = tvDelayWatchVideo;
    this.tvHour = tvHour;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Callers of this overload get a detached root and must add getRoot to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind receives the view it expects.
    View root = inflater.inflate(R.layout.read_rewarded_video_ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadRewardedVideoAdLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    String missingId;
    missingId: {
      missingId = "adLayout";
      LinearLayout adLayout = rootView.findViewById(R.id.ad_layout);
      if (adLayout == null) {
        break missingId;
      }

      missingId = "btnNewWatchAdVideo";
      Button btnNewWatchAdVideo = rootView.findViewById(R.id.btn_new_watch_ad_video);
      if (btnNewWatchAdVideo == null) {
        break missingId;
      }

      missingId = "imageClose";
      ImageView imageClose = rootView.findViewById(R.id.image_close);
      if (imageClose == null) {
        break missingId;
      }

      missingId = "layout";
      // The resource ID here is plain R.id.layout; findViewById returns the first matching view it
      // finds, including rootView itself, so any other view carrying that ID could be bound
      // instead.
      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        break missingId;
      }

      missingId = "layoutTime";
      LinearLayout layoutTime = rootView.findViewById(R.id.layout_time);
      if (layoutTime == null) {
        break missingId;
      }

      missingId = "rewardedLayout";
      RelativeLayout rewardedLayout = rootView.findViewById(R.id.rewarded_layout);
      if (rewardedLayout == null) {
        break missingId;
      }

      missingId = "textEarVourches";
      TextView textEarVourches = rootView.findViewById(R.id.text_ear_vourches);
      if (textEarVourches == null) {
        break missingId;
      }

      missingId = "tvDelayWatchVideo";
      TextView tvDelayWatchVideo = rootView.findViewById(R.id.tv_delay_watch_video);
      if (tvDelayWatchVideo == null) {
        break missingId;
      }

      missingId = "tvHour";
      TextView tvHour = rootView.findViewById(R.id.tv_hour);
      if (tvHour == null) {
        break missingId;
      }

      missingId = "tvSecond";
      TextView tvSecond = rootView.findViewById(R.id.tv_second);
      if (tvSecond == null) {
        break missingId;
      }

      // Only now is rootView cast; a root that is not a LinearLayout throws ClassCastException
      // after every child has been found.
      return new ReadRewardedVideoAdLayoutBinding((LinearLayout) rootView, adLayout,
          btnNewWatchAdVideo, imageClose, layout, layoutTime, rewardedLayout, textEarVourches,
          tvDelayWatchVideo, tvHour, tvSecond);
    }
    // The message string is built only on failure. For example, a missing R.id.tv_hour gives
    // "Missing required view with ID: tvHour", and tvSecond is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
