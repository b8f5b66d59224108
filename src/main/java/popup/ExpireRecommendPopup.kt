/*
 * Shows a full-screen recommendation popup for one RecommendBook, filling its views from the
 * book's fields and wiring close, start-reading and add-to-shelf taps. All setup happens during
 * construction: init sets the window options, binds listeners (which reads the book's database
 * record once) and then fills the content. Close and start-reading taps record a
 * ClickRecommendBookEventModel through StatisticsTracker, notify the optional Listener and
 * dismiss. The shelf icon instead updates shelf state through DBAdapter or an EventBus event, and
 * may start a download through BookStoreDownloader or queue a file path built by bookFilePath.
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
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.BookStoreDownloader
import com.torbedor.iReader.nativeBookStore.model.RecommendBook
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.Util
import com.torbedor.iReader.ui.extension.pop.BasePopupWindow
import com.torbedor.read.R
import com.torbedor.read.databinding.DialogExpireRecommendBinding
import com.torbedor.read.kt.model.EventUpdateBookOnShelfStatus
import com.torbedor.read.kt.statistic.model.ClickRecommendBookEventModel
import app.reader.download.DownloadManager
import java.io.File
import java.io.IOException
import event.EventBusHelper
import app.bookstore.ImageUtil
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker
import app.reader.ui.ToastHelper

/**
 * The binding is inflated without a parent so that init can install its root as the popup's
 * content; the activity is also kept in a public var.
 */
class ExpireRecommendPopup(
    context: Activity,
    private val recommendBook: RecommendBook,
) : BasePopupWindow() {
    var activity: Activity = context
    val binding = DialogExpireRecommendBinding.inflate(context.layoutInflater, null, false)

    interface Listener {
        fun onClose()
        fun onStartReading()
    }

    private var listener: Listener? = null

    /**
     * Set to true at the end of init, before any showAtLocation call, so it reflects construction
     * rather than whether the popup is visible.
     */
    var shown = false

    init {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isClippingEnabled = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#66000000")))
        bindListeners(activity)
        bindContent()
        shown = true
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Only forwards to the base class; unlike ExpireRetentionPopup, showing this popup records no
     * impression event.
     */
    override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Reads only recommendBook; the button label comes from the start_reading resource rather than
     * from the book.
     */
    private fun bindContent() {
        val book = recommendBook
        binding.btnBrowser.text = APP.getString(R.string.start_reading)
        ImageUtil.loadImage(binding.bookImage, book.pic)
        binding.tvTitle.text = book.recommendTitle
        binding.tvName.text = book.bookName
        binding.bookText.text = book.recommendContent
    }

    private fun bindListeners(activity: Context) {
        // Shares the close handling with the outer layout, including the same tracking event.
        binding.imageClose.setOnClickListener {
            StatisticsTracker.track(
                ClickRecommendBookEventModel(recommendBook.bookId, "close", "reading")
            )
            listener?.onClose()
            dismiss()
        }

        // One shared handler, so the button, text, title, name and cover all start reading the
        // same way.
        val onTrialReadClick = {
            startReading()
        }

        binding.layout.setOnClickListener {
            StatisticsTracker.track(
                ClickRecommendBookEventModel(recommendBook.bookId, "close", "reading")
            )
            listener?.onClose()
            dismiss()
        }
        // An empty listener makes bookLayout clickable, so taps on it are consumed there and
        // neither close nor track.
        binding.bookLayout.setOnClickListener {
        }
        binding.btnBrowser.setOnClickListener { onTrialReadClick() }
        binding.bookText.setOnClickListener { onTrialReadClick() }
        binding.tvTitle.setOnClickListener { onTrialReadClick() }
        binding.tvName.setOnClickListener { onTrialReadClick() }
        binding.bookImage.setOnClickListener { onTrialReadClick() }

        // Read once while the listeners are bound; the ivRecommend handler keeps using this
        // snapshot. A stored mAddToShelf of 0 is shown as already on the shelf.
        var bookItem: BookItem? =
            DBAdapter.getInstance().queryBookID(Util.parseInt(recommendBook.bookId))
        if (bookItem != null && bookItem.mAddToShelf == 0) {
            binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
        }
        binding.ivRecommend.setOnClickListener {
            var book = bookItem
            // With no record, isOnShelf queries the database again, and a true result triggers
            // tryDownloadBook with 0 and an empty string as the last arguments. The shelf event,
            // icon change, tracking and toast then follow whatever isOnShelf returned.
            if (book == null) {
                if (isOnShelf(recommendBook.bookId.toInt())) {
                    BookStoreDownloader.getInstance().tryDownloadBook(
                        recommendBook.bookId.toString(),
                        recommendBook.bookName,
                        recommendBook.type,
                        0,
                        ""
                    )
                }
                EventBusHelper.post(EventUpdateBookOnShelfStatus(true))
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                StatisticsTracker.track(
                    ClickRecommendBookEventModel(recommendBook.bookId, "addtoshelf", "reading")
                )
                ToastHelper.show(APP.getString(R.string.added_to_bookshelf))
            } else if (book.mAddToShelf != 0) {
                // The record exists but mAddToShelf is nonzero, so it is set to 0 in memory and
                // then persisted with updateBookAddShelf. A record already at 0 matches neither
                // branch, so a tap then does nothing.
                book.mAddToShelf = 0
                binding.ivRecommend.setImageResource(R.drawable.recommend_added_bookshelf)
                DBAdapter.getInstance().updateBookAddShelf(bookItem)
                StatisticsTracker.track(
                    ClickRecommendBookEventModel(recommendBook.bookId, "addtoshelf", "reading")
                )
                ToastHelper.show(APP.getString(R.string.added_to_bookshelf))
            }
        }

    }

    private fun startReading() {
        StatisticsTracker.track(
            ClickRecommendBookEventModel(recommendBook.bookId, "startreading", "reading")
        )
        UrlRouter.fromTrialRead.set(false)
        val isOnShelf = DBAdapter.getInstance().isBookOnShelf(recommendBook.bookId.toInt())
        UrlRouter.openUrl(
            "native://trialread?id=${recommendBook.bookId}&requestCode=12290${if (isOnShelf) "" else "&chapterid=1"}",
            "strongly_recommend"
        )
        listener?.onStartReading()
        dismiss()
    }

    /**
     * Joins the books directory, bookName and an extension (.ebk3 for type 0, .epub for any other
     * type). The result is returned only if its canonical form lies strictly inside the canonical
     * books directory. A bookName starting with ../ resolves outside it and yields an empty
     * string, as does an IOException while resolving.
     */
    private fun bookFilePath(): String {
        val book = recommendBook ?: return ""
        var result = PATH.getBooksDir() + book.bookName
        result += if (book.type == 0) ".ebk3" else ".epub"
        return try {
            val base = File(PATH.getBooksDir()).canonicalFile
            val target = File(result).canonicalFile
            if (target.path.startsWith(base.path + File.separator)) result else ""
        } catch (e: IOException) {
            ""
        }
    }


    // A book missing from the database yields true after its file path is handed to DownloadManager.
    private fun isOnShelf(id: Int): Boolean {
        // The path always belongs to recommendBook, whatever id is passed in.
        val path = bookFilePath()
        val book: BookItem? = DBAdapter.getInstance().queryBookID(id)
        // An existing record gives true when mAddToShelf is nonzero. Null means no record, and
        // only then is the path queued, provided bookFilePath returned a non-empty string.
        var onShelf: Boolean? = book?.let { it.mAddToShelf != 0 }
        if (onShelf == null) {
            if (path.isNotEmpty()) {
                DownloadManager.getInstance().queueTask(path)
            }
            onShelf = true
        }
        return onShelf
    }
}
