/*
 * Shows page-turn effects as a panel that slides in from the bottom, with one row per effect and a
 * switch icon marking the current one. onCreate sets fullscreen flags when the reader is
 * immersive, inflates the binding, tints the title, icon and divider from the reading font colour,
 * and picks a background. It then calls setupViews, which positions the panel and wires clicks,
 * and finally refreshAdapter, which fills the adapter. setupViews and applyTheme read mBinding, so
 * they must run after the inflate in onCreate.
 */
package com.torbedor.read.kt.pageMode

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.torbedor.iReader.View.box.Aliquot
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.ActPageListDialogBinding
import com.torbedor.read.kt.font.PageAdapter
import com.torbedor.read.kt.model.HideReadMenu
import event.EventBusHelper
import pageturn.PageCurlConfig
import widget.TextViewDrawables

class ActivityPageDialog : FragmentActivityBase() {
    var mBinding: ActPageListDialogBinding? = null
    /**
     * Created in init so it exists before setupViews attaches it to the list; refreshAdapter later
     * gives it its rows.
     */
    var pageAdapter: PageAdapter

    init {
        pageAdapter = PageAdapter()
    }

    /**
     * Every row starts with switch_off and only the row matching mBookEffectMode gets switch_on.
     * For example, mode 2 marks the full-page row. Rows are then filtered, so with mode 1 and page
     * curl hidden no shown row is switched on. The result is never null despite the nullable
     * return type.
     */
    fun buildPageTurnEffects(): MutableList<Aliquot>? {
        val list = mutableListOf<Aliquot>()
        val page1 = Aliquot(APP.getString(R.string.pageturn_effect_null), R.drawable.bg_list_plus_selector, 3)
        val page2 =
            Aliquot(APP.getString(R.string.pageturn_effect_page), R.drawable.bg_list_plus_selector, 4)
        val page3 =
            Aliquot(APP.getString(R.string.pageturn_effect_full), R.drawable.bg_list_plus_selector, 5)
        val page4 = Aliquot(APP.getString(R.string.pageturn_effect_scroll), R.drawable.bg_list_selector, 6)
        // Each value is parsed from a string resource with toInt, so a non-numeric resource throws
        // NumberFormatException here.
        page1.mAliquotValue = APP.getString(R.string.pageturn_effect_null_value).toInt()
        page1.mSrcRightDrawableId = R.drawable.switch_off
        page2.mAliquotValue = APP.getString(R.string.pageturn_effect_page_value).toInt()
        page2.mSrcRightDrawableId = R.drawable.switch_off
        page3.mAliquotValue = APP.getString(R.string.pageturn_effect_full_value).toInt()
        page3.mSrcRightDrawableId = R.drawable.switch_off
        page4.mAliquotValue = APP.getString(R.string.pageturn_effect_scroll_value).toInt()
        page4.mSrcRightDrawableId = R.drawable.switch_off
        // Modes outside 0 to 3 match no branch and leave every switch off.
        when (ConfigMgr.getInstance().readConfig.mBookEffectMode) {
            0 -> page1.mSrcRightDrawableId = R.drawable.switch_on
            1 -> page2.mSrcRightDrawableId = R.drawable.switch_on
            2 -> page3.mSrcRightDrawableId = R.drawable.switch_on
            3 -> page4.mSrcRightDrawableId = R.drawable.switch_on
        }
        list.add(page1)
        if (!PageCurlConfig.Companion.isPageCurlHidden()) {
            list.add(page2)
        }
        list.add(page3)
        // A missing extra reads as true, and the intent?. result can be null, so the check below
        // compares with true explicitly.
        val allowShowScrollEffect = intent?.getBooleanExtra("allowShowScrollEffect", true)

        // The scroll row needs both the app-wide flag and this launch's extra to allow it.
        if (!APP.isScrollEffectDisabled() && allowShowScrollEffect == true) {
            list.add(page4)
        }
        return list
    }

    override fun finish() {
        // The slide animation is applied after super.finish so it affects this closing transition.
        super.finish()
        Util.overridePendingTransition(
            this@ActivityPageDialog,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )

    }

    fun refreshAdapter() {
        pageAdapter.aliquots = buildPageTurnEffects()
        // Gives the adapter a reference back to this activity.
        pageAdapter.pageDialog = this
    }

    fun setupViews() {
        // With no hight extra, the top margin depends on orientation. For 0 it is a quarter of the
        // display width, otherwise half the display height, so a height of 1920 gives 960.
        val orientation = intent.getIntExtra("orientation", 1)
        var topMargin =
            if (orientation == 0) DeviceInfor.DisplayWidth() / 4 else DeviceInfor.DisplayHeight() / 2
        val hight = intent.getIntExtra("hight", 0)
        // A positive hight overrides this and places the panel's top hight pixels plus 20dp above
        // the current activity's screen bottom. For example, 1920 - 600 - 60 (20dp at density 3) =
        // 1260.
        if (hight > 0) {
            topMargin = APP.getCurrActivity()
                .getWindowManager().getDefaultDisplay().getHeight() - hight - Util.dipToPixel(
                APP.getAppContext(),
                20
            )
        }

        //点击空白
        mBinding?.let { binding ->
            val layoutParams = binding.root.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = topMargin
            binding.root.layoutParams = layoutParams

            // Taps on the area around the panel hide the read menu through the event bus as well
            // as closing, while the back button only closes.
            if (binding.root.parent is ViewGroup) {
                (binding.root.parent as ViewGroup).setOnClickListener {
                    EventBusHelper.post(
                        HideReadMenu()
                    )
                    finish()
                }
            }

        }

        mBinding?.backId?.setOnClickListener(View.OnClickListener {
            finish()
        })

        // The layout manager is set before the adapter so the list can lay out its rows.
        mBinding?.fontList?.let { recyclerView ->
            recyclerView.layoutManager =
                ExceptionLinearLayoutManager(mBinding!!.root.context)
            recyclerView.setAdapter(pageAdapter)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Immersive reading keeps the status bar hidden while this panel is shown.
        if (ConfigMgr.getInstance().readConfig.isImmersive) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            getWindow()
                .setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
        }

        setGuestureEnable(false)
        mBinding = ActPageListDialogBinding.inflate(getLayoutInflater())
        mBinding?.root?.let(::setContentView)

        //设置标题字体颜色
        mBinding?.backId?.setTextColor(
            ConfigMgr.getInstance().readConfig.getFontColorWithTrans(
                0.7f
            )
        )
        //设置更改按钮颜色
        mBinding?.backId?.let { textView ->
            TextViewDrawables.getLeft(textView)?.apply {
                // Tints the back button's left icon with the same 70% font colour as its text.
                setTint(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.7f))
            }
        }
        mBinding?.dividerId?.setBackgroundColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.1f))

        // The theme type comes from the path of the current background image.
        val themeType =
            Util.getThemeTypeByPath(ConfigMgr.getInstance().readConfig.buildRenderConfig().getBgImagePath());
        // mBinding!! is non-null here because the inflate above just assigned it.
        applyTheme(themeType, mBinding!!.themellPage)

        setupViews()
        refreshAdapter()
    }

    fun applyTheme(themeType: Int, layout: LinearLayout){
        // Night mode takes precedence over the theme type. Types other than 1 to 6 leave the
        // layout's background unchanged.
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_night))
            return
        }

        when (themeType) {
            1 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_one))
            }

            2 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_two))
            }

            3 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_three))
            }

            4 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_four))
            }

            5 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_five))
            }

            6 -> {
                layout?.setBackgroundColor(APP.getResources().getColor(R.color.color_setting_theme_six))
            }

            else -> {}
        }

    }
}
