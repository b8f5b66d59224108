/*
 * Shows the reading-time task badge in the reader's corner: a step icon, a progress bar and a
 * mm:ss countdown, and opens the welfare page on click. onUpdate hands a ReadTimeTask to bindTask,
 * which caches it, seeds countDown and either starts a StepTimer or draws a static state. The
 * timer ticks into updateCountdown while active is true and, on finish, marks the task finished
 * and unblocks the reader. onResume and onPause start and stop the timer, and countDown carries
 * the remaining seconds across pauses.
 */
package rightcorner

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BrowserTxtBinding
import com.torbedor.read.kt.opt.readtime.ReadTimeTask
import com.torbedor.read.kt.statistic.model.ClickReadTaskContent
import com.torbedor.read.kt.statistic.model.EnterBookDetailEventModel
import com.torbedor.read.kt.statistic.model.EnterBookDetailPage
import com.torbedor.read.kt.statistic.model.EnterReadPage
import com.torbedor.read.kt.statistic.model.GetReadTaskContent
import corner.CornerActivityWidget
import helper.ClickHelper
import helper.ColorHelper
import li.StatisticsTracker
import util.DensityUtil
import util.ViewUtil

/**
 * 阅读时长任务
 */
class ReadTimeTaskView(activity: Activity_BookBrowser_TXT, binding: BrowserTxtBinding) :
    CornerActivityWidget(activity, binding) {


    private var timer: StepTimer? = null
    private var readTask: ReadTimeTask? = null
    /**
     * Remaining seconds of the current stage; startTimer restarts from this value, so a resumed
     * timer continues from the last tick.
     */
    var countDown = 0

    /**
     * Gates tick updates; onPause sets it false and onResume sets it true.
     */
    var active: Boolean = true


    init {
        binding.readTime.root.setOnClickListener {
            // Debounces repeated taps before tracking and navigation.
            if (ClickHelper.isFastClick()) return@setOnClickListener
            readTask?.let {
                // The page key depends on whether the book-detail dialog is showing over the
                // reader.
                StatisticsTracker.track(
                    ClickReadTaskContent(
                        mPage.bookId.toString(), it, if (mPage.dialogController.isShowing())
                            EnterBookDetailPage.s_page_arrive_key
                        else
                            EnterReadPage.s_page_arrive_key
                    )
                )
            }
            // TTS is stopped before leaving for the welfare page.
            mPage?.stopTTS()
            val intent = Intent(mPage, ActivityWelfare::class.java)
            mPage.startActivity(intent)
            Util.overridePendingTransition(mPage, R.anim.push_left_in, R.anim.push_left_out)
        }
    }

    /**
     * 更新相关UI界面
     */
    private fun updateCountdown(second: Int) {
        // The badge is only forced visible for a positive count; countDown is stored even at zero.
        if (second > 0) {
            val root = mBinding.readTime.root
            if (root.visibility != View.VISIBLE) root.visibility = View.VISIBLE
        }
        countDown = second
        // Without a task there is no configured duration to compute progress from.
        if (readTask != null) {
            updateProgress(countDown)
            updateTimerText(countDown)
        }
    }

    /**
     * 获取当前阶段对应的图标
     */
    private fun stepDrawable(): Drawable? {
        // Steps 1 to 3 get their own icon; any other step, including a null task, uses the step-4
        // image.
        val drawableResId = when (readTask?.step) {
            1 -> R.drawable.ic_readtime_task_step_1
            2 -> R.drawable.ic_readtime_task_step_2
            3 -> R.drawable.ic_readtime_task_step_3
            else -> R.drawable.readtime_task_step_4
        }
        @DrawableRes var drawableRes = drawableResId
        // Android 5.0 及以下使用另一套图片
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) drawableRes = when (readTask?.step) {
            1 -> R.drawable.readtime_task_step_1
            2 -> R.drawable.readtime_task_step_2
            3 -> R.drawable.readtime_task_step_3
            else -> R.drawable.readtime_task_step_4
        }
        // mutate gives this drawable its own state, so the night-mode alpha does not change other
        // users of the same resource; 127 is about half of the full 255.
        val drawable = ContextCompat.getDrawable(mPage, drawableRes)?.mutate()
        if (isNightMode() && drawable != null) drawable.alpha = 127
        return drawable
    }

    /**
     * 倒计时结束，任务完成
     */
    private fun markFinished() {
        // Called from StepTimer.onFinish even when active is false.
        readTask?.isFinished = true
        mPage.readViewModel.setBlocked(false)
    }

    /**
     * Clearing the reference lets startTimer build a fresh timer each time.
     */
    private fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    private fun updateProgress(second: Int) {
        val step = readTask?: return
        // Fraction of the stage already read: with readTimeConfigSec 300 and 120 seconds left,
        // progress is 180/300 = 0.6.
        mBinding.readTime.progressView.progress = (step.readTimeConfigSec - second).toFloat() / step.readTimeConfigSec
    }

    private fun updateTimerText(second: Int) {
        val step= readTask ?: return
        // m is the leftover seconds and h the whole minutes: 125 seconds gives h 2, m 5 and the
        // text 02:05.
        val m = second % 60
        val h = second / 60L
        val formatS = "%02d:%02d".format(h, m)
        val timerText = APP.getString(R.string.read_time_task_read) + " " + formatS
        // 根据文案宽度显示位置
        val isShort =
            mBinding.readTime.countDownTimeStartA.paint.measureText(timerText) > DensityUtil.dp2px(50) - 1
        mBinding.readTime.apply {
            if (isShort) {
                countDownTimeEndA.visibility = View.VISIBLE
                countDownTimeEndA.text = timerText
                countDownTimeStartA.visibility = View.GONE
                countDownTimeStartA.text = ""
            } else {
                countDownTimeStartA.visibility = View.VISIBLE
                countDownTimeStartA.text = timerText
                countDownTimeEndA.visibility = View.GONE
                countDownTimeEndA.text = ""
            }
        }
        mBinding.readTime.progressView.progress =
            (step.readTimeConfigSec - second).toFloat() / step.readTimeConfigSec
    }

    private fun reportReadTaskRead() {
        // Nothing is reported before a task is bound.
        readTask?.let {
            StatisticsTracker.track(
                GetReadTaskContent(
                mPage.bookId.toString(), it, if (mPage.dialogController.isShowing())
                        EnterBookDetailEventModel.s_page_arrive_key
                    else
                        EnterReadPage.s_page_arrive_key
            ))
        }
    }

    fun startTimer() {
        cancelTimer()
        // countDown is in seconds; the timer ticks every 500 ms, twice per second.
        timer = StepTimer(this, 1000L * countDown, 500L)
        timer?.start()
    }

    override fun onBind() {
        refreshView()
        mBinding.readTime.root.postInvalidate()
    }

    override fun onResume() {
        // The timer is not restarted while the book-detail dialog or a pending task is up, and
        // active then stays false from onPause.
        if (!mPage.dialogController.isShowing() && !mPage.hasPendingTask) {
            active = true
            startTimer()
            reportReadTaskRead()
        }
    }

    override fun onPause() {
        active = false
        cancelTimer()
    }

    override fun onHide() {
        mBinding.readTime.root.visibility = View.GONE
        timer?.cancel()
    }

    fun refreshView() {
        mBinding.readTime.also {
            ViewUtil.setCornerRadius(it.root, DensityUtil.dp2px(18))
            it.stepIcon.setImageDrawable(stepDrawable())
            it.progressView.setColorBg(APP.getColor(R.color.color_40FFB933))
            it.progressView.setColorProgress(APP.getColor(R.color.color_D8FFB933))
            it.countDownTimeStartA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))
            it.countDownTimeEndA.setTextColor(ConfigMgr.getInstance().readConfig.getFontColorWithTrans(0.8f))
            if (isNightMode()) {
                // In night mode the mask color is built from the reader text color as a hex string
                // combined with the alpha "50".
                val textColor = Integer.toHexString(ConfigMgr.getInstance().textColor)
                val color = ColorHelper.withAlpha(textColor, "50")
                it.progressView.setColorMask(color)
            } else {
                it.progressView.clearColorMask()
            }
        }
    }

    override fun getType(): Int {
        return 1
    }

    override fun showTipPopup(): Boolean {
        // The tip popup appears at most once, per ReadTaskManager's flag, and only after a task is
        // bound.
        val task = readTask?: return false
        if (ReadTaskManager.hasShownTip()) return false
        ReadTaskManager.markTipShown()
        // The popup receives the current remaining seconds and the task.
        val dialog_path = ReadTaskTipPopup(mPage, countDown, task)
        dialog_path.setPageKey(
            if (mPage.dialogController.isShowing()) EnterBookDetailPage.s_page_arrive_key
            else EnterReadPage.s_page_arrive_key
        )
        val mPageView = mBinding.root
        dialog_path.showAtLocation(mPageView, Gravity.CENTER, 0, 0)
        // Returning true tells the caller that a popup was shown.
        return true
    }

    override fun onUpdate(info: ReadPageRightCornerActivityType) {
        val data = info.data
        // Payloads other than ReadTimeTask are ignored.
        if (data is ReadTimeTask) {
            bindTask(data)
            val root = mBinding.readTime.root
            root.visibility = View.VISIBLE
            reportReadTaskRead()
            // 重置倒计时图片
            refreshView()
        }
    }

    override fun onDestroy() {
        cancelTimer()
    }


    /**
     * Countdown timer that holds its view and forwards the remaining whole seconds on each tick.
     */
    class StepTimer(
        val task: ReadTimeTaskView,
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if (task.active) {
                // Integer division truncates: 1499 ms left shows as 1 second.
                val countDownSec = (millisUntilFinished / 1000).toInt()
                task.updateCountdown(countDownSec)
            }
        }

        override fun onFinish() {
            // Finishing is not gated by active.
            task.markFinished()
        }
    }

    private fun bindTask(task: ReadTimeTask?) {
        readTask = task
        // Stops the old timer before countDown is replaced.
        timer?.cancel()
        mBinding.readTime.root.run {
            if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
            countDown = task?.countDown ?: 0
            // onBind restyles the badge through refreshView, so the icon matches the new step.
            onBind()
            // The timer runs only when active is true and no book-detail dialog is showing;
            // otherwise progress and text are drawn once for the new countdown.
            if (this@ReadTimeTaskView.active && !mPage.dialogController.isShowing()) {
                startTimer()
            } else {
                updateProgress(countDown)
                updateTimerText(countDown)
            }
        }
    }
}
