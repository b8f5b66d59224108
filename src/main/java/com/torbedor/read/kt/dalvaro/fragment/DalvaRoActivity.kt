/*
 * Shows a screen with a tab strip and a view pager that holds two book-list fragments: books
 * waiting to be read and locked books. onCreate builds the pager and the title bar, then loadData
 * asks the view model for a DalvaRoBody. onBodyLoaded either shows the retry button or pushes each
 * list into its fragment and saves both lists through DalvaRoManager. A book opened from either
 * list returns with REQUEST_CODE, which triggers a fresh load.
 */
package com.torbedor.read.kt.dalvaro.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.safedk.android.utils.Logger
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.SystemBarUtil
import com.torbedor.iReader.app.ui.FragmentActivityBase
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.DalvaRoFragmentBinding
import com.torbedor.read.kt.dalvaro.adapter.DalvaRoFragmentAdapter
import com.torbedor.read.kt.dalvaro.bean.DalvaRoBody
import com.torbedor.read.kt.dalvaro.viewmodel.DalvaRoViewModel
import com.torbedor.read.kt.model.EventCleanDalvaRoDot
import event.EventBusHelper
import manager.DalvaRoManager
import app.region.TabLayoutHelper

/**
 * Hosts two book-list tabs (waiting to read, locked) and fills both from one DalvaRoBody
 * loaded through the view model.
 */
class DalvaRoActivity : FragmentActivityBase() {

    companion object {

        /**
         * 待处理
         */
        const val WAIT_READ_TAB = 0

        /**
         * 锁定中
         */
        const val WAIT_LOCK_TAB = 1

        /**
         * The activity is started only when a caller is given, but the transition call below runs
         * in both cases.
         */
        @JvmStatic
        fun start(pActivity: Activity?) {
            if (pActivity != null) {
                startActivitySafely(pActivity, Intent(pActivity, DalvaRoActivity::class.java))
            }
            Util.overridePendingTransition(pActivity)
        }

        /**
         * Logs a fixed message, then returns for a null intent and otherwise starts it from the
         * given activity.
         */
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        /**
         * Request code that list items pass when opening a book, so onActivityResult knows to
         * reload.
         */
        const val REQUEST_CODE = 100
    }

    /**
     * The keys match WAIT_READ_TAB and WAIT_LOCK_TAB, and mapOf keeps insertion order, so values
     * gives [waiting, locked] and pager page 0 is the waiting tab. Both fragments exist before any
     * view does, so onBodyLoaded can call updateBooks on them at any time.
     */
    val fragments = mapOf(
        0 to DalvaRoBookListFragment.newInstance(WAIT_READ_TAB),
        1 to DalvaRoBookListFragment.newInstance(WAIT_LOCK_TAB)
    )

    lateinit var viewbinding: DalvaRoFragmentBinding

    lateinit var viewModel: DalvaRoViewModel

    lateinit var adapter: DalvaRoFragmentAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        SystemBarUtil.initMainStatusBar(this)

        viewModel = ViewModelProvider(this).get(DalvaRoViewModel::class.java)

        viewbinding = DalvaRoFragmentBinding.inflate(layoutInflater)
        setContentView(viewbinding.getRoot())

        TabLayoutHelper.bindViewPager(viewbinding.homeTab, viewbinding.homeViewpager)

        adapter = DalvaRoFragmentAdapter(fragments.values.toMutableList(), supportFragmentManager)
        viewbinding.homeViewpager.adapter = adapter
        adapter.notifyDataSetChanged()
        viewbinding.homeViewpager.currentItem = 0

        viewbinding.titleId.run {
            adjustForStatusBar()

            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            leftIconView.setImageResource(R.drawable.icon_back)
            setTitleText(R.string.wait_to_read_list)
            setIconOnClickListener(View.OnClickListener(this@DalvaRoActivity::onBackClick))
        }

        viewbinding.storeOnlineError.retryButton.setOnClickListener(this::onRetryClick)

        loadData()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onRetryClick(v: View) {
        loadData()
    }

    private fun loadData() {
        // Only the spinner is visible until onBodyLoaded runs, so stale lists stay hidden during a
        // reload.
        viewbinding.homeLoadingProgress.visibility = View.VISIBLE
        viewbinding.storeOnlineError.retryButton.visibility = View.GONE
        viewbinding.homeViewpager.visibility = View.GONE
        viewModel.read().observe(this, this::onBodyLoaded)
    }

    /**
     * A null body means the load failed: the spinner goes away and retry appears, while the pager
     * stays hidden from loadData. Otherwise, with count_per_day 3 and expire_time 7, those two
     * values fill the unlock tip in that order.
     */
    private fun onBodyLoaded(pBody: DalvaRoBody?) {
        viewbinding.homeLoadingProgress.visibility = View.GONE
        if (pBody == null) {
            viewbinding.storeOnlineError.retryButton.visibility = View.VISIBLE
        } else {
            viewbinding.tipText.text = String.format(
                APP.getString(R.string.delayed_unlock_tip), pBody.count_per_day, pBody.expire_time
            )

            // The waiting tab gets the list filtered by DalvaRoManager. A null list leaves
            // that tab as it was.
            pBody.wait_read_list?.let { list ->
                fragments[WAIT_READ_TAB]?.updateBooks(DalvaRoManager.getInstance().filterWaitReadList(list))
            }

            // The locked list is passed as is, so a null list clears that tab and shows its empty
            // tip.
            fragments[WAIT_LOCK_TAB]?.updateBooks(pBody.wait_lock_list)

            // The unfiltered list is checked, so the dot is cleared only when the body's list is
            // null or empty, not when filtering leaves nothing.
            if (pBody.wait_read_list.isNullOrEmpty()) {
                EventBusHelper.post(EventCleanDalvaRoDot())
            }

            viewbinding.appBarLayout.visibility = View.VISIBLE
            viewbinding.homeViewpager.visibility = View.VISIBLE
            // Stores the unfiltered lists and turns a null list into an empty one.
            DalvaRoManager.getInstance().saveBookLists(
                pBody.wait_read_list ?: ArrayList(),
                pBody.wait_lock_list ?: ArrayList()
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are ignored and the result code is not checked, so any return from a
        // book opened here reloads.
        when (requestCode) {
            REQUEST_CODE -> {
                loadData()
            }
        }
    }

}
