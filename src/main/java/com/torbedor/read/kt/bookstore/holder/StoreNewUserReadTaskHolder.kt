/*
 * Renders a store-list card for the new-user reading task. It scans a ReadTaskList to pick the
 * next task to show and to collect the steps whose reading time is met but whose reward is
 * unclaimed. The same scan styles one button as either a go-read or a claim action. The scan also
 * sets currentState and stepIds, which the click listener installed in bind reads later, so
 * bindReadTasks must run before any click is handled. A claim sends stepIds to NewSignRepository
 * and, on a success code, posts EventNewUserRefreshData; otherwise the click fetches a recommended
 * book sheet and opens ActivityRewardBookSheetRec.
 */
package com.torbedor.read.kt.bookstore.holder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.fragment.HomeNewWelfareFragment
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.model.NewUserReadTaskBean
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.rewards.recommandbooksheet.ActivityRewardBookSheetRec
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.StoreItemNewUserReadTaskBinding
import com.torbedor.read.kt.model.EventNewUserRefreshData
import com.torbedor.read.kt.model.RecBookSheetBody
import com.torbedor.read.kt.opt.readtime.ReadTaskInSign
import com.torbedor.read.kt.opt.readtime.ReadTaskList
import com.torbedor.read.kt.opt.readtime.ReadTaskReceivePrize
import com.torbedor.read.kt.statistic.model.BlockEventParam
import com.torbedor.read.kt.statistic.model.ClickFreqContent
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.statistic.model.PageEventParam
import com.torbedor.read.kt.statistic.model.StyleTypeToEventType
import com.torbedor.read.kt.view.readingprogress.ReadTaskProgressView
import api.NewSignRepository
import event.EventBusHelper
import li.StatisticsTracker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreNewUserReadTaskHolder(context: Context, val mBinding: StoreItemNewUserReadTaskBinding) : BaseRVHolder(context, mBinding.root) {

    val appContext: Context = context
    /**
     * Comma-joined step values of tasks that are finished but not yet received, e.g. "2,3"; null
     * means nothing is claimable, which makes requestReward return without a request.
     */
    private var stepIds: String? = null
    /**
     * Button states: idleTask means the button leads to reading, getTask means at least one
     * finished task awaits its reward; only bindReadTasks changes currentState.
     */
    private val idleTask = 0
    private val getTask = 1
    private var currentState = idleTask
    var pageTag = ""
    private val bookStoreUri = "native://bookstore"

    private fun bindReadTasks(readTaskList: ReadTaskList) {
        // Cleared first so steps from an earlier bind of this recycled holder do not carry into a
        // new claim request.
        stepIds = null
        val tasks = readTaskList.readList
        // A null or empty list hides the whole card, and the progress view is not updated.
        if (tasks.isNullOrEmpty()) {
            mBinding.root.visibility = View.GONE
            return
        }
        currentState = idleTask
        mBinding.root.visibility = View.VISIBLE
        // Starts hidden and in go-read style; it becomes visible only if some task is still
        // unreceived.
        mBinding.btnReadTimeGet.visibility = View.GONE
        mBinding.btnReadTimeGet.setText(R.string.welfare_to_read)
        mBinding.btnReadTimeGet.setBackgroundResource(R.drawable.shape_bg_btn_store_welfare_go)
        mBinding.btnReadTimeGet.setTextColor(APP.getColor(R.color.font_white))
        // Falls back to the last task, so the progress view scrolls to the end when every task is
        // already received.
        var showIndex = tasks.lastIndex
        var showTask: ReadTaskInSign? = null
        // Walks tasks in order until the first unfinished, unreceived one. Example: [received,
        // finished step 2, finished step 3, unfinished step 4] gives stepIds "2,3", currentState
        // getTask, showTask step 4 and showIndex 3; the button keeps the claim style because the
        // unfinished branch does not restyle once getTask is set.
        for (index in 0 until tasks.size) {
            // A null element in the list throws here.
            val task = tasks[index]!!
            if (!task.receiveStatus) {
                mBinding.btnReadTimeGet.visibility = View.VISIBLE
                // not finished
                if (!readTaskList.isFinished(task)) {
                    showIndex = index
                    showTask = task
                    if (currentState != getTask) {
                        currentState = idleTask
                        mBinding.btnReadTimeGet.setText(R.string.welfare_to_read)
                        mBinding.btnReadTimeGet.setBackgroundResource(R.drawable.shape_bg_btn_store_welfare_go)
                        mBinding.btnReadTimeGet.setTextColor(APP.getColor(R.color.font_white))
                    }
                    break
                }
                // finished
                if (currentState != getTask) {
                    mBinding.btnReadTimeGet.setText(R.string.welfare_get_text)
                    mBinding.btnReadTimeGet.setBackgroundResource(R.drawable.shape_bg_btn_round_white)
                    mBinding.btnReadTimeGet.setTextColor(APP.getColor(R.color.app_theme_color))
                }
                currentState = getTask

                stepIds = if (stepIds == null) {
                    "${task.step}"
                } else {
                    "$stepIds,${task.step}"
                }
            } else {
                tasks.lastIndex
            }
        }

        // With a next task, the label shows the minutes still missing, readTimeConfig minus the
        // user's minutes (e.g. 30 - 12 = 18); with none, it shows the minutes read so far.
        val nextTaskStr = showTask?.let {
            String.format(APP.getString(R.string.read_another_x_minutes), it.readTimeConfig - readTaskList.getUser_curr_min())
        } ?: String.format(APP.getString(R.string.read_x_minutes), readTaskList.getUser_curr_min())

        mBinding.tvReadTimeLabel.text = nextTaskStr

        // The reward line appears only when there is a next task to earn it from.
        if (showTask != null) {
            mBinding.tvReadTimeRewardLabel.visibility = View.VISIBLE
            mBinding.tvReadTimeRewardLabel.text = String.format(APP.getString(R.string.to_get_x_iVouchers), showTask.amount)
        } else {
            mBinding.tvReadTimeRewardLabel.visibility = View.GONE
        }

        // Deferred to the progress view's message queue, so adapter, values and scroll are applied
        // on a later UI-thread pass rather than during this bind.
        mBinding.pvReadTimeProgress.post {
            applyProgress(readTaskList, showIndex)
        }
    }

    private fun applyProgress(readTaskList: ReadTaskList, showIndex: Int) {
        // Adapter, current minutes and maximum are all set before refreshAdapter so the redraw
        // sees them; applyScroll comes last to bring showIndex into view.
        mBinding.pvReadTimeProgress.setAdapter(ReadTaskAdapter(appContext, readTaskList))
        mBinding.pvReadTimeProgress.setTimeProgress(readTaskList.getUser_curr_min())
        mBinding.pvReadTimeProgress.setTimeMax(readTaskList.getMax_curr_min())
        mBinding.pvReadTimeProgress.refreshAdapter()
        mBinding.pvReadTimeProgress.applyScroll(showIndex)
    }

    /**
     * Read-only view of a ReadTaskList for ReadTaskProgressView: each position is a task index,
     * active means its reading time is met and checked means its reward was received. getItem and
     * getCount dereference readList with !!, so the list must be non-null; bindReadTasks reaches
     * applyProgress only after confirming it is non-empty.
     */
    class ReadTaskAdapter(var context: Context, val read_welfare_get: ReadTaskList) : ReadTaskProgressView.Adapter() {


        override fun getItem(position: Int): ReadTaskInSign {
            return read_welfare_get.readList!![position]!!
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun isActive(position: Int): Boolean {
            return read_welfare_get.isFinished(position)
        }

        override fun isChecked(position: Int): Boolean {
            return read_welfare_get.isRewarded(position)
        }

        override fun getTimeAt(position: Int): Int {
            return read_welfare_get.getTimeQuota(position)
        }

        override fun getCount(): Int {
            return read_welfare_get.readList!!.size
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            return null
        }
    }

    /**
     * Only a non-null readTaskList binds; otherwise the views and any earlier click listener stay
     * as they were.
     */
    fun bind(item: NewUserReadTaskBean, localPage: PageEventParam?, fromPageParam: FromPageParam?, position: Int) {
        item.readTaskList?.let { readTaskList ->
            bindReadTasks(readTaskList)
            (mBinding.clHeaderReadTime.setOnClickListener {
                // currentState is read at click time, so it reflects the latest bindReadTasks, not
                // the state when the listener was created.
                if (currentState == getTask) {
                    // request
                    requestReward(readTaskList)

                    // Click tracking records the block position and rank, today's minutes from
                    // readTimeNow, and the action "get".
                    StatisticsTracker.track(
                        ClickFreqContent.getClickFreqContent(localPage, BlockEventParam(item.mRankID, position, StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + item.mRankName),
                            fromPageParam,
                            ContentParam("今日已阅读${readTaskList.readTimeNow}分钟", 0, "get", "task")))
                } else {
                    // Fetches the recommended book sheet; the book sheet screen opens once
                    // HomeNewWelfareFragment reports it loaded.
                    HomeNewWelfareFragment.fetchRecBook(object : HomeNewWelfareFragment.RecBookCallback {
                        override fun onRecBookLoaded(body: RecBookSheetBody?) {
                            // Prefers the holder's own context when it is an Activity, else the
                            // app's current activity; with neither, nothing is opened.
                            val activity = if (appContext is Activity) appContext else APP.getCurrActivity()
                            if (activity != null) {
                                val intent = Intent(activity, ActivityRewardBookSheetRec::class.java)
                                activity.startActivity(intent)
                                Util.overridePendingTransition(activity)
                            }
                        }

                        override fun onRecBookFailed() {

                        }
                    })

                    // Same tracking as the claim branch, but with the action "go".
                    StatisticsTracker.track(
                        ClickFreqContent.getClickFreqContent(localPage, BlockEventParam(item.mRankID, position, StyleTypeToEventType(item.mRankType),
                            StyleTypeToEventType(item.mRankType) + "-" + item.mRankName),
                            fromPageParam,
                            ContentParam("今日已阅读${readTaskList.readTimeNow}分钟", 0, "go", "task")))
                }
            })
        }

    }

    private fun requestReward(readTaskList: ReadTaskList?) {

        // Without claimable steps or a list, no request is sent.
        if (stepIds == null || readTaskList == null) {
            return
        }

        val api = NewSignRepository()
        // One call claims every ready step: actId plus the comma-joined steps, e.g. "2,3".
        val call = api.receiveReadTaskPrize(readTaskList.actId, "${stepIds}")
        call?.enqueue(object : Callback<Result<ReadTaskReceivePrize>> {
            override fun onFailure(call: Call<Result<ReadTaskReceivePrize>>, t: Throwable) {
                // A cancelled call stays silent; any other failure shows the failure toast.
                if (!call.isCanceled) {
                    showRewardFailure()
                }
            }

            override fun onResponse(call: Call<Result<ReadTaskReceivePrize>>, response: Response<Result<ReadTaskReceivePrize>>) {
                val result = response.body()
                // Success needs a non-null body that reports isOk and whose first component equals
                // 1; only then is EventNewUserRefreshData posted for listeners to reload new-user
                // data. Every other outcome shows the failure toast.
                if (result != null && result.isOk()) {
                    if (result.body!!.component1() == 1) {
                        // refresh new-user data
                        EventBusHelper.post(EventNewUserRefreshData())
                    } else {
                        showRewardFailure()
                    }
                } else {
                    showRewardFailure()
                }
            }
        })
    }

    fun showRewardFailure() {
        // Dismisses any progress dialog shown through APP before the toast appears.
        APP.hideProgressDialog()
        APP.showToast(R.string.mission_detail_gift_reward_failure)
    }

    companion object {
        fun create(context: Context, parent: ViewGroup, localPage: PageEventParam?, fromPageParam: FromPageParam?): StoreNewUserReadTaskHolder {
            // Inflated against parent for layout params but not attached; the RecyclerView
            // attaches the item view itself.
            val binding = StoreItemNewUserReadTaskBinding.inflate(LayoutInflater.from(context), parent, false)
            return StoreNewUserReadTaskHolder(context, binding)
        }
    }
}
