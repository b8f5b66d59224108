/*
 * Holds the views of personal_center_layout: a FrameLayout root plus fifteen required children,
 * among them a refresh container, a scroll view, six LinearLayout entries, four TextViews and a
 * ViewStub. inflate creates the tree and passes it to bind. bind looks up each child by id in a
 * fixed order, then either builds the holder or throws naming the first absent one. Callers read
 * the public final fields; the holder keeps no other state.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public final class PersonalCenterLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZYSwipeRefreshLayout contentRefresh;

  @NonNull
  public final SlideAccountView avatar;

  @NonNull
  public final LinearLayout charge;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final LinearLayout mission;

  @NonNull
  public final LinearLayout replace;

  @NonNull
  public final LinearLayout riches;

  @NonNull
  public final LinearLayout sign;

  @NonNull
  public final ZYTitleBar publicTop;

  /**
   * Found as a ViewStub, so bind must run while the stub is still in the tree. Once a ViewStub is
   * inflated it removes itself from its parent, and the store_loading_error lookup would then
   * fail.
   */
  @NonNull
  public final ViewStub errorStub;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView usernameText;

  public PersonalCenterLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZYSwipeRefreshLayout contentRefresh, @NonNull SlideAccountView avatar,
      @NonNull LinearLayout charge, @NonNull LinearLayout comment, @NonNull NestedScrollView content,
      @NonNull LinearLayout mission, @NonNull LinearLayout replace, @NonNull LinearLayout riches,
      @NonNull LinearLayout sign, @NonNull ZYTitleBar publicTop, @NonNull ViewStub errorStub,
      @NonNull TextView coinText, @NonNull TextView couponText, @NonNull TextView levelText,
      @NonNull TextView usernameText) {
    this.rootView = rootView;
    this.contentRefresh = contentRefresh;
    this.avatar = avatar;
    this.charge = charge;
    this.comment = comment;
    this.content = content;
    this.mission = mission;
    this.replace = replace;
    this.riches = riches;
    this.sign = sign;
    this.publicTop = publicTop;
    this.errorStub = errorStub;
    this.coinText = coinText;
    this.couponText = couponText;
    this.levelText = levelText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens after it, and a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.personal_center_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenterLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records the binding name reported if that view is absent.
    String missingId;
    // Each step first sets missingId to the name reported for the next id, then searches the whole
    // tree under rootView; the first null breaks out to the throw. Reported names follow the
    // resource ids, not the field names: a missing iv_avatar yields "Missing required view with
    // ID: ivAvatar", and a missing persional_charge yields persionalCharge.
    missing: {
      missingId = "contentRefresh";
      ZYSwipeRefreshLayout contentRefresh = rootView.findViewById(R.id.content_refresh);
      if (contentRefresh == null) {
        break missing;
      }

      missingId = "ivAvatar";
      // findViewById returns its result typed by the assignment, so a view with this id of another
      // class throws ClassCastException rather than reaching the null check.
      SlideAccountView avatar = rootView.findViewById(R.id.iv_avatar);
      if (avatar == null) {
        break missing;
      }

      missingId = "persionalCharge";
      LinearLayout charge = rootView.findViewById(R.id.persional_charge);
      if (charge == null) {
        break missing;
      }

      missingId = "persionalComment";
      LinearLayout comment = rootView.findViewById(R.id.persional_comment);
      if (comment == null) {
        break missing;
      }

      missingId = "persionalContent";
      NestedScrollView content = rootView.findViewById(R.id.persional_content);
      if (content == null) {
        break missing;
      }

      missingId = "persionalMission";
      LinearLayout mission = rootView.findViewById(R.id.persional_mission);
      if (mission == null) {
        break missing;
      }

      missingId = "persionalReplace";
      LinearLayout replace = rootView.findViewById(R.id.persional_replace);
      if (replace == null) {
        break missing;
      }

      missingId = "persionalRiches";
      LinearLayout riches = rootView.findViewById(R.id.persional_riches);
      if (riches == null) {
        break missing;
      }

      missingId = "persionalSign";
      LinearLayout sign = rootView.findViewById(R.id.persional_sign);
      if (sign == null) {
        break missing;
      }

      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(R.id.public_top);
      if (publicTop == null) {
        break missing;
      }

      missingId = "storeLoadingError";
      ViewStub errorStub = rootView.findViewById(R.id.store_loading_error);
      if (errorStub == null) {
        break missing;
      }

      missingId = "tvCoin";
      TextView coinText = rootView.findViewById(R.id.tv_coin);
      if (coinText == null) {
        break missing;
      }

      missingId = "tvCoupon";
      TextView couponText = rootView.findViewById(R.id.tv_coupon);
      if (couponText == null) {
        break missing;
      }

      missingId = "tvLevel";
      TextView levelText = rootView.findViewById(R.id.tv_level);
      if (levelText == null) {
        break missing;
      }

      missingId = "tvUsername";
      TextView usernameText = rootView.findViewById(R.id.tv_username);
      if (usernameText == null) {
        break missing;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the layout root to be a
      // FrameLayout.
      return new PersonalCenterLayoutBinding((FrameLayout) rootView, contentRefresh, avatar, charge,
          comment, content, mission, replace, riches, sign, publicTop, errorStub, coinText,
          couponText, levelText, usernameText);
    }
    // missingId holds the name set just before the failing lookup, so the message points at
    // exactly one view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
