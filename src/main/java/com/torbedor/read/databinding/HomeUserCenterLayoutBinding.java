/*
 * Wraps one inflated copy of R.layout.home_user_center_layout and exposes each required child view
 * as a typed, final field. The two inflate overloads build the view tree and pass its root to
 * bind. The shorter overload supplies a null parent and no attaching. bind finds every child by id
 * and passes them all to the constructor, which stores them once. A binding therefore stays tied
 * to the single tree it was built from, and bind either returns a complete binding or throws, so
 * callers never receive a half-filled one.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.Slide.SlideAccountView;
import com.torbedor.iReader.ui.extension.view.DotLabelTextView;
import com.torbedor.read.R;
import com.torbedor.read.kt.sysalin.view.ImageWithDelete;
import com.torbedor.read.kt.view.ZYHorRecyclerView;

/**
 * 我的界面
 * */
public final class HomeUserCenterLayoutBinding implements ViewBinding {
    /**
     * The view handed to bind, cast there to LinearLayout and returned by getRoot. Every other
     * field is found by id under it, and because findViewById also checks the view it is called
     * on, the root itself could match an id.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found through R.id.cl_invite_new_users, so when it is absent the exception names
     * "clInviteNewUsers" rather than this field. Search for that string, not the field name, when
     * reading the error.
     */
    @NonNull
    public final ConstraintLayout inviteNewUsersLayout;

    /**
     * Looked up by R.id.float_image_view_id. When it is absent the exception names
     * "floatImageViewId", which differs from the field name just as it does for
     * inviteNewUsersLayout.
     */
    @NonNull
    public final ImageWithDelete floatImageView;

    /**
     * For every field after the first two, the name reported by bind is exactly the field name,
     * e.g. foundFacebook for R.id.found_facebook, so the exception text can be matched to a field
     * directly.
     */
    @NonNull
    public final AppCompatTextView foundFacebook;

    @NonNull
    public final AppCompatTextView foundGift;

    @NonNull
    public final AppCompatTextView foundShare;

    /**
     * Declared as DotLabelTextView, so the view behind R.id.found_sign must be that class or a
     * subclass. A plain TextView there makes bind throw ClassCastException instead of returning.
     */
    @NonNull
    public final DotLabelTextView foundSign;

    @NonNull
    public final ImageView ivCopy;

    @NonNull
    public final ImageView ivFirst;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivInviteColumnArrow;

    /**
     * Typed as AppCompatImageView while the other icons are plain ImageView. A plain ImageView at
     * R.id.iv_my_icon_invite_user fails the cast in bind, but an AppCompatImageView would satisfy
     * any of the ImageView fields.
     */
    @NonNull
    public final AppCompatImageView ivMyIconInviteUser;

    @NonNull
    public final ImageView ivVipMineStar;

    @NonNull
    public final LinearLayout layoutActivie;

    @NonNull
    public final LinearLayout layoutCopy;

    @NonNull
    public final LinearLayout layoutCopyClick;

    @NonNull
    public final LinearLayout layoutLoginTips;

    @NonNull
    public final LinearLayout layoutVipSubscribeOverdue;

    /**
     * A FrameLayout, while layoutVipSubscribeOverdue and layoutVipUnsubscribe are LinearLayout.
     * Changing the container kind in the layout requires changing this declared type and the
     * matching local in bind, or bind fails its cast.
     */
    @NonNull
    public final FrameLayout layoutVipSubscribed;

    @NonNull
    public final LinearLayout layoutVipTop;

    @NonNull
    public final LinearLayout layoutVipUnsubscribe;

    @NonNull
    public final FrameLayout layoutVipUnsubscribeFlRoot;

    /**
     * Requires ZYHorRecyclerView, unlike subscribeCardContainer, which only needs to be some
     * RecyclerView. A plain RecyclerView at R.id.mine_vip_right_recycleview makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final ZYHorRecyclerView mineVipRightRecycleview;

    @NonNull
    public final AppCompatTextView newbieTip;

    @NonNull
    public final AppCompatTextView paymentTypeId;

    /**
     * personLogin must be a Button, while vipLoginBtn only has to be a TextView. A MaterialButton
     * also qualifies here, since it extends Button.
     */
    @NonNull
    public final Button personLogin;

    @NonNull
    public final LottieAnimationView recharegeLottieAnim;

    @NonNull
    public final RecyclerView subscribeCardContainer;

    @NonNull
    public final TextView tvActivatedExpiresOn;

    @NonNull
    public final AppCompatTextView tvInvitationPrize;

    @NonNull
    public final TextView tvMineVipTitle;

    @NonNull
    public final AppCompatTextView tvMyFillInvitationCode;

    @NonNull
    public final AppCompatTextView tvMyInviteUser;

    @NonNull
    public final TextView tvOrderBtn;

    @NonNull
    public final TextView tvRecharegeFirst;

    @NonNull
    public final TextView tvRecharegeName;

    @NonNull
    public final TextView tvVipStatus;

    @NonNull
    public final AppCompatTextView tvWriteStory;

    @NonNull
    public final AppCompatTextView userCenterConsumeHistory;

    @NonNull
    public final LinearLayout userCenterHeadContent;

    @NonNull
    public final AppCompatTextView userCenterHelpLayout;

    @NonNull
    public final AppCompatTextView userCenterMessageCenter;

    @NonNull
    public final LinearLayout userCenterMyAccountLayout;

    /**
     * userCenterMyAvatar and userVipCenterMyAvatar are both SlideAccountView but come from
     * separate ids. bind requires each of them, so the layout must contain both.
     */
    @NonNull
    public final SlideAccountView userCenterMyAvatar;

    @NonNull
    public final AppCompatTextView userCenterMyBooksLayout;

    /**
     * Declared as MaterialButton, so an ordinary Button at R.id.user_center_recharge_item fails
     * bind's cast even though its click and text APIs would be the same.
     */
    @NonNull
    public final MaterialButton userCenterRechargeItem;

    @NonNull
    public final AppCompatTextView userCenterSetting;

    @NonNull
    public final TextView userCoinNum;

    @NonNull
    public final LinearLayout userNameLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView userNameTips;

    /**
     * The userVip* head, avatar and name views form a set parallel to the userCenter* ones. Each
     * set is bound from its own ids, and bind rejects a tree that lacks either set.
     */
    @NonNull
    public final LinearLayout userVipCenterHeadContent;

    @NonNull
    public final SlideAccountView userVipCenterMyAvatar;

    @NonNull
    public final LinearLayout userVipNameLayout;

    @NonNull
    public final TextView userVipNameText;

    @NonNull
    public final TextView userVoucherNum;

    /**
     * Typed as plain View, so any kind of view at R.id.v_gift_line satisfies bind. Only its
     * presence is checked.
     */
    @NonNull
    public final View vGiftLine;

    @NonNull
    public final TextView vipInvalidContent;

    @NonNull
    public final TextView vipLoginBtn;

    /**
     * bindTipsIcon and vipCardDivider sit last in the field list, the constructor and bind's
     * lookups, after ids that otherwise run in alphabetical order. What matters is that the
     * constructor's parameter order and bind's argument order stay the same.
     */
    @NonNull
    public final ImageView bindTipsIcon;

    /**
     * Like vGiftLine, only a View, so the lookup can fail only by absence, never by class.
     */
    @NonNull
    public final View vipCardDivider;

    public HomeUserCenterLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout inviteNewUsersLayout,
            @NonNull ImageWithDelete floatImageView, @NonNull AppCompatTextView foundFacebook,
            @NonNull AppCompatTextView foundGift, @NonNull AppCompatTextView foundShare,
            @NonNull DotLabelTextView foundSign, @NonNull ImageView ivCopy, @NonNull ImageView ivFirst,
            @NonNull ImageView ivGift, @NonNull ImageView ivInviteColumnArrow,
            @NonNull AppCompatImageView ivMyIconInviteUser, @NonNull ImageView ivVipMineStar,
            @NonNull LinearLayout layoutActivie, @NonNull LinearLayout layoutCopy,
            @NonNull LinearLayout layoutCopyClick, @NonNull LinearLayout layoutLoginTips,
            @NonNull LinearLayout layoutVipSubscribeOverdue, @NonNull FrameLayout layoutVipSubscribed,
            @NonNull LinearLayout layoutVipTop, @NonNull LinearLayout layoutVipUnsubscribe,
            @NonNull FrameLayout layoutVipUnsubscribeFlRoot, @NonNull ZYHorRecyclerView mineVipRightRecycleview,
            @NonNull AppCompatTextView newbieTip, @NonNull AppCompatTextView paymentTypeId,
            @NonNull Button personLogin, @NonNull LottieAnimationView recharegeLottieAnim,
            @NonNull RecyclerView subscribeCardContainer, @NonNull TextView tvActivatedExpiresOn,
            @NonNull AppCompatTextView tvInvitationPrize, @NonNull TextView tvMineVipTitle,
            @NonNull AppCompatTextView tvMyFillInvitationCode, @NonNull AppCompatTextView tvMyInviteUser,
            @NonNull TextView tvOrderBtn, @NonNull TextView tvRecharegeFirst,
            @NonNull TextView tvRecharegeName, @NonNull TextView tvVipStatus,
            @NonNull AppCompatTextView tvWriteStory, @NonNull AppCompatTextView userCenterConsumeHistory,
            @NonNull LinearLayout userCenterHeadContent, @NonNull AppCompatTextView userCenterHelpLayout,
            @NonNull AppCompatTextView userCenterMessageCenter,
            @NonNull LinearLayout userCenterMyAccountLayout, @NonNull SlideAccountView userCenterMyAvatar,
            @NonNull AppCompatTextView userCenterMyBooksLayout,
            @NonNull MaterialButton userCenterRechargeItem, @NonNull AppCompatTextView userCenterSetting,
            @NonNull TextView userCoinNum, @NonNull LinearLayout userNameLayout,
            @NonNull TextView userNameText, @NonNull TextView userNameTips,
            @NonNull LinearLayout userVipCenterHeadContent,
            @NonNull SlideAccountView userVipCenterMyAvatar, @NonNull LinearLayout userVipNameLayout,
            @NonNull TextView userVipNameText, @NonNull TextView userVoucherNum, @NonNull View vGiftLine,
            @NonNull TextView vipInvalidContent, @NonNull TextView vipLoginBtn, @NonNull ImageView bindTipsIcon,
            @NonNull View vipCardDivider) {
        // Each assignment copies one parameter into the same-named field. Adding a view means
        // adding a field, a parameter, an assignment here, a lookup in bind and an argument in
        // bind's constructor call.
        this.rootView = rootView;
        this.inviteNewUsersLayout = inviteNewUsersLayout;
        this.floatImageView = floatImageView;
        this.foundFacebook = foundFacebook;
        this.foundGift = foundGift;
        this.foundShare = foundShare;
        this.foundSign = foundSign;
        this.ivCopy = ivCopy;
        this.ivFirst = ivFirst;
        this.ivGift = ivGift;
        this.ivInviteColumnArrow = ivInviteColumnArrow;
        this.ivMyIconInviteUser = ivMyIconInviteUser;
        this.ivVipMineStar = ivVipMineStar;
        this.layoutActivie = layoutActivie;
        this.layoutCopy = layoutCopy;
        this.layoutCopyClick = layoutCopyClick;
        this.layoutLoginTips = layoutLoginTips;
        this.layoutVipSubscribeOverdue = layoutVipSubscribeOverdue;
        this.layoutVipSubscribed = layoutVipSubscribed;
        this.layoutVipTop = layoutVipTop;
        this.layoutVipUnsubscribe = layoutVipUnsubscribe;
        this.layoutVipUnsubscribeFlRoot = layoutVipUnsubscribeFlRoot;
        this.mineVipRightRecycleview = mineVipRightRecycleview;
        this.newbieTip = newbieTip;
        this.paymentTypeId = paymentTypeId;
        this.personLogin = personLogin;
        this.recharegeLottieAnim = recharegeLottieAnim;
        this.subscribeCardContainer = subscribeCardContainer;
        this.tvActivatedExpiresOn = tvActivatedExpiresOn;
        this.tvInvitationPrize = tvInvitationPrize;
        this.tvMineVipTitle = tvMineVipTitle;
        this.tvMyFillInvitationCode = tvMyFillInvitationCode;
        this.tvMyInviteUser = tvMyInviteUser;
        this.tvOrderBtn = tvOrderBtn;
        this.tvRecharegeFirst = tvRecharegeFirst;
        this.tvRecharegeName = tvRecharegeName;
        this.tvVipStatus = tvVipStatus;
        this.tvWriteStory = tvWriteStory;
        this.userCenterConsumeHistory = userCenterConsumeHistory;
        this.userCenterHeadContent = userCenterHeadContent;
        this.userCenterHelpLayout = userCenterHelpLayout;
        this.userCenterMessageCenter = userCenterMessageCenter;
        this.userCenterMyAccountLayout = userCenterMyAccountLayout;
        this.userCenterMyAvatar = userCenterMyAvatar;
        this.userCenterMyBooksLayout = userCenterMyBooksLayout;
        this.userCenterRechargeItem = userCenterRechargeItem;
        this.userCenterSetting = userCenterSetting;
        this.userCoinNum = userCoinNum;
        this.userNameLayout = userNameLayout;
        this.userNameText = userNameText;
        this.userNameTips = userNameTips;
        this.userVipCenterHeadContent = userVipCenterHeadContent;
        this.userVipCenterMyAvatar = userVipCenterMyAvatar;
        this.userVipNameLayout = userVipNameLayout;
        this.userVipNameText = userVipNameText;
        this.userVoucherNum = userVoucherNum;
        this.vGiftLine = vGiftLine;
        this.vipInvalidContent = vipInvalidContent;
        this.vipLoginBtn = vipLoginBtn;
        this.bindTipsIcon = bindTipsIcon;
        this.vipCardDivider = vipCardDivider;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use LinearLayout
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached tree. With no parent, LayoutInflater has nothing to build LayoutParams
     * from, so the root's own layout_width and layout_height attributes are not applied until a
     * container adds it with params.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes attachToParent false, so the null parent is never dereferenced by the add step.
        return inflate(inflater, null, false);
    }

    /**
     * When a parent is given, the inflater uses it to create LayoutParams for the root even though
     * it does not attach. attachToParent true requires a non-null parent, because the add step
     * calls parent.addView directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false and adds the view by hand afterwards.
        // LayoutInflater.inflate returns the parent rather than the new view when it attaches, and
        // bind needs the inflated root itself.
        View root = inflater.inflate(R.layout.home_user_center_layout, parent, false);
        if (attachToParent) {
            // Appends root as the parent's last child, using the LayoutParams the inflater derived
            // from that parent.
            parent.addView(root);
        }
        // bind runs after attaching, so if it throws for a missing view, the root has already been
        // added to the parent and stays there.
        return bind(root);
    }

    /**
     * A call ends either with a binding whose fields are all non-null or with an exception.
     * Besides a missing id, a view of the wrong class at any id throws ClassCastException at its
     * lookup, and a root that is not a LinearLayout throws ClassCastException at the final cast.
     */
    @NonNull
    public static HomeUserCenterLayoutBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by name.
        int id;
        // Assigned just before each break, so at the throw it names the view whose lookup failed.
        // Java accepts its use there only because every break is preceded by an assignment and the
        // block can otherwise be left only by return.
        String missingName;
        // A labeled block used as a forward jump: break missingId skips the remaining lookups and
        // the return and lands on the throw. The lookups run in a fixed order, so when several
        // views are absent only the first is reported; if both found_gift and iv_copy are missing,
        // the message names "foundGift".
        missingId: {
            id = R.id.cl_invite_new_users;
            // findViewById searches rootView and its descendants. If an id occurs more than once
            // in the tree, only the view the search reaches first is bound, and the others are
            // ignored.
            ConstraintLayout inviteNewUsersLayout = rootView.findViewById(id);
            if (inviteNewUsersLayout == null) {
                missingName = "clInviteNewUsers";
                break missingId;
            }

            id = R.id.float_image_view_id;
            ImageWithDelete floatImageView = rootView.findViewById(id);
            if (floatImageView == null) {
                missingName = "floatImageViewId";
                break missingId;
            }

            id = R.id.found_facebook;
            AppCompatTextView foundFacebook = rootView.findViewById(id);
            if (foundFacebook == null) {
                missingName = "foundFacebook";
                break missingId;
            }

            id = R.id.found_gift;
            AppCompatTextView foundGift = rootView.findViewById(id);
            if (foundGift == null) {
                missingName = "foundGift";
                break missingId;
            }

            id = R.id.found_share;
            AppCompatTextView foundShare = rootView.findViewById(id);
            if (foundShare == null) {
                missingName = "foundShare";
                break missingId;
            }

            id = R.id.found_sign;
            // The generic findViewById result is cast to the local's declared type on assignment.
            // Each field's type check therefore happens at its own lookup, before any later id is
            // searched.
            DotLabelTextView foundSign = rootView.findViewById(id);
            if (foundSign == null) {
                missingName = "foundSign";
                break missingId;
            }

            id = R.id.iv_copy;
            ImageView ivCopy = rootView.findViewById(id);
            if (ivCopy == null) {
                missingName = "ivCopy";
                break missingId;
            }

            id = R.id.iv_first;
            ImageView ivFirst = rootView.findViewById(id);
            if (ivFirst == null) {
                missingName = "ivFirst";
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView ivGift = rootView.findViewById(id);
            if (ivGift == null) {
                missingName = "ivGift";
                break missingId;
            }

            id = R.id.iv_invite_column_arrow;
            ImageView ivInviteColumnArrow = rootView.findViewById(id);
            if (ivInviteColumnArrow == null) {
                missingName = "ivInviteColumnArrow";
                break missingId;
            }

            id = R.id.iv_my_icon_invite_user;
            AppCompatImageView ivMyIconInviteUser = rootView.findViewById(id);
            if (ivMyIconInviteUser == null) {
                missingName = "ivMyIconInviteUser";
                break missingId;
            }

            id = R.id.iv_vip_mine_star;
            ImageView ivVipMineStar = rootView.findViewById(id);
            if (ivVipMineStar == null) {
                missingName = "ivVipMineStar";
                break missingId;
            }

            id = R.id.layout_activie;
            LinearLayout layoutActivie = rootView.findViewById(id);
            if (layoutActivie == null) {
                missingName = "layoutActivie";
                break missingId;
            }

            id = R.id.layout_copy;
            LinearLayout layoutCopy = rootView.findViewById(id);
            if (layoutCopy == null) {
                missingName = "layoutCopy";
                break missingId;
            }

            id = R.id.layout_copy_click;
            LinearLayout layoutCopyClick = rootView.findViewById(id);
            if (layoutCopyClick == null) {
                missingName = "layoutCopyClick";
                break missingId;
            }

            id = R.id.layout_login_tips;
            LinearLayout layoutLoginTips = rootView.findViewById(id);
            if (layoutLoginTips == null) {
                missingName = "layoutLoginTips";
                break missingId;
            }

            id = R.id.layout_vip_subscribe_overdue;
            LinearLayout layoutVipSubscribeOverdue = rootView.findViewById(id);
            if (layoutVipSubscribeOverdue == null) {
                missingName = "layoutVipSubscribeOverdue";
                break missingId;
            }

            id = R.id.layout_vip_subscribed;
            FrameLayout layoutVipSubscribed = rootView.findViewById(id);
            if (layoutVipSubscribed == null) {
                missingName = "layoutVipSubscribed";
                break missingId;
            }

            id = R.id.layout_vip_top;
            LinearLayout layoutVipTop = rootView.findViewById(id);
            if (layoutVipTop == null) {
                missingName = "layoutVipTop";
                break missingId;
            }

            id = R.id.layout_vip_unsubscribe;
            LinearLayout layoutVipUnsubscribe = rootView.findViewById(id);
            if (layoutVipUnsubscribe == null) {
                missingName = "layoutVipUnsubscribe";
                break missingId;
            }

            id = R.id.layout_vip_unsubscribe_fl_root;
            FrameLayout layoutVipUnsubscribeFlRoot = rootView.findViewById(id);
            if (layoutVipUnsubscribeFlRoot == null) {
                missingName = "layoutVipUnsubscribeFlRoot";
                break missingId;
            }

            id = R.id.mine_vip_right_recycleview;
            // A ClassCastException raised here is not caught, so it propagates as is and is never
            // turned into the missing-view message.
            ZYHorRecyclerView mineVipRightRecycleview = rootView.findViewById(id);
            if (mineVipRightRecycleview == null) {
                missingName = "mineVipRightRecycleview";
                break missingId;
            }

            id = R.id.newbie_tip;
            AppCompatTextView newbieTip = rootView.findViewById(id);
            if (newbieTip == null) {
                missingName = "newbieTip";
                break missingId;
            }

            id = R.id.payment_type_id;
            AppCompatTextView paymentTypeId = rootView.findViewById(id);
            if (paymentTypeId == null) {
                missingName = "paymentTypeId";
                break missingId;
            }

            id = R.id.person_login;
            Button personLogin = rootView.findViewById(id);
            if (personLogin == null) {
                missingName = "personLogin";
                break missingId;
            }

            id = R.id.recharege_lottie_anim;
            LottieAnimationView recharegeLottieAnim = rootView.findViewById(id);
            if (recharegeLottieAnim == null) {
                missingName = "recharegeLottieAnim";
                break missingId;
            }

            id = R.id.subscribe_card_container;
            // Only the RecyclerView class is required here, so any RecyclerView subclass at
            // R.id.subscribe_card_container is accepted.
            RecyclerView subscribeCardContainer = rootView.findViewById(id);
            if (subscribeCardContainer == null) {
                missingName = "subscribeCardContainer";
                break missingId;
            }

            id = R.id.tv_activated_expires_on;
            TextView tvActivatedExpiresOn = rootView.findViewById(id);
            if (tvActivatedExpiresOn == null) {
                missingName = "tvActivatedExpiresOn";
                break missingId;
            }

            id = R.id.tv_invitation_prize;
            AppCompatTextView tvInvitationPrize = rootView.findViewById(id);
            if (tvInvitationPrize == null) {
                missingName = "tvInvitationPrize";
                break missingId;
            }

            id = R.id.tv_mine_vip_title;
            TextView tvMineVipTitle = rootView.findViewById(id);
            if (tvMineVipTitle == null) {
                missingName = "tvMineVipTitle";
                break missingId;
            }

            id = R.id.tv_my_fill_invitation_code;
            AppCompatTextView tvMyFillInvitationCode = rootView.findViewById(id);
            if (tvMyFillInvitationCode == null) {
                missingName = "tvMyFillInvitationCode";
                break missingId;
            }

            id = R.id.tv_my_invite_user;
            AppCompatTextView tvMyInviteUser = rootView.findViewById(id);
            if (tvMyInviteUser == null) {
                missingName = "tvMyInviteUser";
                break missingId;
            }

            id = R.id.tv_order_btn;
            TextView tvOrderBtn = rootView.findViewById(id);
            if (tvOrderBtn == null) {
                missingName = "tvOrderBtn";
                break missingId;
            }

            id = R.id.tv_recharege_first;
            TextView tvRecharegeFirst = rootView.findViewById(id);
            if (tvRecharegeFirst == null) {
                missingName = "tvRecharegeFirst";
                break missingId;
            }

            id = R.id.tv_recharege_name;
            TextView tvRecharegeName = rootView.findViewById(id);
            if (tvRecharegeName == null) {
                missingName = "tvRecharegeName";
                break missingId;
            }

            id = R.id.tv_vip_status;
            TextView tvVipStatus = rootView.findViewById(id);
            if (tvVipStatus == null) {
                missingName = "tvVipStatus";
                break missingId;
            }

            id = R.id.tv_write_story;
            AppCompatTextView tvWriteStory = rootView.findViewById(id);
            if (tvWriteStory == null) {
                missingName = "tvWriteStory";
                break missingId;
            }

            id = R.id.user_center_consume_history;
            AppCompatTextView userCenterConsumeHistory = rootView.findViewById(id);
            if (userCenterConsumeHistory == null) {
                missingName = "userCenterConsumeHistory";
                break missingId;
            }

            id = R.id.user_center_head_content;
            LinearLayout userCenterHeadContent = rootView.findViewById(id);
            if (userCenterHeadContent == null) {
                missingName = "userCenterHeadContent";
                break missingId;
            }

            id = R.id.user_center_help_layout;
            AppCompatTextView userCenterHelpLayout = rootView.findViewById(id);
            if (userCenterHelpLayout == null) {
                missingName = "userCenterHelpLayout";
                break missingId;
            }

            id = R.id.user_center_message_center;
            AppCompatTextView userCenterMessageCenter = rootView.findViewById(id);
            if (userCenterMessageCenter == null) {
                missingName = "userCenterMessageCenter";
                break missingId;
            }

            id = R.id.user_center_my_account_layout;
            LinearLayout userCenterMyAccountLayout = rootView.findViewById(id);
            if (userCenterMyAccountLayout == null) {
                missingName = "userCenterMyAccountLayout";
                break missingId;
            }

            id = R.id.user_center_my_avatar;
            SlideAccountView userCenterMyAvatar = rootView.findViewById(id);
            if (userCenterMyAvatar == null) {
                missingName = "userCenterMyAvatar";
                break missingId;
            }

            id = R.id.user_center_my_books_layout;
            AppCompatTextView userCenterMyBooksLayout = rootView.findViewById(id);
            if (userCenterMyBooksLayout == null) {
                missingName = "userCenterMyBooksLayout";
                break missingId;
            }

            id = R.id.user_center_recharge_item;
            MaterialButton userCenterRechargeItem = rootView.findViewById(id);
            if (userCenterRechargeItem == null) {
                missingName = "userCenterRechargeItem";
                break missingId;
            }

            id = R.id.user_center_setting;
            AppCompatTextView userCenterSetting = rootView.findViewById(id);
            if (userCenterSetting == null) {
                missingName = "userCenterSetting";
                break missingId;
            }

            id = R.id.user_coin_num;
            TextView userCoinNum = rootView.findViewById(id);
            if (userCoinNum == null) {
                missingName = "userCoinNum";
                break missingId;
            }

            id = R.id.user_name_layout;
            LinearLayout userNameLayout = rootView.findViewById(id);
            if (userNameLayout == null) {
                missingName = "userNameLayout";
                break missingId;
            }

            id = R.id.user_name_text;
            TextView userNameText = rootView.findViewById(id);
            if (userNameText == null) {
                missingName = "userNameText";
                break missingId;
            }

            id = R.id.user_name_tips;
            TextView userNameTips = rootView.findViewById(id);
            if (userNameTips == null) {
                missingName = "userNameTips";
                break missingId;
            }

            id = R.id.user_vip_center_head_content;
            LinearLayout userVipCenterHeadContent = rootView.findViewById(id);
            if (userVipCenterHeadContent == null) {
                missingName = "userVipCenterHeadContent";
                break missingId;
            }

            id = R.id.user_vip_center_my_avatar;
            SlideAccountView userVipCenterMyAvatar = rootView.findViewById(id);
            if (userVipCenterMyAvatar == null) {
                missingName = "userVipCenterMyAvatar";
                break missingId;
            }

            id = R.id.user_vip_name_layout;
            LinearLayout userVipNameLayout = rootView.findViewById(id);
            if (userVipNameLayout == null) {
                missingName = "userVipNameLayout";
                break missingId;
            }

            id = R.id.user_vip_name_text;
            TextView userVipNameText = rootView.findViewById(id);
            if (userVipNameText == null) {
                missingName = "userVipNameText";
                break missingId;
            }

            id = R.id.user_voucher_num;
            TextView userVoucherNum = rootView.findViewById(id);
            if (userVoucherNum == null) {
                missingName = "userVoucherNum";
                break missingId;
            }

            id = R.id.v_gift_line;
            // A View local cannot fail by class, so this lookup stops bind only when
            // R.id.v_gift_line is absent from the tree.
            View vGiftLine = rootView.findViewById(id);
            if (vGiftLine == null) {
                missingName = "vGiftLine";
                break missingId;
            }

            id = R.id.vip_invalid_content;
            TextView vipInvalidContent = rootView.findViewById(id);
            if (vipInvalidContent == null) {
                missingName = "vipInvalidContent";
                break missingId;
            }

            id = R.id.vip_login_btn;
            TextView vipLoginBtn = rootView.findViewById(id);
            if (vipLoginBtn == null) {
                missingName = "vipLoginBtn";
                break missingId;
            }

            id = R.id.bind_tips_icon;
            ImageView bindTipsIcon = rootView.findViewById(id);
            if (bindTipsIcon == null) {
                missingName = "bindTipsIcon";
                break missingId;
            }

            id = R.id.vip_card_divider;
            View vipCardDivider = rootView.findViewById(id);
            if (vipCardDivider == null) {
                missingName = "vipCardDivider";
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup has passed. A tree whose root is
            // another kind of view and that also lacks some id fails with the missing-view
            // exception, not ClassCastException. Arguments must follow the constructor's parameter
            // order exactly.
            return new HomeUserCenterLayoutBinding((LinearLayout) rootView, inviteNewUsersLayout, floatImageView,
                    foundFacebook, foundGift, foundShare, foundSign, ivCopy, ivFirst, ivGift, ivInviteColumnArrow,
                    ivMyIconInviteUser, ivVipMineStar, layoutActivie, layoutCopy, layoutCopyClick, layoutLoginTips,
                    layoutVipSubscribeOverdue, layoutVipSubscribed, layoutVipTop, layoutVipUnsubscribe,
                    layoutVipUnsubscribeFlRoot, mineVipRightRecycleview, newbieTip, paymentTypeId, personLogin,
                    recharegeLottieAnim, subscribeCardContainer, tvActivatedExpiresOn, tvInvitationPrize, tvMineVipTitle,
                    tvMyFillInvitationCode, tvMyInviteUser, tvOrderBtn, tvRecharegeFirst, tvRecharegeName, tvVipStatus,
                    tvWriteStory, userCenterConsumeHistory, userCenterHeadContent, userCenterHelpLayout,
                    userCenterMessageCenter, userCenterMyAccountLayout, userCenterMyAvatar, userCenterMyBooksLayout,
                    userCenterRechargeItem, userCenterSetting, userCoinNum, userNameLayout, userNameText, userNameTips,
                    userVipCenterHeadContent, userVipCenterMyAvatar, userVipNameLayout, userVipNameText, userVoucherNum,
                    vGiftLine, vipInvalidContent, vipLoginBtn, bindTipsIcon, vipCardDivider);
        }
        // Reached only through a break. If R.id.newbie_tip is absent, the message reads "Missing
        // required view with ID: newbieTip"; despite the wording, it carries the field-style name,
        // not the numeric resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
