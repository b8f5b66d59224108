/*
 * Wraps the inflated fragment_invite_friend layout in an object that holds one typed, final
 * reference for each view with an ID, so callers reach views without repeated lookups. Both
 * inflate overloads build the view tree and pass it to bind. Callers that already hold an inflated
 * tree call bind directly. bind looks up every required ID in a fixed order and passes the results
 * to the constructor. A missing ID raises NullPointerException naming the first absent view, so
 * bind returns only when every child was found, and the binding shares no state beyond these fixed
 * references.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.torbedor.read.R;
import com.torbedor.read.kt.view.MarqueeView;

/**
 * Every reference is fixed once in the constructor. Adding a view to the layout therefore needs a
 * new field, a new constructor parameter and a new lookup in bind, all in matching positions.
 */
public final class FragmentInviteFriendBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind casts its own argument to ConstraintLayout, so
   * this is the very object passed to bind, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnInvite;

  @NonNull
  public final ConstraintLayout clRect;

  @NonNull
  public final AppCompatImageView imageView10;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView imageView6;

  @NonNull
  public final AppCompatImageView imageView9;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivRectDecor;

  @NonNull
  public final AppCompatImageView ivRedPack1;

  @NonNull
  public final AppCompatImageView ivRedPack2;

  @NonNull
  public final AppCompatImageView ivRedPack3;

  @NonNull
  public final MarqueeView marquee;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  @NonNull
  public final AppCompatTextView textView6;

  @NonNull
  public final AppCompatTextView textView7;

  @NonNull
  public final AppCompatTextView textView8;

  @NonNull
  public final AppCompatTextView tvCopyLink;

  @NonNull
  public final AppCompatTextView tvFacebook;

  @NonNull
  public final AppCompatTextView tvGotVouchers;

  @NonNull
  public final AppCompatTextView tvInvitedPeople;

  @NonNull
  public final AppCompatTextView tvLabelPeople;

  @NonNull
  public final AppCompatTextView tvLabelVouchers;

  /**
   * Declared as a plain TextView rather than AppCompatTextView. bind assigns the lookup result to
   * this type, so the layout element with ID tv_net_error must be a TextView or a subclass.
   */
  @NonNull
  public final TextView tvNetError;

  @NonNull
  public final AppCompatTextView tvRewardNum1;

  @NonNull
  public final AppCompatTextView tvRewardNum2;

  @NonNull
  public final AppCompatTextView tvRewardNum3;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvViewAll;

  @NonNull
  public final AppCompatTextView tvWhatsapp;

  /**
   * Typed only as View, so any kind of widget in the layout satisfies the lookup for this field
   * and the other v-prefixed fields.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vRect1;

  @NonNull
  public final View vRect2;

  @NonNull
  public final View vRect3;

  @NonNull
  public final ViewPager2 viewPager2;

  public FragmentInviteFriendBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnInvite, @NonNull ConstraintLayout clRect,
      @NonNull AppCompatImageView imageView10, @NonNull AppCompatImageView imageView2,
      @NonNull AppCompatImageView imageView3, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView imageView6, @NonNull AppCompatImageView imageView9,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivRectDecor,
      @NonNull AppCompatImageView ivRedPack1, @NonNull AppCompatImageView ivRedPack2,
      @NonNull AppCompatImageView ivRedPack3, @NonNull MarqueeView marquee,
      @NonNull NestedScrollView nsvContainer, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5, @NonNull AppCompatTextView textView6,
      @NonNull AppCompatTextView textView7, @NonNull AppCompatTextView textView8,
      @NonNull AppCompatTextView tvCopyLink, @NonNull AppCompatTextView tvFacebook,
      @NonNull AppCompatTextView tvGotVouchers, @NonNull AppCompatTextView tvInvitedPeople,
      @NonNull AppCompatTextView tvLabelPeople, @NonNull AppCompatTextView tvLabelVouchers,
      @NonNull TextView tvNetError, @NonNull AppCompatTextView tvRewardNum1,
      @NonNull AppCompatTextView tvRewardNum2, @NonNull AppCompatTextView tvRewardNum3,
      @NonNull AppCompatTextView tvRule, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvViewAll, @NonNull AppCompatTextView tvWhatsapp,
      @NonNull View vLine, @NonNull View vMask, @NonNull View vRect1, @NonNull View vRect2,
      @NonNull View vRect3, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.clRect = clRect;
    this.imageView10 = imageView10;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView9 = imageView9;
    this.ivBack = ivBack;
    this.ivRectDecor = ivRectDecor;
    this.ivRedPack1 = ivRedPack1;
    this.ivRedPack2 = ivRedPack2;
    this.ivRedPack3 = ivRedPack3;
    this.marquee = marquee;
    this.nsvContainer = nsvContainer;
    this.tabLayout = tabLayout;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.tvCopyLink = tvCopyLink;
    this.tvFacebook = tvFacebook;
    this.tvGotVouchers = tvGotVouchers;
    this.tvInvitedPeople = tvInvitedPeople;
    this.tvLabelPeople = tvLabelPeople;
    this.tvLabelVouchers = tvLabelVouchers;
    this.tvNetError = tvNetError;
    this.tvRewardNum1 = tvRewardNum1;
    this.tvRewardNum2 = tvRewardNum2;
    this.tvRewardNum3 = tvRewardNum3;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.tvWhatsapp = tvWhatsapp;
    this.vLine = vLine;
    this.vMask = vMask;
    this.vRect1 = vRect1;
    this.vRect2 = vRect2;
    this.vRect3 = vRect3;
    this.viewPager2 = viewPager2;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, giving callers the root
   * without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The root gets no layout parameters derived from a parent and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, attaches only if asked, then binds. The returned binding's root is the newly
   * inflated tree, never parent, whether or not attachment happened.
   */
  @NonNull
  public static FragmentInviteFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout parameters for
    // the parent's type without adding the view. Because attachment happens below, root here is
    // always the inflated layout itself.
    View root = inflater.inflate(R.layout.fragment_invite_friend, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException
    // before any binding is built.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported only after root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout. It searches rootView's
   * hierarchy for each child ID in a fixed sequence and either returns a full binding or throws;
   * it never returns a partial one.
   */
  @NonNull
  public static FragmentInviteFriendBinding bind(@NonNull View rootView) {
    // The first required view that is missing ends the lookup with its name.
    int id;
    // Holds the name of the view being looked up at each step. It is read only after a break, when
    // it still names the view whose lookup returned null.
    String missingId;
    // Labeled block: each break jumps past the return to the throw below. Control cannot fall off
    // the end of the block because its last statement returns.
    missingId: {
      // Each step sets the ID and the name before looking up and checking, so a break always
      // carries the name that matches the failed ID. Example: if btn_invite is absent, missingId
      // is btnInvite and the message ends with that name.
      id = R.id.btn_invite;
      missingId = "btnInvite";
      // findViewById is generic, so its result is cast to MaterialButton on assignment. A view
      // with this ID but of another type raises ClassCastException here, not the missing-view
      // error.
      MaterialButton btnInvite = rootView.findViewById(id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.cl_rect;
      missingId = "clRect";
      ConstraintLayout clRect = rootView.findViewById(id);
      if (clRect == null) {
        break missingId;
      }

      id = R.id.imageView10;
      missingId = "imageView10";
      AppCompatImageView imageView10 = rootView.findViewById(id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      missingId = "imageView2";
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      missingId = "imageView3";
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      missingId = "imageView5";
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      missingId = "imageView6";
      AppCompatImageView imageView6 = rootView.findViewById(id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      missingId = "imageView9";
      AppCompatImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      missingId = "ivBack";
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_rect_decor;
      missingId = "ivRectDecor";
      AppCompatImageView ivRectDecor = rootView.findViewById(id);
      if (ivRectDecor == null) {
        break missingId;
      }

      id = R.id.iv_red_pack_1;
      missingId = "ivRedPack1";
      AppCompatImageView ivRedPack1 = rootView.findViewById(id);
      if (ivRedPack1 == null) {
        break missingId;
      }

      id = R.id.iv_red_pack_2;
      missingId = "ivRedPack2";
      AppCompatImageView ivRedPack2 = rootView.findViewById(id);
      if (ivRedPack2 == null) {
        break missingId;
      }

      id = R.id.iv_red_pack_3;
      missingId = "ivRedPack3";
      AppCompatImageView ivRedPack3 = rootView.findViewById(id);
      if (ivRedPack3 == null) {
        break missingId;
      }

      // MarqueeView comes from the app's own view package, but it is bound the same way as the
      // library widgets, by ID and declared type only.
      id = R.id.marquee;
      missingId = "marquee";
      MarqueeView marquee = rootView.findViewById(id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      missingId = "nsvContainer";
      NestedScrollView nsvContainer = rootView.findViewById(id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      missingId = "tabLayout";
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView3;
      missingId = "textView3";
      AppCompatTextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      missingId = "textView4";
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      missingId = "textView5";
      AppCompatTextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      missingId = "textView6";
      AppCompatTextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      missingId = "textView7";
      AppCompatTextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      missingId = "textView8";
      AppCompatTextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Lookup order decides which name is reported when several views are missing. Example: with
      // both tv_copy_link and v_line absent, the lookup stops here and names tvCopyLink, never
      // reaching v_line.
      id = R.id.tv_copy_link;
      missingId = "tvCopyLink";
      AppCompatTextView tvCopyLink = rootView.findViewById(id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      missingId = "tvFacebook";
      AppCompatTextView tvFacebook = rootView.findViewById(id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_got_vouchers;
      missingId = "tvGotVouchers";
      AppCompatTextView tvGotVouchers = rootView.findViewById(id);
      if (tvGotVouchers == null) {
        break missingId;
      }

      id = R.id.tv_invited_people;
      missingId = "tvInvitedPeople";
      AppCompatTextView tvInvitedPeople = rootView.findViewById(id);
      if (tvInvitedPeople == null) {
        break missingId;
      }

      id = R.id.tv_label_people;
      missingId = "tvLabelPeople";
      AppCompatTextView tvLabelPeople = rootView.findViewById(id);
      if (tvLabelPeople == null) {
        break missingId;
      }

      id = R.id.tv_label_vouchers;
      missingId = "tvLabelVouchers";
      AppCompatTextView tvLabelVouchers = rootView.findViewById(id);
      if (tvLabelVouchers == null) {
        break missingId;
      }

      id = R.id.tv_net_error;
      missingId = "tvNetError";
      TextView tvNetError = rootView.findViewById(id);
      if (tvNetError == null) {
        break missingId;
      }

      id = R.id.tv_reward_num_1;
      missingId = "tvRewardNum1";
      AppCompatTextView tvRewardNum1 = rootView.findViewById(id);
      if (tvRewardNum1 == null) {
        break missingId;
      }

      id = R.id.tv_reward_num_2;
      missingId = "tvRewardNum2";
      AppCompatTextView tvRewardNum2 = rootView.findViewById(id);
      if (tvRewardNum2 == null) {
        break missingId;
      }

      id = R.id.tv_reward_num_3;
      missingId = "tvRewardNum3";
      AppCompatTextView tvRewardNum3 = rootView.findViewById(id);
      if (tvRewardNum3 == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      missingId = "tvRule";
      AppCompatTextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      missingId = "tvTitle";
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view_all;
      missingId = "tvViewAll";
      AppCompatTextView tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.tv_whatsapp;
      missingId = "tvWhatsapp";
      AppCompatTextView tvWhatsapp = rootView.findViewById(id);
      if (tvWhatsapp == null) {
        break missingId;
      }

      id = R.id.v_line;
      missingId = "vLine";
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_mask;
      missingId = "vMask";
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_rect_1;
      missingId = "vRect1";
      View vRect1 = rootView.findViewById(id);
      if (vRect1 == null) {
        break missingId;
      }

      id = R.id.v_rect_2;
      missingId = "vRect2";
      View vRect2 = rootView.findViewById(id);
      if (vRect2 == null) {
        break missingId;
      }

      id = R.id.v_rect_3;
      missingId = "vRect3";
      View vRect3 = rootView.findViewById(id);
      if (vRect3 == null) {
        break missingId;
      }

      // The last required lookup; once it passes, every field of the binding has a non-null value.
      id = R.id.viewPager2;
      missingId = "viewPager2";
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout. Any other root type
      // throws ClassCastException, even after all lookups have succeeded.
      return new FragmentInviteFriendBinding((ConstraintLayout) rootView, btnInvite, clRect,
          imageView10, imageView2, imageView3, imageView5, imageView6, imageView9, ivBack,
          ivRectDecor, ivRedPack1, ivRedPack2, ivRedPack3, marquee, nsvContainer, tabLayout,
          textView3, textView4, textView5, textView6, textView7, textView8, tvCopyLink, tvFacebook,
          tvGotVouchers, tvInvitedPeople, tvLabelPeople, tvLabelVouchers, tvNetError, tvRewardNum1,
          tvRewardNum2, tvRewardNum3, tvRule, tvTitle, tvViewAll, tvWhatsapp, vLine, vMask, vRect1,
          vRect2, vRect3, viewPager2);
    }
    // Reached only through a break. The message joins a fixed prefix with the view's name, for
    // example Missing required view with ID: vMask.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
