/*
 * Finds the views of the charge screen layout once and holds them in final fields, so callers can
 * reach each widget without repeated findViewById calls. The inflate overloads build the view tree
 * from R.layout.google_charge_layout and pass its root to bind. bind finds every required child by
 * id and calls the constructor only after all of them are found. The section under
 * R.id.fl_reminder_root is wrapped in its own SectionChargeReminderBinding instead of being stored
 * as a single view. If any required child is absent, no binding is built and bind throws a
 * NullPointerException that names that child.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.nativeBookStore.ui.view.ActiveCountDownView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.view.NoDataView;

public final class GoogleChargeLayoutBinding implements ViewBinding {
  /**
   * This is the root of the layout. bind casts the view it is given to ConstraintLayout, so only a
   * tree whose root is a ConstraintLayout can be bound.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout activeTime;

  @NonNull
  public final TextView activeTimeTv;

  @NonNull
  public final LinearLayout activeTimeTvContent;

  @NonNull
  public final ActiveCountDownView countdownView;

  @NonNull
  public final ConstraintLayout chargeList;

  /**
   * Holds the binding built from the view found at R.id.fl_reminder_root, not that view itself.
   */
  @NonNull
  public final SectionChargeReminderBinding reminderBinding;

  @NonNull
  public final Flow flowGroup;

  @NonNull
  public final ImageView iconSlideUp;

  @NonNull
  public final TextView rechargeAmount;

  @NonNull
  public final ImageWithDelete bannerImage;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final AppCompatTextView newbieTip;

  @NonNull
  public final NoDataView noDataView;

  @NonNull
  public final ZYTitleBar publicTop;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView topUpCardCheck;

  @NonNull
  public final AppCompatTextView topUpCardTip;

  @NonNull
  public final MaterialButton topUpInCharge;

  @NonNull
  public final TextView rechargeTips;

  @NonNull
  public final LinearLayoutCompat useTopupCard;

  @NonNull
  public final View divider;

  public GoogleChargeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout activeTime, @NonNull TextView activeTimeTv,
      @NonNull LinearLayout activeTimeTvContent, @NonNull ActiveCountDownView countdownView,
      @NonNull ConstraintLayout chargeList,
      @NonNull SectionChargeReminderBinding reminderBinding, @NonNull Flow flowGroup,
      @NonNull ImageView iconSlideUp, @NonNull TextView rechargeAmount,
      @NonNull ImageWithDelete bannerImage, @NonNull ImageView timeIcon,
      @NonNull AppCompatTextView newbieTip, @NonNull NoDataView noDataView,
      @NonNull ZYTitleBar publicTop, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull AppCompatImageView topUpCardCheck, @NonNull AppCompatTextView topUpCardTip,
      @NonNull MaterialButton topUpInCharge, @NonNull TextView rechargeTips,
      @NonNull LinearLayoutCompat useTopupCard, @NonNull View divider) {
    this.rootView = rootView;
    this.activeTime = activeTime;
    this.activeTimeTv = activeTimeTv;
    this.activeTimeTvContent = activeTimeTvContent;
    this.countdownView = countdownView;
    this.chargeList = chargeList;
    this.reminderBinding = reminderBinding;
    this.flowGroup = flowGroup;
    this.iconSlideUp = iconSlideUp;
    this.rechargeAmount = rechargeAmount;
    this.bannerImage = bannerImage;
    this.timeIcon = timeIcon;
    this.newbieTip = newbieTip;
    this.noDataView = noDataView;
    this.publicTop = publicTop;
    this.refreshLayout = refreshLayout;
    this.topUpCardCheck = topUpCardCheck;
    this.topUpCardTip = topUpCardTip;
    this.topUpInCharge = topUpInCharge;
    this.rechargeTips = rechargeTips;
    this.useTopupCard = useTopupCard;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a parent until it is added
   * somewhere.
   */
  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogleChargeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and adds the root by hand below, so bind always receives this
    // layout's own root rather than the parent. A non-null parent still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.google_charge_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static GoogleChargeLayoutBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its binding name.
    int id;
    String missingId;
    // The labeled block lets each failed lookup break out to the single throw below. The success
    // path returns from inside the block, so the throw is reached only after a break.
    missingId: {
      id = R.id.charge_active_time;
      // The reported label follows the id, not the field name: a missing charge_active_time is
      // reported as chargeActiveTime, although the field is activeTime.
      missingId = "chargeActiveTime";
      LinearLayout activeTime = rootView.findViewById(id);
      if (activeTime == null) {
        break missingId;
      }

      id = R.id.charge_active_time_tv;
      missingId = "chargeActiveTimeTv";
      TextView activeTimeTv = rootView.findViewById(id);
      if (activeTimeTv == null) {
        break missingId;
      }

      id = R.id.charge_active_time_tv_content;
      missingId = "chargeActiveTimeTvContent";
      LinearLayout activeTimeTvContent = rootView.findViewById(id);
      if (activeTimeTvContent == null) {
        break missingId;
      }

      id = R.id.charge_countdown_view;
      missingId = "chargeCountdownView";
      // There is no explicit cast here, but findViewById is generic. If a different widget type
      // sits under this id, a ClassCastException is thrown at this assignment.
      ActiveCountDownView countdownView = rootView.findViewById(id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.charge_list;
      missingId = "chargeList";
      ConstraintLayout chargeList = rootView.findViewById(id);
      if (chargeList == null) {
        break missingId;
      }

      id = R.id.fl_reminder_root;
      missingId = "flReminderRoot";
      // Looked up as a plain View because it is used only as the anchor for the nested binding.
      View reminderRoot = rootView.findViewById(id);
      if (reminderRoot == null) {
        break missingId;
      }
      // Only the presence of the reminder root is checked here. The nested bind call is not
      // wrapped, so any exception it throws passes straight out of this method.
      SectionChargeReminderBinding reminderBinding = SectionChargeReminderBinding.bind(reminderRoot);

      id = R.id.flow_group;
      missingId = "flowGroup";
      Flow flowGroup = rootView.findViewById(id);
      if (flowGroup == null) {
        break missingId;
      }

      id = R.id.icon_slide_up;
      missingId = "iconSlideUp";
      ImageView iconSlideUp = rootView.findViewById(id);
      if (iconSlideUp == null) {
        break missingId;
      }

      id = R.id.id_recharege_amount;
      missingId = "idRecharegeAmount";
      TextView rechargeAmount = rootView.findViewById(id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      missingId = "ivBanner";
      ImageWithDelete bannerImage = rootView.findViewById(id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.iv_time;
      missingId = "ivTime";
      ImageView timeIcon = rootView.findViewById(id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.newbie_tip;
      missingId = "newbieTip";
      AppCompatTextView newbieTip = rootView.findViewById(id);
      if (newbieTip == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      missingId = "noDataView";
      NoDataView noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.public_top;
      missingId = "publicTop";
      ZYTitleBar publicTop = rootView.findViewById(id);
      if (publicTop == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The label is refresh, while the field is refreshLayout.
      missingId = "refresh";
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.top_up_card_check;
      missingId = "topUpCardCheck";
      AppCompatImageView topUpCardCheck = rootView.findViewById(id);
      if (topUpCardCheck == null) {
        break missingId;
      }

      id = R.id.top_up_card_tip;
      missingId = "topUpCardTip";
      AppCompatTextView topUpCardTip = rootView.findViewById(id);
      if (topUpCardTip == null) {
        break missingId;
      }

      id = R.id.top_up_in_charge;
      missingId = "topUpInCharge";
      MaterialButton topUpInCharge = rootView.findViewById(id);
      if (topUpInCharge == null) {
        break missingId;
      }

      id = R.id.tv_recharge_tips;
      missingId = "tvRechargeTips";
      TextView rechargeTips = rootView.findViewById(id);
      if (rechargeTips == null) {
        break missingId;
      }

      id = R.id.use_topup_card;
      missingId = "useTopupCard";
      LinearLayoutCompat useTopupCard = rootView.findViewById(id);
      if (useTopupCard == null) {
        break missingId;
      }

      id = R.id.v_divider;
      missingId = "vDivider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast expects the passed view to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, even though every lookup succeeded.
      return new GoogleChargeLayoutBinding((ConstraintLayout) rootView, activeTime, activeTimeTv,
          activeTimeTvContent, countdownView, chargeList, reminderBinding, flowGroup, iconSlideUp,
          rechargeAmount, bannerImage, timeIcon, newbieTip, noDataView, publicTop, refreshLayout,
          topUpCardCheck, topUpCardTip, topUpInCharge, rechargeTips, useTopupCard, divider);
    }
    // Example: if R.id.flow_group is absent but every earlier id is found, missingId was last set
    // to flowGroup, so the message reads Missing required view with ID: flowGroup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
