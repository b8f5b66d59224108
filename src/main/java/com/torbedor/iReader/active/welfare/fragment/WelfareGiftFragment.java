/*
 * Shows the detail page of one welfare gift activity: an activity id and title come from the
 * fragment arguments, a presenter loads the data, and the result is drawn in one of two layouts.
 * The presenter calls back into showLoading, hideLoading, toggleMode and onDataLoaded, and each of
 * these posts its UI work through the inherited handler. Status 1 selects a list of daily claims,
 * and any other status selects a single claim panel with a reward row. Each layout lives in a
 * ViewStub that is inflated on first use and kept in getStyleView or dayStyleView, and showing one
 * layout hides the other. Data is reloaded on every onResume, on an error-view retry, and 2000 ms
 * after a message whose what is 13.
 */
package com.torbedor.iReader.active.welfare.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bean.DailyGiftBean;
import bean.GiftRewardBean;
import bean.WelfareGiftBean;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import contract.WelfareGiftView;

import presenter.WelfareGiftPresenter;

import store.ErrorViewHelper;

import app.bookstore.ImageUtil;

import com.torbedor.iReader.online.UrlRouter;

/**
 * 福利派发详情
 * */
public class WelfareGiftFragment extends BookStoreFragmentBase implements WelfareGiftView {
    public WelfareGiftPresenter presenter;
    public ZYTitleBar titleBar;
    public ImageView headImage;
    public TextView subTitle;
    public LinearLayout contentLayout;
    public View emptyView;
    public View loadingProgress;
    public ErrorViewHelper errorViewHelper;
    /**
     * Argument keys read in onViewCreated, so callers must put the id and title under exactly
     * these keys.
     */
    public static String ARG_ID = "id";
    public static String ARG_TITLE = "title";
    public String activityId;
    /**
     * Cached results of inflating the two ViewStubs. After a ViewStub is inflated it is removed
     * from the hierarchy, so these fields are the only way back to the inflated views.
     */
    public View getStyleView, dayStyleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Returns the existing hierarchy when the view is recreated, so layouts already inflated
        // from the stubs stay valid for the cached fields.
        if (rootView != null) {
            return rootView;
        }
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        rootView = inflater.inflate(R.layout.welfare_gift_layout, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one, which relies on onViewCreated having
        // already created the presenter.
        presenter.loadData(activityId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = rootView.findViewById(com.torbedor.read.R.id.title);
        titleBar.applyStatusBarPadding();
        titleBar.getLeftIconView().setOnClickListener(v -> goBack());
        contentLayout = rootView.findViewById(com.torbedor.read.R.id.content);
        headImage = rootView.findViewById(R.id.iv_head);
        loadingProgress = rootView.findViewById(R.id.home_loading_progress);
        subTitle = rootView.findViewById(R.id.sub_title);

        // Must exist before onResume and before the error retry below, because both call
        // presenter.loadData.
        presenter = new WelfareGiftPresenter(this);
        Bundle bundle = getArguments();
        // Without arguments activityId stays null and loadData receives null.
        if (bundle != null) {
            activityId = bundle.getString(ARG_ID);
            titleBar.setTitleText(bundle.getString(ARG_TITLE));
        }
        ViewStub viewStub = rootView.findViewById(R.id.loading_error_view_stub);
        // The retry action reloads with the same activityId that onResume uses.
        errorViewHelper = ErrorViewHelper.create(viewStub, v -> presenter.loadData(activityId));

        super.onViewCreated(view, savedInstanceState);
        BEvent.firebaseScreenEvent("welfare_activity_detail");
    }

    @Override
    public void showLoading() {
        handler.post(() -> loadingProgress.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideLoading() {
        handler.post(() -> {
            APP.hideProgressDialog();
            loadingProgress.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    public void toggleMode() {
        handler.post(() -> {
            // hideLoading posts its own runnable, so the loading view is hidden only after
            // showLoadError has run.
            hideLoading();
            errorViewHelper.showLoadError();
        });
    }

    @Override
    public void onDataLoaded(int status, WelfareGiftBean bean) {
        handler.post(() -> {
            // Skips the render when isUnavailable() reports true at the moment the posted runnable
            // executes.
            if (isUnavailable()) return;
            hideLoading();
            subTitle.setText(bean.title);
            headImage.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(headImage, bean.headImageUrl);
            // 1 为按天领取的样式
            if (status == 1) {
                showDayStyle(bean);
            } else {
                showGetStyle(bean);
            }
        });
    }

    /**
     * Fills the single claim layout: description text, either a jump button or a claim button,
     * then one equal-width cell per reward.
     */
    private void showGetStyle(WelfareGiftBean bean) {
        if (dayStyleView != null)
            dayStyleView.setVisibility(View.GONE);
        if (getStyleView == null)
            getStyleView = ((ViewStub) rootView.findViewById(R.id.get_style)).inflate();
        LinearLayout content = getStyleView.findViewById(com.torbedor.read.R.id.content);
        TextView btn1 = getStyleView.findViewById(R.id.btn_1);
        TextView btn2 = getStyleView.findViewById(R.id.btn_2);
        TextView textView = getStyleView.findViewById(R.id.tv);
        textView.setText(bean.desc);
        btn1.setText(bean.buttonText);
        // With showReceive set, btn1 is hidden and btn2 becomes the claim button. Otherwise btn1
        // opens jumpUrl and btn2 is made INVISIBLE, so it still keeps its space.
        if (bean.showReceive) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            if (bean.received) {
                btn2.setText(R.string.got);
                btn2.setBackground(APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
            } else {
                btn2.setText(R.string.get);
                btn2.setBackground(
                        APP.getResources().getDrawable(R.drawable.bg_mdcolor_corner_select));
                // On success the callback posts back through the handler and turns the button into
                // the gray "got" state.
                btn2.setOnClickListener(v -> presenter.receiveGift(bean.activityId, bean.giftId, bean.title,
                        btn2, v1 -> handler.post(() -> {
                            btn2.setText(R.string.got);
                            btn2.setBackground(
                                    APP.getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
                        })));
            }
        } else {
            btn1.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(v -> {
                UrlRouter.open(bean.jumpUrl, null);
            });
            btn2.setVisibility(View.INVISIBLE);
        }

        // Clears the cells from any earlier render, because this layout is reused on every reload.
        content.removeAllViews();
        for (int i = 0; i < bean.rewards.size(); i++) {
            GiftRewardBean reward = bean.rewards.get(i);
            LinearLayout linearLayout = new LinearLayout(getActivity());
            linearLayout.setGravity(Gravity.CENTER);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(getActivity());
            TextView name = new TextView(getActivity());
            name.setTextColor(Color.parseColor("#565656"));
            name.setTextSize(14);
            name.setGravity(Gravity.CENTER);
            // Each cell holds an 80dp square icon with 15dp below it, followed by the reward name.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Util.dipToPixel(APP.getAppContext(), 80),
                    Util.dipToPixel(APP.getAppContext(), 80));
            params.bottomMargin = Util.dipToPixel(APP.getAppContext(), 15);
            linearLayout.addView(imageView, params);
            linearLayout.addView(name);
            name.setText(reward.name);
            ImageUtil.loadImage(imageView, reward.imageUrl);
            // A width of 0 with weight 1 splits the row equally, so three rewards each take a
            // third of the content width.
            content.addView(linearLayout, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Fills the daily list: one inflated row per DailyGiftBean, each with a time, an intro, a
     * claim button and its reward icons.
     */
    private void showDayStyle(WelfareGiftBean bean) {
        Activity activity = getActivity();
        // Returns without drawing when the fragment has no Activity, because inflation and
        // resource lookups below need it.
        if (activity == null) return;
        if (getStyleView != null)
            getStyleView.setVisibility(View.GONE);
        if (dayStyleView == null)
            dayStyleView = ((ViewStub) rootView.findViewById(R.id.day_style)).inflate();

        LinearLayout content = dayStyleView.findViewById(com.torbedor.read.R.id.content);
        TextView welfareText = dayStyleView.findViewById(R.id.welfare_text);
        welfareText.setText(bean.desc);
        content.removeAllViews();
        for (int i = 0; i < bean.dailyGifts.size(); i++) {
            DailyGiftBean item = bean.dailyGifts.get(i);
            View itemView =
                    activity.getLayoutInflater().inflate(R.layout.welfare_gift_item_layout, content,
                            false);
            TextView timeText = itemView.findViewById(R.id.tv_time);
            TextView intro = itemView.findViewById(com.torbedor.read.R.id.text);
            TextView btn = itemView.findViewById(R.id.iv_button);
            LinearLayout imageContent = itemView.findViewById(R.id.item_content);
            timeText.setText(item.time);
            intro.setText(item.intro);
            // Three button states: available and received shows "got" with no listener; available
            // and not received shows a clickable "get"; not available shows "get" on the not-draw
            // background with no listener.
            if (item.available) {
                if (item.received) {
                    btn.setBackground(activity.getResources().getDrawable(
                            R.drawable.welfare_is_draw));
                    btn.setText(R.string.got);
                } else {
                    btn.setText(R.string.get);
                    btn.setBackground(activity.getResources().getDrawable(
                            R.drawable.welfare_draw_able));
                    btn.setOnClickListener(v -> {
                        // Passes item.time in the slot where showGetStyle passes bean.title. The
                        // callback updates btn directly, without posting to the handler.
                        presenter.receiveGift(bean.activityId, item.giftId, item.time, btn, v1 -> {
                            // Removing the listener stops a second tap from sending another claim
                            // for the same day.
                            btn.setOnClickListener(null);
                            btn.setBackground(activity.getResources().getDrawable(
                                    R.drawable.welfare_is_draw));
                            btn.setText(R.string.got);
                        });
                    });
                }
            } else {
                btn.setText(R.string.get);
                btn.setBackground(
                        activity.getResources().getDrawable(R.drawable.welfare_not_draw));
            }
            // Walks the rewards backwards, so rewards [A, B, C] appear as C, B, A. Each icon is
            // 53dp, centred in an equal-weight cell.
            for (int m = item.rewards.size() - 1; m >= 0; m--) {
                ImageView imageView = new ImageView(getActivity());
                FrameLayout frameLayout = new FrameLayout(getActivity());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ImageUtil.loadImage(imageView, item.rewards.get(m).imageUrl);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        Util.dipToPixel(activity, 53.0F), Util.dipToPixel(activity, 53.0F));
                layoutParams.gravity = Gravity.CENTER;
                frameLayout.addView(imageView, layoutParams);
                imageContent.addView(frameLayout, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            // The row was inflated with attachToRoot false so it keeps its XML layout params, and
            // it is attached here.
            content.addView(itemView);
        }

    }

    @Override
    public String getPageName() {
        return "welfare_activity_detail_page";
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Shows a progress dialog and reloads after 2000 ms. hideLoading dismisses that dialog
        // both when data arrives and, through toggleMode, on error.
        if (msg.what == 13) {
            if (isUnavailable()) return;
            APP.showProgressDialog(APP.getString(R.string.progressing));
            handler.postDelayed(() -> presenter.loadData(activityId), 2000);
        }
    }
}
