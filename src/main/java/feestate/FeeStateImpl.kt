package feestate

import android.view.MotionEvent
import android.view.View
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT
import com.torbedor.read.R
import com.torbedor.read.databinding.ReaderOrderV3Binding
import com.torbedor.read.kt.read.order.view.FeeViewInRead
import com.torbedor.read.kt.read.order.view.FeeViewModel

/**
 * The fee page's state: "buy" (code 1) while the balance covers the chapter's price, "recharge"
 * (code 2) when it does not, and 0 until the page's views are bound.
 */
class FeeStateImpl : FeeState {

    private var binding: ReaderOrderV3Binding? = null
    private var activityTxt: Activity_BookBrowser_TXT? = null
    private var viewModel: FeeViewModel<*>? = null
    private var curPage: Int = 0
    private var total: Int = 0

    override fun getStateCode(): Int {
        val model = viewModel ?: return 0
        return if (model.isBalanceEnough()) 1 else 2
    }

    override fun getStatusText(): String {
        return when (getStateCode()) {
            1 -> "buy"
            2 -> "recharge"
            else -> ""
        }
    }

    override fun getButtonText(): CharSequence {
        return if (getStateCode() == 2) APP.getString(R.string.fee_recharge) else APP.getString(R.string.fee_buy)
    }

    /**
     * Reports the action button's click: button 1 buys with the balance, button 2 recharges first.
     */
    override fun onClick(page: ReadPage) {
        (page as? FeeViewInRead)?.reportClickBlock(if (getStateCode() == 2) 2 else 1)
    }

    override fun bindViews(binding: ReaderOrderV3Binding, activityTxt: Activity_BookBrowser_TXT, viewModel: FeeViewModel<*>) {
        this.binding = binding
        this.activityTxt = activityTxt
        this.viewModel = viewModel
    }

    /**
     * The prices take the page's text color, the balance and auto-buy texts the second level, the
     * struck-through price and coupon the third level, and the divider the first level.
     */
    override fun bindColors(
        binding: ReaderOrderV3Binding,
        viewModel: FeeViewModel<*>,
        backgroundColor: Int,
        textColor: Int,
        thirdLevelText: Int,
        secondLevelText: Int,
        firstLevelText: Int
    ) {
        binding.tvPrice.setTextColor(textColor)
        binding.tvPriceValue.setTextColor(textColor)
        binding.tvChargeTitle.setTextColor(textColor)
        binding.tvBalance.setTextColor(secondLevelText)
        binding.tvBalanceCoins.setTextColor(secondLevelText)
        binding.tvBalanceIvouchers.setTextColor(secondLevelText)
        binding.tvAutoBuy.setTextColor(secondLevelText)
        binding.tvDeletePrice.setTextColor(thirdLevelText)
        binding.tvCoupon.setTextColor(thirdLevelText)
        binding.vSplit.setBackgroundColor(firstLevelText)
    }

    override fun onPageChanged(curPage: Int, total: Int) {
        this.curPage = curPage
        this.total = total
    }

    override fun clear() {
        binding = null
        activityTxt = null
        viewModel = null
    }

    /**
     * A touch that starts on the fee page stays with it: the reader does not turn the page under
     * the user's finger until the touch ends.
     */
    override fun onTouch(view: View, ev: MotionEvent) {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> view.parent?.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.parent?.requestDisallowInterceptTouchEvent(false)
        }
    }
}
