package feestate

import android.view.MotionEvent
import android.view.View
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewModel

/**
 * The state of the fee page shown in the reader: what its action button says and does, how its
 * texts are colored on the reading background, and which touches it keeps from page turning.
 */
interface FeeState {

    fun getStateCode(): Int

    fun getStatusText(): String

    fun getButtonText(): CharSequence

    fun onClick(page: ReadPage)

    fun bindViews(binding: ReaderOrderV3Binding, activityTxt: Activity_BookBrowser_TXT, viewModel: FeeViewModel<*>)

    fun bindColors(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<*>,
        backgroundColor: Int,
        textColor: Int,
        thirdLevelText: Int,
        secondLevelText: Int,
        firstLevelText: Int
    )

    fun onPageChanged(curPage: Int, total: Int)

    fun clear()

    fun onTouch(view: View, ev: MotionEvent)
}
