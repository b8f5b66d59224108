/*
 * Shows the font list as a bottom panel over the reader instead of a full page, reusing
 * ActivityAllFont's loading and list logic. onCreate positions the shadowed panel with a top
 * margin chosen by orientation, hides the title bar, disables gestures and restyles the tab bar.
 * dispatchTouchEvent and a click listener on the panel's parent close it when the user taps
 * outside. Overrides swap in dialog item and footer layouts, zero item padding, a tab background
 * drawable and a LoadCallback without the end-of-list toast.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import java.util.ArrayList;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.SourceListLoader;

import app.region.TabLayoutHelper;

import com.torbedor.iReader.theme.NightThemeManager;

public class ActivityAllFontDialog extends ActivityAllFont
{
    public ZYShadowLinearLayout shadowLayout;
    public Rect                 visibleRect           = new Rect();
    /**
     * Set on ACTION_DOWN; a close needs both the down and the up outside the panel, so a drag that
     * starts inside and ends outside keeps it open.
     */
    public boolean              touchStartedOutside   = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // In multi-window mode touches pass straight through and never close the panel.
        if(APP.isInMultiWindowMode2()){
            return super.dispatchTouchEvent(ev);
        }
        // Refreshed on every event so the rect follows the panel's current position and size.
        shadowLayout.getGlobalVisibleRect(visibleRect);
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            touchStartedOutside = !visibleRect.contains(x, y);
            break;
        case MotionEvent.ACTION_UP:
            x = (int) ev.getRawX();
            y = (int) ev.getRawY();
            if (touchStartedOutside && !visibleRect.contains(x, y)) {
                finish();
            }
            break;
        default:
            break;
        }
        // Every event is still passed to super, including the up that triggers finish.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish()
    {
        super.finish();
        // Both close paths, outside touch and parent click, go through finish, so each gets the
        // bottom slide animation.
        Util.overridePendingTransition(this, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    @Override
    public void initItemPadding()
    {
		// 0 dp, so dialog rows have no padding between them.
		itemPadding = Util.dipToPixel(APP.getAppContext(), 0);
    }

    @Override
    public SourceListLoader.ResultCallback createLoadCallback(int langType)
    {
        return new LoadCallback(langType);
    }

    /**
     * Same as ActivityAllFont.LoadCallback but with no toast when loading ends; createLoadCallback
     * returns this class, so loadFonts uses it.
     */
    public class LoadCallback implements SourceListLoader.ResultCallback
    {
        public int langType;

        public LoadCallback(int langType)
        {
            this.langType = langType;
        }

        @Override
        public void onResult(int ret, final ArrayList<DownloadInfo> books)
        {
            // 5 表示加载结束，0 表示网络错误
            if (ret == 5)
            {
                refreshList(loadLocalFonts(langType), langType);
                APP.hideProgressDialog();
            }
            else if (ret == 0)
            {
                APP.showToast(R.string.tip_net_error);
                APP.hideProgressDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (ConfigMgr.getInstance().getReadConfig().isImmersive())
        {// 全屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Portrait on a 1920-pixel-high display gives a 960-pixel margin, so the panel fills the
        // lower half; landscape on a 1920-pixel-wide display gives 480.
        int direction = getIntent().getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int topMargin = 0;
        if (direction == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            topMargin = DeviceInfor.DisplayWidth() / 4;
        }
        else
        {
            topMargin = DeviceInfor.DisplayHeight() / 2;
        }

        // These lookups and tabLayout below need the base class to have set the layout and tabs by
        // the time super.onCreate returns.
        shadowLayout = (ZYShadowLinearLayout) findViewById(R.id.themell_skin_and_font);
		shadowLayout.showShadow();
        shadowLayout.setBackgroundColor(getResources().getColor(R.color.read_menu_bg));
        // 禁止滑动
        setGuestureEnable(false);
        // 隐藏标题栏
        findViewById(R.id.public_title).setVisibility(View.GONE);
         
        FrameLayout.LayoutParams paramsLayout = (FrameLayout.LayoutParams) shadowLayout.getLayoutParams();
        paramsLayout.topMargin = topMargin;
        shadowLayout.setLayoutParams(paramsLayout);

        // Clicks on the parent container outside the panel also close the activity.
        if(shadowLayout.getParent() instanceof ViewGroup)
        {
            ((ViewGroup)shadowLayout.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        NightThemeManager.applyNightTheme(shadowLayout);
        View tablayout_below_line = findViewById(R.id.tablayout_below_line);
        tablayout_below_line.setVisibility(View.VISIBLE);
        // One 50 dp params object is given to both the tab container and the TabLayout.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  Util.dipToPixel(APP.getAppContext(), 50));
        findViewById(R.id.tab_params).setLayoutParams(tabParams);
        tabLayout.setLayoutParams(tabParams);
        
        TabLayoutHelper.setColors(tabLayout, getResources().getColor(R.color.read_menu_bg), getResources().getColor(R.color.public_white), getResources().getColor(R.color.font_tablout_textcolor), getResources().getColor(R.color.font_tablout_textcolor));

    }

    @Override
    public int getItemLayoutRes()
    {
        return R.layout.download_list_status_item_dialog_layout;
    }

    @Override
    public int getFooterLayoutId()
    {
        return R.layout.list_drak_footer_load_more_layout;
    }

    /**
     * No-op in the dialog form.
     */
    @Override
    public void showProgressDialog(String msg)
    {

    }

    @Override
    public void hideProgressDialog()
    {

    }

    @Override
    public boolean isCanInitStatusBar()
    {
        return false;
    }

    @Override
    public int getTabBackgroundRes()
    {
        // Not -1, so setupTabs in the base class applies this selector to each tab view.
        return R.drawable.read_setting_tablayout_selector;
    }

}
