/*
 * Detail page for one welfare activity. onViewCreated builds the presenter, and onResume and retry
 * clicks make it reload the activity. Its callbacks (onLoadStart, onDataLoaded, onLoadFinish,
 * onLoadFailed) only post Runnables to the fragment's handler, and those tasks do the drawing. A
 * loaded detail is drawn either as a per-day list of claimable gifts or as a single gift pack with
 * one claim button. Each layout is inflated from its own ViewStub on first use and hidden when the
 * other is shown. Claim clicks go back to the presenter, whose callbacks switch the clicked button
 * to the got state.
 */
package app.welfare;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bookstore.category.BaseStoreBackFragment;
import app.bookstore.util.StoreImageLoader;
import app.mission.callback.MissionDetailCallback;
import app.welfare2.GiftClaimPresenter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.active.bean.ActiveDescBean;
import com.torbedor.iReader.active.bean.ActiveDetailBean;
import com.torbedor.iReader.active.bean.ActiveTaskBean;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.helper.LoadingErrorHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

public class GiftDetailFragment extends BaseStoreBackFragment implements MissionDetailCallback {

    /**
     * Null until onViewCreated runs. The click listeners and tasks in this package call it
     * directly.
     */
    GiftClaimPresenter presenter;

    /**
     * Argument keys read in onViewCreated: ARG_ID gives the activity id to load, ARG_TITLE gives
     * the title bar text.
     */
    public static String ARG_ID = "id";
    public static String ARG_TITLE = "title";
    ImageView headImage;
    private ZYTitleBar titleBar;
    private LinearLayout contentLayout;
    private View dayStyleView;
    private View getStyleView;
    private View emptyView;
    /**
     * Shown by ShowLoadingTask and hidden by HideLoadingTask.
     */
    View loadingView;
    LoadingErrorHelper errorViewHelper;
    /**
     * Null when the fragment has no arguments. It is passed as is to every loadMission call, from
     * onResume, RetryClickListener and RetryLoadTask.
     */
    String activityId;
    TextView subTitleView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and then reused. A recreated view therefore gets the same
        // hierarchy back, including any style layout already inflated from its stub.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.welfare_gift_layout, null);
        } else {
            return rootView;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleBar = rootView.findViewById(R.id.title);
        titleBar.adjustForStatusBar();
        // The back icon calls goBack through BackClickListener.
        titleBar.getLeftIconView().setOnClickListener(new BackClickListener(this));

        contentLayout = rootView.findViewById(R.id.content);
        headImage = rootView.findViewById(R.id.iv_head);
        loadingView = rootView.findViewById(R.id.home_loading_progress);
        subTitleView = rootView.findViewById(R.id.sub_title);

        // A new presenter is made on each onViewCreated, with this fragment as its
        // MissionDetailCallback.
        presenter = new GiftClaimPresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            activityId = bundle.getString(ARG_ID);
            titleBar.setTitleText(bundle.getString(ARG_TITLE));
        }
        // A retry click on the error view reloads the same activityId.
        errorViewHelper = LoadingErrorHelper.create((ViewStub)rootView.findViewById(R.id.loading_error_view_stub), new RetryClickListener(this));

        // The base class's onViewCreated runs only after presenter, activityId and errorViewHelper
        // are set.
        super.onViewCreated(view, savedInstanceState);

        BEvent.umEvent("page_show", UmengParams.buildParams("page_name", "welfare_activity_detail_page"));
    }

    @Override
    public void onDataLoaded(int drawStyle, ActiveDetailBean info) {
        // drawStyle becomes DetailShowTask's position and picks between the per-day and gift-pack
        // layouts.
        handler.post(new DetailShowTask(this, info, drawStyle));
    }

    @Override
    public void onLoadStart() {
        handler.post(new ShowLoadingTask(this));
    }

    @Override
    public void onLoadFinish() {
        // DetailShowTask and ShowErrorTask also call this, so every drawn result or error queues
        // one more HideLoadingTask.
        handler.post(new HideLoadingTask(this));
    }

    @Override
    public void onLoadFailed() {
        handler.post(new ShowErrorTask(this));
    }

    /**
     * Draws the per-day layout: one inflated row per taskList entry, each with its name,
     * description, a claim button and a strip of gift images.
     */
    final void showDayStyle(ActiveDetailBean info) {
        LinearLayout currentChild;
        // Only one style layout is visible at a time. The other one may never have been inflated,
        // hence the null check.
        if (getStyleView != null) {
            getStyleView.setVisibility(View.GONE);
        }

        // A ViewStub replaces itself in the hierarchy when inflated, so the inflated view is kept
        // in a field and the stub is only looked up on first use.
        if (dayStyleView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.day_style);
            dayStyleView = viewStub.inflate();
        }
        currentChild = dayStyleView.findViewById(R.id.content);
        TextView tv = dayStyleView.findViewById(R.id.welfare_text);
        tv.setText(info.subTitle);
        // Rows are rebuilt from scratch. Clearing first stops each reload, such as the one on
        // every onResume, from stacking duplicate rows.
        currentChild.removeAllViews();
        for (int i = 0; i < info.taskList.size(); i++) {
            final ActiveTaskBean gift = info.taskList.get(i);

            // Inflated against the row container with attachToRoot false, so it gets that parent's
            // layout params and is only added once it is filled.
            View child1 = getActivity().getLayoutInflater().inflate(R.layout.welfare_gift_item_layout, currentChild, false);
            TextView time = child1.findViewById(R.id.tv_time);
            TextView content = child1.findViewById(R.id.text);
            TextView tv2 = child1.findViewById(R.id.iv_button);
            LinearLayout content1 = child1.findViewById(R.id.item_content);
            time.setText(gift.name);

            content.setText(gift.desc);
            // Finished and drawn shows got with no listener. Finished but not drawn shows get and
            // is the only clickable case. Not finished shows get with the not-draw background and
            // no listener.
            if (gift.isFinished) {
                if (gift.isDrawn) {
                    tv2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.welfare_is_draw));
                    tv2.setText(R.string.got);
                } else {
                    tv2.setText(R.string.get);
                    tv2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.welfare_draw_able));
                    tv2.setOnClickListener(new GiftClickListener(this, info, gift, tv2));
                }
            } else {
                tv2.setText(R.string.get);
                tv2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.welfare_not_draw));
            }
            // Walks giftInfoList backwards, so gifts A, B, C are added as C, B, A. Each image is
            // centered in a 53dp box inside its own FrameLayout. Width 0 with weight 1 gives each
            // frame an equal share, for example a third each for three gifts.
            for (int j = gift.giftInfoList.size() - 1; j >= 0; j--) {
                ImageView image = new ImageView(getActivity());
                FrameLayout frameLayout = new FrameLayout(getActivity());
                image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                StoreImageLoader.loadImage(image, gift.giftInfoList.get(j).picUrl);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Util.dipToPixel(getActivity(), 53.0F), Util.dipToPixel(getActivity(), 53.0F));
                lp.gravity = Gravity.CENTER;
                frameLayout.addView(image, lp);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                content1.addView(frameLayout, lp2);
            }
            currentChild.addView(child1);
        }
    }


    /**
     * Draws the single gift-pack layout: the subtitle, a link button whose text is endTime, a
     * claim button, and one column per giftList entry.
     */
    void showGetStyle(final ActiveDetailBean info) {
        if (dayStyleView != null) {
            dayStyleView.setVisibility(View.GONE);
        }
        if (getStyleView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.get_style);
            getStyleView = viewStub.inflate();

        }
        LinearLayout currentChild = getStyleView.findViewById(R.id.content);
        TextView btn1 = getStyleView.findViewById(R.id.btn_1);
        TextView btn2 = getStyleView.findViewById(R.id.btn_2);
        TextView information = getStyleView.findViewById(R.id.tv);
        information.setText(info.subTitle);
        btn1.setText(info.endTime);

        // Complete and open shows got on a gray background with no listener. Complete and not open
        // shows get, which is clickable through ButtonClickListener. Not complete shows only btn1,
        // which opens a link. btn2 is set INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (info.isComplete) {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            if (info.isOpen) {
                btn2.setText(R.string.got);
                btn2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_corner_gray_fill_ddddd));
            } else {
                btn2.setText(R.string.get);
                btn2.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.bg_mdcolor_corner_select));
                btn2.setOnClickListener(new ButtonClickListener(this, info, btn2));
            }

        } else {
            btn1.setVisibility(View.VISIBLE);
            btn1.setOnClickListener(new LinkClickListener(this, info));
            btn2.setVisibility(View.INVISIBLE);
        }
        // Cleared on every call, for the same reason as the per-day rows.
        currentChild.removeAllViews();
        for (int i = 0; i < info.giftList.size(); i++) {
            ActiveDescBean gift = info.giftList.get(i);

            LinearLayout layout = new LinearLayout(getActivity());
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.VERTICAL);

            ImageView image = new ImageView(getActivity());
            TextView textView = new TextView(getActivity());
            textView.setTextColor(Color.parseColor("#565656"));
            textView.setTextSize(14);
            textView.setGravity(Gravity.CENTER);

            // Each column is an 80dp square image with a 15dp bottom margin, above a 14sp centered
            // gray description. Weight 1 splits the width evenly among the columns.
            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(Util.dipToPixel(getActivity(), 80),
                    Util.dipToPixel(getActivity(), 80));
            imageLayoutParams.bottomMargin = Util.dipToPixel(getActivity(), 15);
            layout.addView(image, imageLayoutParams);
            layout.addView(textView);
            textView.setText(gift.desc);
            StoreImageLoader.loadImage(image, gift.picUrl);
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            currentChild.addView(layout, lp2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so this is where the initial load starts.
        presenter.loadMission(activityId);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message code 13 shows a progress dialog and schedules a RetryLoadTask 2000 ms later.
        // Other codes get only the base class handling.
        switch (msg.what) {
            case 13:
                // Once the page is destroyed, neither the dialog nor the delayed reload is
                // started.
                if (isPageDestroyed())
                    return;
                APP.showProgressDialog(APP.getString(R.string.progressing));
                handler.postDelayed(new RetryLoadTask(this), 2000);
                break;
            default:
                break;
        }
    }

    @Override
    public String getPageId() {
        // The same name is sent as page_name in the page_show event in onViewCreated.
        return "welfare_activity_detail_page";
    }
}
