/*
 * Shows the welfare page: a swipe-to-refresh list fed by HomeWelfareViewModel, plus a rewarded-ad
 * loop that grants gifts. The list LiveData from loadWelfareList reaches the adapter through
 * onListChanged. showAd checks the remaining count, then plays the "task_fast" rewarded ad after a
 * delay. The EventBus callback for that ad calls loadAdReport, and the adReport observer shows a
 * result dialog whose button can start the next ad. The fragment stays registered on EventBus from
 * onCreate to onDestroy, so ad, recall and account events can arrive even while no view exists.
 */
package com.torbedor.read.kt.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.ad.CommonAdManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter
import com.torbedor.iReader.nativeBookStore.fragment.BaseListFragment
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager
import com.torbedor.iReader.plugin.PluginFactory
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.LOG
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.FragmentHomeWelfareBinding
import com.torbedor.read.kt.adapter.HomeWelfareAdapter
import com.torbedor.read.kt.model.AdReportBody
import com.torbedor.read.kt.model.EventAccountInfoChanged
import com.torbedor.read.kt.model.EventVideoAd
import com.torbedor.read.kt.model.IWelfareListItem
import com.torbedor.read.kt.model.RecallFeeTplEvent
import com.torbedor.read.kt.view.decor.RecyclerViewItemDecor
import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel

import navigation.FragmentStackManager

import dialog.TipDialog

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import androidx.core.text.HtmlCompat

import app.reader.session.EventTracker
import com.torbedor.iReader.DB.SPHelperTemp

class HomeWelfareFragment : BaseListFragment() {

    private var binding: FragmentHomeWelfareBinding? = null
    private var adapter: HomeWelfareAdapter? = null
    private val viewModel: HomeWelfareViewModel by viewModels()

    /**
     * Sends one tracking event tagged with the view model's current module name and id. The
     * adStatus value is free text: either the ad result string or a fixed message when no chances
     * remain.
     */
    private fun reportActivityClick(adStatus: String) {
        EventTracker.track(
            "activity_module_click",
            "module_name", viewModel.moduleName(),
            "module_id", viewModel.moduleId(),
            "ad_status", adStatus
        )
    }

    private fun updateList(it: List<IWelfareListItem>) {
        adapter?.run {
            replaceItems(it)
            onNoMoreData() // the page comes in one answer: no footer loading more
            notifyDataSetChanged()
        }
    }

    companion object {

        @JvmStatic
        fun launchWelfare(isOpenNewRewards: Boolean) {
            // The boolean put here is read back in onCreateView to choose between the title bar
            // and the search entry.
            FragmentStackManager.getInstance()
                .startFragmentActivity(HomeWelfareFragment::class.java, Bundle().apply {
                    putBoolean("KEY_IS_OPEN_NEW_REWARDS", isOpenNewRewards)
                })
        }

        /**
         * 看广告接口
         */
        @JvmStatic
        private fun playTaskAd() {
            CommonAdManager.getInstance()
                .showRewardedAd("task_fast")
        }

        @JvmStatic
        private fun onGiftClick(hwf: HomeWelfareFragment, v: View) {
            // Logs the click to analytics first, then opens the search plugin with a fixed source
            // label.
            BEvent.firebaseEvent(
                "gift_click",
                "gift_click",
                "",
                "search"
            )
            PluginFactory.showSearch(hwf.activity, "福利页")
        }
    }

    fun setLoading(loading: Boolean) {
        // Only forwards the flag to the view model's sign switch; nothing is drawn here.
        viewModel.updateSignSwitch(loading)
    }

    override fun retryLoad() {
        showLoading(false)
        viewModel.loadWelfareList()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        event.EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeWelfareBinding.inflate(inflater, container, false)
        rootView = binding!!.root
        adapter = HomeWelfareAdapter(this)
        recyclerView = rootView?.findViewById(R.id.rv_welfare_list)
        recyclerView?.apply {
            adapter = this@HomeWelfareFragment.adapter
            layoutManager = ExceptionLinearLayoutManager(activity)
            addItemDecoration(RecyclerViewItemDecor())
        }
        binding?.apply {
            // A missing bundle or key gives null, which is treated like false. INVISIBLE keeps the
            // search view's space in the layout, while GONE removes the title bar entirely.
            val isOpenNewRewards = this@HomeWelfareFragment.arguments?.getBoolean("KEY_IS_OPEN_NEW_REWARDS")
            if (isOpenNewRewards == true) {
                tvSearch.visibility = View.INVISIBLE
                zyTitle.visibility = View.VISIBLE
                zyTitle.setTitleText(R.string.welfare_title)
            } else {
                tvSearch.visibility = View.VISIBLE
                zyTitle.visibility = View.GONE
            }
        }
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        event.EventBusHelper.unregister(this)
    }

    /**
     * 激励视频结果
     */
    @Subscribe
    fun onEvent(event: EventVideoAd) {
        LOG.d("adResult: " + event.adResult)
        // Only results tagged "task_fast", the tag playTaskAd passes to showRewardedAd, are
        // handled here; results from other ad placements fall through untouched.
        when (event.source) {
            "task_fast" -> {
                reportActivityClick(event.adResult)
                when (event.event) {
                    "rewarded" -> {
                        viewModel.loadAdReport()
                    }
                    "load_failed" -> {
                        APP.showToast(R.string.tips_no_ad_and_try)
                    }
                }
            }
            else -> {
                //ignored
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Compares the notification state stored on the last visit with the live system state. For
        // example, stored false and notifications now on: push is enabled in the config, true is
        // stored, and the adapter gets true. On the next resume both values are true, so the
        // adapter gets false.
        val reportEvent = if (SPHelperTemp.getInstance().getBoolean("USE_SET_NOTIFICATION_ENABLE", false) != Util.isNotificationEnabled(activity)) {
            ConfigMgr.getInstance().getGeneralConfig().setEnablePush(Util.isNotificationEnabled(activity))
            SPHelperTemp.getInstance().setBoolean("USE_SET_NOTIFICATION_ENABLE", Util.isNotificationEnabled(activity))
            true
        } else {
            false
        }
        adapter?.updateNotifyState(reportEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.tvSearch?.setOnClickListener { onGiftClick(this, it) }

        refreshLayout = findView(R.id.sl_refresh_layout) as SwipeRefreshLayout
        refreshLayout?.run {
            setColorSchemeColors(APP.getResColor(R.color.app_theme_color))
            setOnRefreshListener { reloadWelfare(this@HomeWelfareFragment) }
            // The refresh spinner starts 80dp above the top and comes down to 100dp.
            setProgressViewOffset(false, -Util.dipToPixel(context, 80), Util.dipToPixel(context, 100))
        }

        // The loading view stays up until the first list value arrives in onListChanged.
        showLoading(false)
        // 实时更新数据
        viewModel.loadWelfareList().observe(viewLifecycleOwner) { onListChanged(this, it) }

        // 广告调用回调
        viewModel.adReport.observe(
            viewLifecycleOwner
        ) { onAdReport(this, it) }
    }

    override fun createAdapter(): BaseRVLoadMoreAdapter<*> {
        return HomeWelfareAdapter(this)
    }

    /**
     * 召回弹窗事件
     */
    @Subscribe
    fun onEvent(event: RecallFeeTplEvent) {
        viewModel.loadWelfareList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountInfoChanged) {
        adapter?.updateUserInfo(event.userInfo)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 开奖弹窗
     */
    private fun showAdDialog(ad: AdReportBody) {
        // The voucher amount shown in the list goes up before the dialog is built, so it still
        // updates if building the dialog throws.
        adapter?.addVoucherAmount(ad.gift_amount)
        // Any exception from creating or showing the dialog is caught and dropped, for example
        // when neither this fragment's activity nor a current activity is usable.
        runCatching {
            val activity = activity ?: APP.getCurrActivity()
            TipDialog(activity)
                .title(APP.getString(R.string.tanks_tip))
                .content(HtmlCompat.fromHtml(APP.getString(R.string.desc_ad_claimed, ad.gift_amount, ad.total_count, ad.total_count - ad.remain_count), HtmlCompat.FROM_HTML_MODE_LEGACY))
                .buttonText(APP.getString(R.string.btn_next_ad))
                .buttonColor(
                    APP.getResColor(
                        if (ad.remain_count > 0)
                            R.color.app_theme_color else R.color.gray_dddddd
                    )
                )
                .cancelable(true)
                .onButtonClick { onNextAdClick(ad, this, it) }
                .show()
        }
    }

    /**
     * The default arguments are evaluated at each call, so a call without arguments, such as
     * showAd(700), keeps the module name and id already stored in the view model.
     */
    fun showAd(
        delay: Long = 0,
        adModuleName: String = viewModel.moduleName(),
        adModuleId: String = viewModel.moduleId()
    ) {
        viewModel.setModuleName(adModuleName)
        viewModel.setModuleId(adModuleId)
        // The check uses the view model's remainCount, not the count from a report body.
        if (viewModel.remainCount > 0) {
            // The delay is in the unit APP.runDelayed expects. The dialog path passes 700.
            APP.runDelayed(delay, ::playTaskAd)
        } else {
            APP.showToast(R.string.tips_no_chance)
            reportActivityClick("广告机会已用完")
        }
    }

    fun onNextAdClick(
        ad: AdReportBody,
        hwf: HomeWelfareFragment,
        v: View?
    ) {
        // The decision uses the remain_count carried by the report that opened the dialog.
        if (ad.remain_count <= 0) {
            APP.showToast(R.string.tips_no_chance)
            hwf.reportActivityClick("广告机会已用完")
        } else {
            hwf.showAd(700)
        }
    }

    private fun reloadWelfare(hwf: HomeWelfareFragment) {
        hwf.viewModel.loadWelfareList()
    }

    /**
     * A null list signals a failed load: the refresh spinner is stopped and the current content
     * stays. A non-null list, even an empty one, switches to the content view and replaces every
     * item.
     */
    private fun onListChanged(hwf: HomeWelfareFragment, it: List<IWelfareListItem>?) {
        hwf.hideLoading()
        if (it == null) {
            // 流程有异常
            hwf.refreshLayout.isRefreshing = false
        } else {
            hwf.showContent()
            hwf.updateList(it)
        }
    }

    private fun onAdReport(hwf: HomeWelfareFragment, adBody: AdReportBody?) {
        // Three outcomes. A null body hides the progress dialog. A receive_status of 1 opens the
        // gift dialog. Any other status is treated as no chances left, with a toast and a tracking
        // event.
        if (adBody == null) {
            // 流程有异常
            APP.hideProgressDialog()
        } else if (adBody.receive_status == 1) {
            hwf.showAdDialog(adBody)
        } else {
            APP.showToast(R.string.tips_no_chance)
            hwf.reportActivityClick("广告机会已用完")
        }
    }
}
