/*
 * Gives typed access to the LinearLayout root of the pop_read_tts layout and its 21 child views.
 * These are exit controls, a RadioGroup with five timing RadioButtons plus a countdown label and
 * an indicator view, a speed Slider with slow and fast labels, and two RecyclerViews with offline
 * and online voice labels. Inflate builds the tree and bind finds every child by ID in the order
 * the fields are declared. The holder is built only after all lookups succeed; a missing ID raises
 * NullPointerException naming the binding field, not the resource ID.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public final class PopReadTtsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The declared type sets what bind expects under fl_tts_timing_layout; changing a field's type
   * here must be matched by the local variable in bind.
   */
  @NonNull
  public final FrameLayout flTtsTimingLayout;

  @NonNull
  public final ImageView ivTtsExit;

  /**
   * The four duration buttons and rbTtsTimingClose are held as separate fields from
   * rgVoiceTtsTiming; this class does not check that they belong to that group.
   */
  @NonNull
  public final RadioButton rbTtsTiming15min;

  @NonNull
  public final RadioButton rbTtsTiming30min;

  @NonNull
  public final RadioButton rbTtsTiming60min;

  @NonNull
  public final RadioButton rbTtsTiming90min;

  @NonNull
  public final RadioButton rbTtsTimingClose;

  @NonNull
  public final RadioGroup rgVoiceTtsTiming;

  /**
   * Slider comes from com.torbedor.iReader.ui.extension.view; bind only requires that
   * slider_voice_speed resolves to an instance of it.
   */
  @NonNull
  public final Slider sliderVoiceSpeed;

  @NonNull
  public final LinearLayoutCompat ttsExit;

  @NonNull
  public final TextView tvTtsExit;

  @NonNull
  public final TextView tvTtsLabelSpeed;

  @NonNull
  public final TextView tvTtsLabelTiming;

  @NonNull
  public final TextView tvTtsLabelVoiceOffline;

  @NonNull
  public final TextView tvTtsLabelVoiceOnline;

  @NonNull
  public final TextView tvTtsSpeedFast;

  @NonNull
  public final TextView tvTtsSpeedSlow;

  @NonNull
  public final TextView tvTtsTimingCountdown;

  @NonNull
  public final View viewTtsTimingBgIndicator;

  /**
   * Both lists are bound as plain references; this class sets no adapter or layout manager on
   * either one.
   */
  @NonNull
  public final RecyclerView voiceLocalListLayout;

  @NonNull
  public final RecyclerView voiceOnlineListLayout;

  /**
   * Takes all 22 views by position in field order. Many arguments share a type, so swapping two of
   * them still compiles; keep bind's call aligned with this parameter list.
   */
  public PopReadTtsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTtsTimingLayout,
      @NonNull ImageView ivTtsExit, @NonNull RadioButton rbTtsTiming15min,
      @NonNull RadioButton rbTtsTiming30min, @NonNull RadioButton rbTtsTiming60min,
      @NonNull RadioButton rbTtsTiming90min, @NonNull RadioButton rbTtsTimingClose,
      @NonNull RadioGroup rgVoiceTtsTiming, @NonNull Slider sliderVoiceSpeed,
      @NonNull LinearLayoutCompat ttsExit, @NonNull TextView tvTtsExit,
      @NonNull TextView tvTtsLabelSpeed, @NonNull TextView tvTtsLabelTiming,
      @NonNull TextView tvTtsLabelVoiceOffline, @NonNull TextView tvTtsLabelVoiceOnline,
      @NonNull TextView tvTtsSpeedFast, @NonNull TextView tvTtsSpeedSlow,
      @NonNull TextView tvTtsTimingCountdown, @NonNull View viewTtsTimingBgIndicator,
      @NonNull RecyclerView voiceLocalListLayout, @NonNull RecyclerView voiceOnlineListLayout) {
    this.rootView = rootView;
    this.flTtsTimingLayout = flTtsTimingLayout;
    this.ivTtsExit = ivTtsExit;
    this.rbTtsTiming15min = rbTtsTiming15min;
    this.rbTtsTiming30min = rbTtsTiming30min;
    this.rbTtsTiming60min = rbTtsTiming60min;
    this.rbTtsTiming90min = rbTtsTiming90min;
    this.rbTtsTimingClose = rbTtsTimingClose;
    this.rgVoiceTtsTiming = rgVoiceTtsTiming;
    this.sliderVoiceSpeed = sliderVoiceSpeed;
    this.ttsExit = ttsExit;
    this.tvTtsExit = tvTtsExit;
    this.tvTtsLabelSpeed = tvTtsLabelSpeed;
    this.tvTtsLabelTiming = tvTtsLabelTiming;
    this.tvTtsLabelVoiceOffline = tvTtsLabelVoiceOffline;
    this.tvTtsLabelVoiceOnline = tvTtsLabelVoiceOnline;
    this.tvTtsSpeedFast = tvTtsSpeedFast;
    this.tvTtsSpeedSlow = tvTtsSpeedSlow;
    this.tvTtsTimingCountdown = tvTtsTimingCountdown;
    this.viewTtsTimingBgIndicator = viewTtsTimingBgIndicator;
    this.voiceLocalListLayout = voiceLocalListLayout;
    this.voiceOnlineListLayout = voiceOnlineListLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast, typed as LinearLayout rather than the plain View the
    // ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopReadTtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the inflated layout; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_read_tts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopReadTtsBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name of its view before the null check.
    String missingId;
    // Labeled block: each break exits straight to the throw below, so the return is reached only
    // when all 21 lookups succeed. For example, if slider_voice_speed is absent, the first eight
    // views are found and the ninth fails. The message then reads Missing required view with ID:
    // sliderVoiceSpeed, and the remaining twelve IDs are never searched.
    missingId: {
      missingId = "flTtsTimingLayout";
      // findViewById casts its result to the local variable's type, so a view of another class
      // under this ID throws ClassCastException rather than being reported as missing.
      FrameLayout flTtsTimingLayout = rootView.findViewById(R.id.fl_tts_timing_layout);
      if (flTtsTimingLayout == null) {
        break missingId;
      }

      missingId = "ivTtsExit";
      ImageView ivTtsExit = rootView.findViewById(R.id.iv_tts_exit);
      if (ivTtsExit == null) {
        break missingId;
      }

      missingId = "rbTtsTiming15min";
      RadioButton rbTtsTiming15min = rootView.findViewById(R.id.rb_tts_timing_15min);
      if (rbTtsTiming15min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming30min";
      RadioButton rbTtsTiming30min = rootView.findViewById(R.id.rb_tts_timing_30min);
      if (rbTtsTiming30min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming60min";
      RadioButton rbTtsTiming60min = rootView.findViewById(R.id.rb_tts_timing_60min);
      if (rbTtsTiming60min == null) {
        break missingId;
      }

      missingId = "rbTtsTiming90min";
      RadioButton rbTtsTiming90min = rootView.findViewById(R.id.rb_tts_timing_90min);
      if (rbTtsTiming90min == null) {
        break missingId;
      }

      missingId = "rbTtsTimingClose";
      RadioButton rbTtsTimingClose = rootView.findViewById(R.id.rb_tts_timing_close);
      if (rbTtsTimingClose == null) {
        break missingId;
      }

      missingId = "rgVoiceTtsTiming";
      RadioGroup rgVoiceTtsTiming = rootView.findViewById(R.id.rg_voice_tts_timing);
      if (rgVoiceTtsTiming == null) {
        break missingId;
      }

      missingId = "sliderVoiceSpeed";
      Slider sliderVoiceSpeed = rootView.findViewById(R.id.slider_voice_speed);
      if (sliderVoiceSpeed == null) {
        break missingId;
      }

      missingId = "ttsExit";
      LinearLayoutCompat ttsExit = rootView.findViewById(R.id.tts_exit);
      if (ttsExit == null) {
        break missingId;
      }

      missingId = "tvTtsExit";
      TextView tvTtsExit = rootView.findViewById(R.id.tv_tts_exit);
      if (tvTtsExit == null) {
        break missingId;
      }

      missingId = "tvTtsLabelSpeed";
      TextView tvTtsLabelSpeed = rootView.findViewById(R.id.tv_tts_label_speed);
      if (tvTtsLabelSpeed == null) {
        break missingId;
      }

      missingId = "tvTtsLabelTiming";
      TextView tvTtsLabelTiming = rootView.findViewById(R.id.tv_tts_label_timing);
      if (tvTtsLabelTiming == null) {
        break missingId;
      }

      missingId = "tvTtsLabelVoiceOffline";
      TextView tvTtsLabelVoiceOffline = rootView.findViewById(R.id.tv_tts_label_voice_offline);
      if (tvTtsLabelVoiceOffline == null) {
        break missingId;
      }

      missingId = "tvTtsLabelVoiceOnline";
      TextView tvTtsLabelVoiceOnline = rootView.findViewById(R.id.tv_tts_label_voice_online);
      if (tvTtsLabelVoiceOnline == null) {
        break missingId;
      }

      missingId = "tvTtsSpeedFast";
      TextView tvTtsSpeedFast = rootView.findViewById(R.id.tv_tts_speed_fast);
      if (tvTtsSpeedFast == null) {
        break missingId;
      }

      missingId = "tvTtsSpeedSlow";
      TextView tvTtsSpeedSlow = rootView.findViewById(R.id.tv_tts_speed_slow);
      if (tvTtsSpeedSlow == null) {
        break missingId;
      }

      missingId = "tvTtsTimingCountdown";
      TextView tvTtsTimingCountdown = rootView.findViewById(R.id.tv_tts_timing_countdown);
      if (tvTtsTimingCountdown == null) {
        break missingId;
      }

      missingId = "viewTtsTimingBgIndicator";
      // Typed as plain View, so only absence, never the widget's class, can make this lookup fail.
      View viewTtsTimingBgIndicator = rootView.findViewById(R.id.view_tts_timing_bg_indicator);
      if (viewTtsTimingBgIndicator == null) {
        break missingId;
      }

      missingId = "voiceLocalListLayout";
      RecyclerView voiceLocalListLayout = rootView.findViewById(R.id.voice_local_list_layout);
      if (voiceLocalListLayout == null) {
        break missingId;
      }

      missingId = "voiceOnlineListLayout";
      RecyclerView voiceOnlineListLayout = rootView.findViewById(R.id.voice_online_list_layout);
      if (voiceOnlineListLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the arguments follow the constructor's parameter
      // order exactly.
      return new PopReadTtsBinding((LinearLayout) rootView, flTtsTimingLayout, ivTtsExit,
          rbTtsTiming15min, rbTtsTiming30min, rbTtsTiming60min, rbTtsTiming90min, rbTtsTimingClose,
          rgVoiceTtsTiming, sliderVoiceSpeed, ttsExit, tvTtsExit, tvTtsLabelSpeed,
          tvTtsLabelTiming, tvTtsLabelVoiceOffline, tvTtsLabelVoiceOnline, tvTtsSpeedFast,
          tvTtsSpeedSlow, tvTtsTimingCountdown, viewTtsTimingBgIndicator, voiceLocalListLayout,
          voiceOnlineListLayout);
    }
    // concat appends the binding field name, so the message names the Java field rather than the
    // resource ID it came from.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
