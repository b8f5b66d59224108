package order

import androidx.lifecycle.lifecycleScope
import api.FeeRepository
import app.reader.book.BookInfo2
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.Util
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import kotlinx.coroutines.launch
import na.AutoOrderManager
import statistic.TechEventLog

/**
 * 阅读器的收费助手（activityTxt.novelHelper）：收费页把自动购买开关、要购买的章节和优惠券 key
 * 交给它保存，并由它向服务器订购章节，订购成功后重新加载当前章节。
 */
class FeeHtmlHelper(private val activityTxt: Activity_BookBrowser_TXT) {

    /** 正在购买的章节 id，0 表示没有 */
    private var buyChapterId: Int = 0

    /** 批量购买时选中的档位，单章购买时为 null */
    private var buyItem: BatchBuyItem? = null

    /** 购买时使用的优惠券 key，章节下载请求取用一次后清空 */
    var couponKey: String = ""

    /** 当前书籍的文件信息，只用于取扩展名上报 */
    val bookFile: BookInfo2?
        get() = getBookInfo()

    private fun getBookId(): String {
        val item = activityTxt.book?.bookItem ?: return ""
        return item.mBookID.toString()
    }

    /**
     * 本书是否自动购买下一章（书籍记录的 mAutoOrder），没有选择过（-1）或没有记录时默认自动购买
     */
    fun isAutoBuy(): Boolean {
        val item = DBAdapter.getInstance().queryBookID(Util.parseInt(getBookId()))
        if (item == null || item.mAutoOrder == -1) {
            return true
        }
        return item.mAutoOrder == 1
    }

    /**
     * 收费页的自动购买开关改变时保存到本书
     */
    fun onAutoBuyChanged(autoBuy: Boolean) {
        AutoOrderManager.updateAutoOrder(Util.parseInt(getBookId()), autoBuy)
    }

    /**
     * 收费页按钮点击上报：按钮文字和当前收费状态（状态码、状态文字）
     */
    fun logClick(text: String, state: Int = 0, stateText: String = "") {
        TechEventLog.info(
            "read", "fee_page_click", mapOf(
                "b" to getBookId(),
                "c" to buyChapterId.toString(),
                "button" to text,
                "state" to state.toString(),
                "stateText" to stateText
            )
        )
    }

    /**
     * 记下要购买的章节（批量购买时还有选中的档位），付款完成后据此完成本章的购买
     */
    fun buyChapter(chapterId: Int, item: BatchBuyItem?) {
        buyChapterId = chapterId
        buyItem = item
    }

    /**
     * 购买时的支付信息：本章使用的优惠券 key，没有时为空字符串
     */
    fun onBuy(payInfo: String?) {
        couponKey = payInfo ?: ""
    }

    /**
     * id 是否是正在购买的章节
     */
    fun isCurrentOrder(id: Int): Boolean {
        return buyChapterId != 0 && buyChapterId == id
    }

    /**
     * 订购 chapterId 这一章（wholeBook 为 true 时订购整本），成功后重新加载当前章节，失败时提示服务器的信息
     */
    fun requestOrder(book: BookItem?, chapterId: Int, wholeBook: Boolean, couponKey: String?, feeResult: FeeResultBean) {
        val bookId = feeResult.fee_info?.book_id ?: book?.mBookID?.toString() ?: return
        buyChapter(chapterId, buyItem)
        onBuy(couponKey)
        val repository = FeeRepository()
        activityTxt.lifecycleScope.launch {
            val result = try {
                if (wholeBook) {
                    repository.buyBook(bookId, chapterId.toString())
                } else {
                    repository.buyChapters(bookId, chapterId.toString(), buyItem?.chapterCount ?: 1, "")
                }
            } catch (e: Exception) {
                null
            }
            if (result != null && result.isOk) {
                activityTxt.refreshStory()
            } else if (result != null && !result.msg.isNullOrEmpty()) {
                APP.showToast(result.msg)
            }
        }
    }

    /**
     * 当前书籍的基本信息（书名、扩展名），没有打开书籍时为 null
     */
    fun getBookInfo(): BookInfo2? {
        val item = activityTxt.book?.bookItem ?: return null
        val info = BookInfo2()
        info.bookId = item.mBookID.toString()
        info.bookName = item.mName
        info.fileExt = FILE.getExt(item.mFile)
        return info
    }
}
