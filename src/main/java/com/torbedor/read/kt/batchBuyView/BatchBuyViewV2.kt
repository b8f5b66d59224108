/*
 * Shows a panel for buying chapters in batches. showDiscounts places one selectable tile per
 * DiscountInfo into a ConstraintLayout Flow and picks a tile to start with. Each time a tile is
 * chosen, showFeeResult fills in the price, the struck-through price, the balances and the coupon.
 * The chosen tile and its DiscountInfo stay in selectedItemView and selectedDiscount between
 * calls, so a later list can select the same batch again. The action button either opens
 * RechargeDialog or saves the auto-buy choice and starts the batch download through
 * BatchViewModel; activityBase must be assigned before a tap that needs a recharge.
 */
package com.torbedor.read.kt.batchBuyView

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.databinding.BatchBuyItemViewBinding
import com.torbedor.read.databinding.BatchOrderViewBinding
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItem
import com.torbedor.read.kt.batchBuyView.model.BatchBuyItemList
import com.torbedor.read.kt.batchBuyView.viewmodel.BatchViewModel
import com.torbedor.read.kt.read.models.DiscountInfo
import com.torbedor.read.kt.statistic.model.tech.traceReadEvent
import com.torbedor.read.kt.topup.dialog.RechargeDialog
import li.FromPageUtils
import na.AutoOrderManager
import app.region.LanguageUtil
import org.json.JSONArray
import androidx.core.widget.TextViewCompat
import util.DensityUtil

class BatchBuyViewV2 @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : ConstraintLayout(mContext, attrs, defStyleAttr, defStyleRes) {


    /**
     * The two-argument binding inflate attaches the layout to this view, so the Flow and the tiles
     * added later by addView share this ConstraintLayout as their parent.
     */
    val binding: BatchOrderViewBinding = BatchOrderViewBinding.inflate(LayoutInflater.from(mContext), this)

    /**
     * Kept across calls to showDiscounts, so a new list can restore the previous choice through
     * sameChapterBatchItem.
     */
    private var selectedItemView: View? = null
    private var selectedDiscount: DiscountInfo? = null
    /**
     * The Boolean is false when the action button is tapped and true when showDiscounts buys
     * automatically on selection.
     */
    var btnActionClick: ((DiscountInfo, Boolean) -> Unit)? = null

    lateinit var activityBase: FragmentActivity
    var rechargeSuccess = false

    /**
     * Values of zero or below read as 1, so a stored -3 is reported as chapter 1 in the purchase
     * trace.
     */
    var startChapterId = 1
        get() {
            return when {
                field > 0 -> field
                else -> 1
            }
        }



    /**
     * Called just before downloadBatch in both the tap path and the automatic path.
     */
    var hasStartDownLoad: (() -> Unit)? = null
    var bookId: String = "0"
    var fileName: String = ""

    /**
     * When true and the first item in the list has one chapter, that first tile stays selected
     * even if another item is marked selected.
     */
    var allowOneChapterShow = true

    private var viewModel: BatchViewModel = BatchViewModel()

    var pageType: String = "reading"

    /**
     * The panel starts with a flat background and the loading or error text hidden.
     */
    init {
        setPriceInfoBack(iSCorTop = false)
        showChargeLoading(show = false)
    }

    /**
     * Removes the tiles by their referenced ids, skipping any id that is no longer found, then
     * empties the Flow's id list.
     */
    private fun clearFlowViews(referencedFlow: Flow, contentConstraintLayout: ConstraintLayout) {
        referencedFlow.referencedIds.forEach {
            val view = contentConstraintLayout.findViewById<View>(it) ?: return@forEach
            contentConstraintLayout.removeView(view)
        }
        referencedFlow.referencedIds = intArrayOf()
    }


    private fun addDiscountItems(discountInfoList: List<DiscountInfo>, onSelected: (DiscountInfo) -> Unit) {
        val ids = IntArray(discountInfoList.size)

        // If some item matches the previous choice, every isSelected flag in the passed list is
        // reset and only that item is marked; otherwise the flags on the list are left as given.
        selectedDiscount?.also { discount ->
            discountInfoList.firstOrNull {
                it.sameChapterBatchItem(selectedDiscount)
            }?.also {
                discountInfoList.forEach {
                    it.isSelected = 0
                }
                it.isSelected = 1
            }

        }

        val reference = binding.batchItemFlow


        // Clearing first keeps repeated calls from stacking old tiles next to new ones.
        clearFlowViews(reference, this)
        // The first item is the fallback; a previously selected item takes over
        var pendingView: View? = null
        var pendingDiscount: DiscountInfo? = null
        discountInfoList.forEachIndexed { index, item ->


            val layoutInflater: LayoutInflater = LayoutInflater.from(context)

            val batchBuyItemViewBinding = BatchBuyItemViewBinding.inflate(layoutInflater, this, false)


            // Flow positions views by id, so each inflated tile needs its own generated id.
            batchBuyItemViewBinding.root.id = View.generateViewId()

            ids[index] = batchBuyItemViewBinding.root.id

            if (pendingView == null) {
                pendingView = batchBuyItemViewBinding.root
                pendingDiscount = item
            }

            // With allowOneChapterShow true, counts [1,5,10] with 10 marked keep the 1-chapter
            // tile; counts [5,10] with 10 marked select the 10-chapter tile. If several items are
            // marked, the last one wins.
            if (item.isSelected == 1) {
                if ((!allowOneChapterShow) || ((discountInfoList[0].chapterCount != 1))) {
                    pendingView = batchBuyItemViewBinding.root
                    pendingDiscount = item
                }
            }



            // Singular or plural label by count; zh-tw hides this label below and puts the word
            // into the count text instead.
            if ("zh-tw" != LanguageUtil.getLanguage()) {
                batchBuyItemViewBinding.chapterTxt.text = if (item.chapterCount == 1) APP.getString(R.string.chapter_c) else APP.getString(R.string.chapters)
            }
            if (item.discount < 1.0f) {
                // discount is a fraction of the full price, so 0.8 gives 100 - 80 = 20 for the
                // discount tag; at 1.0 or above the tag is hidden.
                batchBuyItemViewBinding.tvTag.text = String.format(LanguageUtil.appLocale, APP.getString(R.string.fee_discount_s), "${100 - (item.discount * 100).toInt()}")
                batchBuyItemViewBinding.tvTag.visibility = View.VISIBLE
            } else {
                batchBuyItemViewBinding.tvTag.visibility = View.GONE
            }
            if ("es-es" == LanguageUtil.getLanguage()) {
                batchBuyItemViewBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                batchBuyItemViewBinding.nextChapterCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            } else if ("zh-tw" == LanguageUtil.getLanguage()) {
                batchBuyItemViewBinding.chapterTxt.visibility = View.GONE
                // Counts over 9999, such as 12000, put the chapter word on a second line with a
                // fixed 15dp line height.
                if (item.chapterCount > 9999) {
                    batchBuyItemViewBinding.nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + "\n" + APP.getString(R.string.chapter_c)
                    batchBuyItemViewBinding.nextChapterCount.setLines(2)
                    TextViewCompat.setLineHeight(batchBuyItemViewBinding.nextChapterCount, DensityUtil.dp2px(15))
                } else {
                    batchBuyItemViewBinding.nextChapterCount.text = APP.getString(R.string.next) + item.chapterCount + APP.getString(R.string.chapter_c)
                    batchBuyItemViewBinding.nextChapterCount.setLines(1)
                }

            } else {
                batchBuyItemViewBinding.nextChapterCount.text = APP.getString(R.string.next) + " " + item.chapterCount
                batchBuyItemViewBinding.nextChapterCount.setLines(1)
            }






            // The click listener unmarks the previous tile, marks this one and hands the item to
            // onSelected, which does the tracking and updates the price.
            batchBuyItemViewBinding.root.setOnClickListener {
                selectedItemView?.isSelected = false

                batchBuyItemViewBinding.root.isSelected = true

                selectedItemView = batchBuyItemViewBinding.root

                selectedDiscount = item
                onSelected.invoke(item)
            }

            addView(batchBuyItemViewBinding.root)

        }
        // All ids are set at once after every tile has been added as a child.
        binding.batchItemFlow.referencedIds = ids
        val initialView = pendingView
        val initialDiscount = pendingDiscount
        // An empty list leaves the previous selection fields untouched and selects nothing.
        // Otherwise onSelected runs at once, so prices show without a tap, and the auto-buy toggle
        // is switched on each time.
        if (initialView != null && initialDiscount != null) {
            selectedItemView = initialView
            selectedItemView?.isSelected = true
            selectedDiscount = initialDiscount
            onSelected.invoke(initialDiscount)
            binding.tvAutoBuy.isSelected = true
        }
        // Listeners are set again on every call; the auto-buy toggle only flips its own selected
        // state.
        binding.btnAction.setOnClickListener {
            onBuyClick()
        }
        binding.tvAutoBuy.setOnClickListener {
            binding.tvAutoBuy.isSelected = !binding.tvAutoBuy.isSelected
        }


    }

    /**
     * Returns the on-screen top y of the price background, read after layout.
     */
    fun getContainerViewY(): Int {
        val location = intArrayOf(0, 0)
        binding.priceInfoBack.getLocationOnScreen(location)
        return location[1]
    }

    /**
     * Builds a JSON array from the four visible texts, tagged with positions 1, 2, 3 and 5. The
     * coupon text is included only while it is visible.
     */
    fun getViewContents(): String {
        val jsonArray = JSONArray()
        jsonArray.put(FromPageUtils.INSTANCE.buildContentJson("${binding.tvPrice.text} ${binding.tvPriceValue.text} ${binding.tvDeletePrice.text} ${if (binding.tvCoupon.visibility == View.VISIBLE) binding.tvCoupon.text else ""}", "1", "none", "none"))
        jsonArray.put(FromPageUtils.INSTANCE.buildContentJson(binding.tvBalance.text.toString(), "2", "none", "none"))
        jsonArray.put(FromPageUtils.INSTANCE.buildContentJson(binding.btnAction.text.toString(), "3", "none", "button"))
        jsonArray.put(FromPageUtils.INSTANCE.buildContentJson(binding.tvAutoBuy.text.toString(), "5", "none", "none"))
        return jsonArray.toString()
    }

    /**
     * With allowOneChapterShow false, the result comes from removeChapterCountOne; otherwise it is
     * the full discountInfo list.
     */
    private fun filterItems(batchChapterPack: BatchBuyItemList): List<BatchBuyItem> {
        return ((if (!allowOneChapterShow) batchChapterPack.removeChapterCountOne() else batchChapterPack.discountInfo))
    }

    fun isAutoBuySelected(): Boolean {
        return binding.tvAutoBuy.isSelected
    }

    /**
     * Does nothing until a tile has been selected. It traces the tap and notifies btnActionClick
     * with false before branching.
     */
    private fun onBuyClick() {
        selectedDiscount?.also { item ->
            traceReadEvent("read_purchase_click", hashMapOf("b" to bookId, "c" to startChapterId.toString(), "i" to item.id.toString()))
            btnActionClick?.invoke(item, false)
            // A paid item that needs a recharge opens the recharge dialog instead of downloading;
            // this uses the lateinit activityBase.
            if (!item.chapter_tpl.isFree && item.chapter_tpl.isNeedRecharge){
                RechargeDialog.show(activityBase, item.chapter_tpl, fileName, pageType, "", null, "", 0)
            } else {
                // The auto-buy flag is stored for the parsed book id before the download starts,
                // beginning at the template's start chapter and covering chapterCount chapters.
                AutoOrderManager.updateAutoOrder(Util.parseInt(item.chapter_tpl.fee_info.book_id), isAutoBuySelected())
                hasStartDownLoad?.invoke()
                viewModel.downloadBatch(item.chapter_tpl.fee_info.book_id, item.chapter_tpl.fee_info.start_chapter_id, item.chapterCount, item.chapter_tpl, item.chapter_tpl.couponKey, fileName)


            }
        }
    }

    /**
     * true uses a drawable with rounded top corners, false a flat fill color.
     */
    fun setPriceInfoBack(iSCorTop: Boolean) {
        if (iSCorTop) {
            binding.priceInfoBack.setBackgroundResource(R.drawable.bg_rect_f6_corner_tl_tr_18dp)
        } else {
            binding.priceInfoBack.setBackgroundColor(APP.getColor(R.color.color_FFF6F6F6))
        }
    }

    /**
     * When shown, the view displays the error tip, and tapping it switches the text to loading and
     * calls reload; the tap does not hide it, so the caller must call this again with false.
     */
    fun showChargeLoading(show: Boolean, reload: (() -> Unit)? = null) {
        (binding.tvChargeLoading).apply {
            visibility = if (show) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                text = APP.getString(if (show) R.string.subscription_redeem_error_tips else R.string.tip_loading)
                if (show) {
                    setOnClickListener {
                        this.text = APP.getString(R.string.tip_loading)
                        reload?.invoke()
                    }
                }
            }
        }
    }


    /**
     * realPrice is the amount charged; a missing fee_info gives an original price of 0, so no
     * struck-through price is shown.
     */
    private fun showFeeResult(chapterPack: FeeResultBean) {
        val originalCost: Int = chapterPack.realPrice
        val priceValue: Int = chapterPack.fee_info?.originalPrice ?: 0
        binding.tvPriceValue.text = if (originalCost <= 0) APP.getString(R.string.free) else String.format(LanguageUtil.appLocale, "%d %s", originalCost, APP.getString(R.string.icoins))
        // For example, realPrice 80 and originalPrice 100 show "80" with "100" struck through;
        // equal prices hide the struck-through text.
        if (priceValue > originalCost) {
            binding.tvDeletePrice.visibility = View.VISIBLE
            binding.tvDeletePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDeletePrice.text = String.format(LanguageUtil.appLocale, "%d %s", priceValue, APP.getString(R.string.icoins))
        } else {
            binding.tvDeletePrice.visibility = View.GONE
        }
        // Both balances show 0 when fee_info is absent.
        binding.tvBalanceCoins.text = String.format(LanguageUtil.appLocale, "%d %s", chapterPack.fee_info?.coin_balance ?: 0, APP.getString(R.string.icoins))
        binding.tvBalanceIvouchers.text = String.format(LanguageUtil.appLocale, "%d %s", chapterPack.fee_info?.vouchers_balance ?: 0, APP.getString(R.string.fee_vouchers))
        if (chapterPack.couponText.isNullOrBlank()) {
            binding.tvCoupon.visibility = View.GONE
        } else {
            binding.tvCoupon.visibility = View.VISIBLE
            binding.tvCoupon.text = APP.getString(R.string.label_coupons) + chapterPack.couponText
        }

    }

    /**
     * A null list is ignored and the current tiles stay as they are.
     */
    fun showDiscounts(batchBuyItemList: List<DiscountInfo>?, isAutoPurchase: Boolean = false) {
        if (batchBuyItemList == null) {
            return
        }
        addDiscountItems(batchBuyItemList) { item ->
            traceReadEvent("read_choose_purchase_item", hashMapOf("b" to item.chapter_tpl?.fee_info?.book_id.toString(), "c" to item.chapter_tpl?.fee_info?.start_chapter_id.toString(), "i" to item.id.toString()))
            binding.btnAction.text = APP.getString(if (!item.chapter_tpl.isNeedRecharge) R.string.btn_continue_read else R.string.btn_fee_buy_coins)
            showFeeResult(item.chapter_tpl)

            // With isAutoPurchase, every selection that needs no recharge downloads at once,
            // including the initial one made inside addDiscountItems.
            if (!isAutoPurchase) return@addDiscountItems
            if (item.chapter_tpl.isNeedRecharge) return@addDiscountItems
            // selectedDiscount is assigned to this item before onSelected is called, in both call
            // sites, so its chapterCount matches the item's.
            selectedDiscount?.also { selectedDiscount ->
                btnActionClick?.invoke(item, true)
                val chapterPack = item.chapter_tpl

                AutoOrderManager.updateAutoOrder(Util.parseInt(chapterPack.fee_info.book_id), isAutoBuySelected())
                hasStartDownLoad?.invoke()

                viewModel.apply {
                    downloadBatch(chapterPack.fee_info.book_id, chapterPack.fee_info.start_chapter_id, selectedDiscount.chapterCount, chapterPack, chapterPack.couponKey, fileName)
                }
            }

        }
    }

    fun clear() {}
}
