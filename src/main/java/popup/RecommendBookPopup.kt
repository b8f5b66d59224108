/*
 * Shows a full-screen recommendation card for one book: cover, title, name and a blurb whose line
 * count is capped to fit the screen. All content is bound during construction. A tap on the cover,
 * title, name, blurb or start button goes through openTrialRead, which opens the book's trial
 * reader, notifies the listener, logs a start-reading click and dismisses. The close icon and
 * rootView both log a close click, notify the listener and dismiss, and taps on contentLayout are
 * consumed.
 */
package popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogHomePageRecommendBinding
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel
import app.bookstore.ImageUtil
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker

internal class RecommendBookPopup(
    context: Activity,
    private val recommendBook: RecommendBook
) : BasePopupWindow() {

    var activity: Activity = context
    /**
     * Becomes true as the last step of init, after all binding is done.
     */
    var ready: Boolean = false

    val binding = DialogHomePageRecommendBinding.inflate(context.layoutInflater, null, false)

    var listener: Listener? = null

    interface Listener {
        fun onStartReading()
        fun onClose()
    }

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindContent(activity)
        bindData()
        ready = true
    }

    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    private fun bindData() = recommendBook.apply {
        binding.startButton.text = APP.getString(R.string.start_reading)
        ImageUtil.loadImage(binding.bookImage, this@RecommendBookPopup.recommendBook.pic)
        binding.titleText.text = this@RecommendBookPopup.recommendBook.recommendTitle
        binding.nameText.text = this@RecommendBookPopup.recommendBook.bookName
        binding.bookText.text = this@RecommendBookPopup.recommendBook.recommendContent
        // Measured with no width or height limit, so measuredHeight covers the whole blurb before
        // any cap. Dividing it by lineCount gives the height per line used below.
        binding.bookText.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // 按屏幕剩余高度限制推荐语的行数
        val textHeight = binding.bookText.measuredHeight
        // Vertical pixels left for the blurb: the screen height minus 372dp, converted to pixels,
        // for the rest of the card.
        val maxHeight =
            (DeviceInfor.DisplayHeight() - Util.dipToPixel(APP.getAppContext(), 372))
        // Uses integer maths. For example, a 2000px screen minus 372dp as 1116px at density 3
        // leaves 884px, and a 300px blurb of 5 lines then allows 884 * 5 / 300 = 14 lines.
        val maxLines = maxHeight * binding.bookText.lineCount / textHeight
        binding.bookText.maxLines = maxLines
    }

    private fun openTrialRead() {
        UrlRouter.locked.set(false)
        val isOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        UrlRouter.open(
            "native://trialread?id=" + recommendBook.bookId + (if (isOnShelf) "" else "&chapterid=1"),
            "strongly_recommend"
        )
        // The listener hears of the start before the click is logged and the popup is dismissed.
        listener?.onStartReading()
        StatisticsTracker.track(ClickRecommendBookEventModel(recommendBook.bookId, "startreading", "freq"))
        dismiss()
    }

    private fun bindContent(context: Context) = binding.apply {
        // rootView and closeImage lead to handlers with identical bodies, and both log the same
        // close event.
        rootView.setOnClickListener { onCloseClickAlt(this@RecommendBookPopup, it) }
        // Consumes taps on contentLayout so that they trigger no other handler.
        contentLayout.setOnClickListener { noop(it) }
        closeImage.setOnClickListener { onCloseClick(this@RecommendBookPopup, it) }
        startButton.setOnClickListener { onStartReadingClick(this@RecommendBookPopup, it) }
        titleText.setOnClickListener { onTitleClick(this@RecommendBookPopup, it) }
        nameText.setOnClickListener { onBookNameClick(this@RecommendBookPopup, it) }
        bookText.setOnClickListener { onContentClick(this@RecommendBookPopup, it) }
        bookImage.setOnClickListener { onCoverClick(this@RecommendBookPopup, it) }
    }

    companion object {

        @JvmStatic
        private fun onCoverClick(popup: RecommendBookPopup, view: View) {
            popup.openTrialRead()
        }

        @JvmStatic
        private fun onStartReadingClick(popup: RecommendBookPopup, view: View) {
            popup.openTrialRead()
        }

        @JvmStatic
        private fun onCloseClick(popup: RecommendBookPopup, view: View) {
            StatisticsTracker.track(
                ClickRecommendBookEventModel(
                    popup.recommendBook.bookId,
                    "close",
                    "freq"
                )
            )
            popup.listener?.onClose()
            popup.dismiss()
        }

        @JvmStatic
        private fun onCloseClickAlt(popup: RecommendBookPopup, view: View) {
            StatisticsTracker.track(
                ClickRecommendBookEventModel(
                    popup.recommendBook.bookId,
                    "close",
                    "freq"
                )
            )
            popup.listener?.onClose()
            popup.dismiss()
        }

        @JvmStatic
        private fun onTitleClick(popup: RecommendBookPopup, view: View) {
            popup.openTrialRead()
        }

        @JvmStatic
        private fun onBookNameClick(popup: RecommendBookPopup, view: View) {
            popup.openTrialRead()
        }

        @JvmStatic
        private fun onContentClick(popup: RecommendBookPopup, view: View) {
            popup.openTrialRead()
        }

        @JvmStatic
        private fun noop(view: View) {
            // 拦截外部点击。
        }

    }

}
