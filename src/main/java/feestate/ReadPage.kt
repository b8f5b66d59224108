package feestate

import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import fee.FeeState as ReadOrder

/**
 * A page that the reader shows in place of a chapter's text (the fee page of a paid chapter):
 * it knows its book, chapter and order, and follows the reader's page turns.
 */
interface ReadPage {

    val activityTxt: Activity_BookBrowser_TXT

    fun getBookId(): String?

    fun setBookId(bookId: String?)

    fun getChapterId(): Int

    fun setChapterId(chapterId: Int)

    fun getReadOrder(): ReadOrder?

    fun setReadOrder(readOrder: ReadOrder?)

    fun getPageType(): Int

    fun getView(): View

    fun onPageChanged(curPage: Int, total: Int)

    fun clear()

    fun refresh()
}
