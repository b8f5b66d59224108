/*
 * Builds the discover tab: a list of rows that each open a feature (sign-in, task and gift web
 * pages, app sharing, Facebook, two plugins) and log analytics events, plus a night-mode switch.
 * onCreateView inflates the layout once and reuses it, and onViewCreated then binds the rows to
 * onClick and the switch to a NightModeListener. Whenever the fragment sets the switch itself, the
 * value comes from ConfigMgr's general config, with the listener detached so that syncing never
 * toggles the mode. Page-start and page-end analytics are paired across onResume, onPause and
 * onVisibilityChanged, all keyed by getPageId.
 */
package app.bookshelf;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.Platform.Share.MessageReqLink;
import com.torbedor.iReader.Platform.Share.Share;
import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.Slide.SlideLinks;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.nativeBookStore.activity.ActivitySign;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYSwitch;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;
import app.bookstore.category.BaseStoreBackFragment;
import app.usetime.UseTimeTracker;

public class DiscoverFragment extends BaseStoreBackFragment implements View.OnClickListener {

    private ZYTitleBar titleBar;
    private LinearLayout signLayout;
    private LinearLayout taskLayout;
    private LinearLayout giftLayout;
    private LinearLayout shareLayout;
    private LinearLayout facebookLayout;

    private LinearLayout cloudLayout;

    private LinearLayout pluginLayout;
    private ZYSwitch nightSwitch;

    /**
     * A single kept instance, so onResume can detach and reattach the same listener around
     * setChecked.
     */
    private CompoundButton.OnCheckedChangeListener nightModeListener = new NightModeListener(this);

    /**
     * Called from onViewCreated once the layout exists; routes every row's click to this
     * fragment's onClick.
     */
    private void initViews() {
        titleBar = (ZYTitleBar) findViewSafe(R.id.public_title);
        signLayout = (LinearLayout) findViewSafe(R.id.found_sign);
        taskLayout = (LinearLayout) findViewSafe(R.id.found_task);
        giftLayout = (LinearLayout) findViewSafe(R.id.found_gift);
        shareLayout = (LinearLayout) findViewSafe(R.id.found_share);
        facebookLayout = (LinearLayout) findViewSafe(R.id.found_facebook);
        cloudLayout = (LinearLayout) findViewSafe(R.id.found_cloud);
        pluginLayout = (LinearLayout) findViewSafe(R.id.found_plugin);
        nightSwitch = (ZYSwitch) findViewSafe(R.id.found_night);

        signLayout.setOnClickListener(this);
        taskLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        facebookLayout.setOnClickListener(this);
        cloudLayout.setOnClickListener(this);
        pluginLayout.setOnClickListener(this);

        titleBar.setTitleTextRes(R.string.home_bottom_found);

        // The checked state is set before the listener is attached, because NightModeListener
        // flips night mode whenever it fires and would toggle it here.
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        nightSwitch.setOnCheckedChangeListener(nightModeListener);

        // The gift row is made visible only when the stored flag is true; with the flag missing it
        // defaults to false and the row keeps the visibility the layout gives it.
        boolean showGift = SPHelper.getInstance().getBoolean("isShowGift", false);
        if (showGift) {
            giftLayout.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and kept; a later onCreateView first detaches the kept view
        // from its old parent, since Android refuses to add a view that already has a parent.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.home_found_layout, null);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs on every view creation, including for a reused rootView, so listeners and
        // switch state are rebound each time.
        initViews();
        titleBar.getLeftIconView().setVisibility(View.GONE);
        titleBar.getTitleView().setPadding(getActivity().getResources().getDimensionPixelOffset(R.dimen.home_title_padding), 0, 0, 0);
        titleBar.setTitleTextRes(R.string.home_bottom_found);
        // 友盟统计页面打点
        BEvent.umEvent(
                "page_show"
                , UmengParams.buildParams(
                        "page_name"
                        , "discover_home_page"));
    }

    @Override
    public void onClick(View v) {
        // Each branch opens its feature first and then logs the click to both analytics channels;
        // an id not listed matches no case and does nothing.
        switch (v.getId()) {
            case R.id.found_sign: {
                // The native sign-in screen is the default; only a stored false for nativeSign
                // switches to the web page, which gets user parameters appended.
                boolean enableSignNew = SPHelper.getInstance().getBoolean("nativeSign", true);
                if (enableSignNew) {
                    ActivitySign.startSignActivity((Context) getActivity());
                } else {
                    Online.openUrl(URL.appendUserParams("http://content.example/app/app.php?ca=Sign.Index"), -1, "");
                }
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_sign"));
                BEvent.gaEvent("homepage", "discover", "sign", null);
                break;
            }
            // Besides the click event, the task and gift branches also log a page_show for the web
            // page they open.
            case R.id.found_task: {
                Online.openUrl(URL.appendUserParams("http://content.example/app/app.php?ca=Task.Index"), -1, "");

                BEvent.gaEvent("homepage", "discover", "task", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_task"));
                // 友盟统计页面打点
                BEvent.umEvent(
                        "page_show"
                        , UmengParams.buildParams(
                                "page_name"
                                , "discover_task_page"));
                break;
            }
            case R.id.found_gift: {
                Online.openUrl(URL.appendUserParams("http://content.example/app/app.php?ca=User_GiftCenter.Index"), -1, "");

                BEvent.gaEvent("homepage", "discover", "gift", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_gift"));
                // 友盟统计页面打点
                BEvent.umEvent(
                        "page_show"
                        , UmengParams.buildParams(
                                "page_name"
                                , "discover_gift_page"));
                break;
            }
            case R.id.found_share: {
                String share_url = "https://play.google.com/store/apps/details?id=com.torbedor.read";
                String des = APP.getString(R.string.share_app_content);
                MessageReqLink link = new MessageReqLink("Share iReader", des, des,
                        ShareUtil.getPosExp(), ShareUtil.getTypeExp(), share_url,
                        "http://content.example/app/static/i/sign-in.jpg");
                // Shares through APP.getCurrActivity() with no preset channel (ShareEnum.NONE),
                // and the result is reported to a ShareCallback.
                Share.getInstance().onShare(APP.getCurrActivity(), ShareEnum.NONE, link, new ShareCallback(this));

                BEvent.gaEvent("homepage", "discover", "share", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_share"));
                break;
            }
            case R.id.found_facebook: {
                SlideLinks.openFacebookPage(getActivity(), false);

                BEvent.gaEvent("homepage", "discover", "fb", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_fb"));
                break;
            }
            case R.id.found_cloud: {
                // The slide animations are set right after the launch, on the same current
                // activity, so they apply to that launch.
                ActivityLauncher.startTtsPlugin(APP.getCurrActivity());
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.anim_slide_item_in, R.anim.anim_slide_item_out);

                BEvent.gaEvent("homepage", "discover", "cloud", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_cloud"));
                break;
            }
            case R.id.found_plugin: {
                ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
                BEvent.gaEvent("homepage", "discover", "plugins", null);
                BEvent.umEvent("discover_operation", UmengParams.buildParams("operation", "click_plug-in"));
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟统计Page
        if (!isHidden()) {
            // Timing starts here only for a shown fragment; while it is hidden,
            // onVisibilityChanged starts it once it becomes visible.
            BEvent.umOnPageStart(getPageId());
        }

        // The listener is removed while the switch is synced to the config, since
        // NightModeListener would otherwise flip night mode on this programmatic change.
        nightSwitch.setOnCheckedChangeListener(null);
        nightSwitch.setChecked(ConfigMgr.getInstance().getGeneralConfig().mEnableNight);
        nightSwitch.setOnCheckedChangeListener(nightModeListener);
    }

    @Override
    public void onPause() {
        super.onPause();

        // 友盟统计Page
        if (!isHidden()) {
            // Mirrors onResume, so each start made there gets one matching end.
            BEvent.umOnPageEnd(getPageId());
        }
    }

    /**
     * The same id keys every page-start and page-end call and matches the page_show event sent
     * from onViewCreated.
     */
    @Override
    public String getPageId() {
        return "discover_home_page";
    }

    /**
     * Timing starts or ends only when the new value differs from the stored visible flag, so
     * repeated calls log nothing extra; e.g. false then true starts once, and a second true does
     * nothing.
     */
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        // 友盟统计Page
        if (isVisibleToUser && !visible) {
            // 不可见到可见切换统计Page Start
            BEvent.umOnPageStart(getPageId());
        } else if (!isVisibleToUser && visible) {
            // 可见到不可见切换统计Page End
            BEvent.umOnPageEnd(getPageId());
        }
        // Stored only after the comparison above, which needs the previous value.
        this.visible = isVisibleToUser;

        // Runs on every call that reports visible, even a repeated one, so TaskMgr uploads and use
        // time is submitted each time.
        if (isVisibleToUser) {
            TaskMgr.getInstance().upload();

            // 首页时长处理
            UseTimeTracker.getInstance().submitUseTime(true);
        }
    }
}
