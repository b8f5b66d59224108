/*
 * Builds and shows a new-user benefit popup from the view model's current popup bean. It fills a
 * list with book and voucher gift rows and reports close and click events. The init block inflates
 * the layout, binds the bean's texts and gifts, shows the popup and reports it as shown. Nothing
 * is bound or shown when currentPopup or its popInfo is null. Each row's click either claims a
 * gift through the view model or dismisses the popup and routes to the gift's native_url, and
 * dismissal clears viewModel.currentPopup.
 */
package app.popup

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import app.bookstore.ImageUtil
import app.reader.session.EventTracker
import com.torbedor.iReader.online.UrlRouter
import bookstore.OnlineBookOpener
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.home.HomeActivity
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.GiftInfo
import com.torbedor.read.kt.model.PopupBean
import com.torbedor.read.kt.statistic.model.ClickWindowEventModel
import com.torbedor.read.kt.statistic.model.ContentParam
import com.torbedor.read.kt.viewmodel.PopupSystemViewModel
import li.StatisticsTracker

class NewUserPopup(popup:PopupManager, val viewModel: PopupSystemViewModel, arrive_page:String) :PopupBase(popup){
    val helperTag = "NewUserPopupHelper"
    private var giftContainer:LinearLayout?=null
    init {
        contentView = View.inflate(popup.activity, R.layout.new_user_benefit_popup_window, null)
        // swallow clicks on the popup body so they don't reach what lies beneath
        contentView.setOnClickListener { }
        pageArriveKey = arrive_page
        viewModel.currentPopup?.popInfo?.let { bean->
            poptemplate = "${bean.pop_template}"
            configId = bean.id
            // onClose runs before the event is built, so the event reads windowName and windowType
            // as onClose leaves them; the content marks a close button at position 0.
            contentView.findViewById<View>(R.id.iv_close)!!.setOnClickListener {
                onClose()

                var event = ClickWindowEventModel()
                event.window_name = windowName ?: ""
                event.window_type = windowType ?: ""
                event.window_config_id = "${configId}"
                // page_key carries the same configId as window_config_id.
                event.page_key = "${configId}"
                event.page_arrive_key = pageArriveKey ?: "none"
                event.content = ContentParam.toJsonStr(ContentParam("close", 0, "none", "button"))
                StatisticsTracker.report(event)
            }
            // Rows are bound before show(), and the shown report follows show() with the bean's
            // id.
            bindPopup(bean)
            show()

            viewModel.reportPopupShown(bean.id)
        }
    }

    override fun initViews() {
        // Copies the same bean fields as init; windowType starts empty and is later replaced by
        // the clicked gift's native_url.
        viewModel.currentPopup?.popInfo?.let { bean->
            poptemplate = "${bean.pop_template}"
            configId = bean.id
            windowName =bean.title
            position = HomeActivity.getCurrentTabTitle()
            windowType = ""
        }
    }

    override fun onDismissed(){
        // The click handlers read currentPopup for their log strings before they dismiss, so they
        // still see it.
        viewModel.currentPopup = null
    }

    private fun createItemLayoutParams(): ViewGroup.LayoutParams {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row fills the width and wraps its
        // height, with 15dp of bottom margin converted to pixels.
        return LinearLayout.LayoutParams(-1, -2).apply {
            bottomMargin = Util.dipToPixel(APP.getAppContext(), 15)
        }
    }

    private fun bindPopup(bean:PopupBean){
        contentView.findViewById<TextView>(R.id.tv_title)!!.text = bean.title
        contentView.findViewById<TextView>(R.id.tv_sub_title)!!.text = bean.sub_title
        contentView.findViewById<TextView>(R.id.tv_tips)!!.text = bean.tip
        giftContainer = contentView.findViewById(R.id.ll_list)

        val transformGiftList = bean.transformGiftList()
        if (transformGiftList.isNotEmpty()) {
            for (info in transformGiftList) {
                // indexOf returns the first element equal to info, so a gift equal to an earlier
                // one reports the earlier index.
                val i = transformGiftList.indexOf(info);
                // Gift types 1 and 4 become book rows; every other type becomes a voucher row.
                if (info.gift_type == 1 || info.gift_type==4) {
                    addBookItem(info, i)
                } else {
                    addVoucherItem(bean, info,i)
                }
            }
        }
    }

    private fun addVoucherItem(bean:PopupBean,info: GiftInfo,position: Int){
        val layout = (if(info.isCoupon()) R.layout.item_pop_new_user_discount_coupon else R.layout.item_pop_new_user_ivoucher)
        val itemView = View.inflate(popup.activity, layout,null)
            // A coupon shows its discount with a percent sign, for example a discount of 20 shows
            // "20%"; other vouchers show their key.
            itemView.findViewById<TextView>(2131364808)!!.text = if(info.isCoupon()) "${info.discount}%" else info.key
            itemView.findViewById<TextView>(R.id.tv_label)!!.text = info.content
            itemView.findViewById<TextView>(R.id.tv_expired)!!.text =
                APP.getString(R.string.voucher_expired_time) + info.expire_time
            val actionView = itemView.findViewById<TextView>(R.id.tv_action)!!
            // The label reads btn_receive when receive_type is 1 or the gift is already received,
            // otherwise btn_unreceive.
            actionView.setText(if (bean.receive_type == 1 || info.receive) info.btn_receive else info.btn_unreceive)

            actionView.setOnClickListener(GiftClickListener(bean, info,this, actionView,position))
            giftContainer?.addView(itemView, createItemLayoutParams())
    }

    internal class GiftClickListener(private val bean: PopupBean, private val info: GiftInfo,private val owner:NewUserPopup, private val actionView: TextView,private val position: Int) : View.OnClickListener {
        /**
         * Each listener keeps its own flag, started from the same test as the label and later set
         * from the claim result.
         */
        var received = bean.receive_type == 1 || info.receive
        override fun onClick(view: View?) {

            // windowType is set before onConfirm and before the event so both see the clicked
            // gift's native_url.
            owner.windowType = info.native_url
            EventTracker.logEvent("弹窗" + "_${owner.viewModel.currentPopup?.popInfo?.id}"+"_${owner.viewModel.currentPopup?.popInfo?.position}")
            owner.onConfirm()

            // A received gift dismisses and routes. Otherwise the claim result is observed on the
            // activity's lifecycle: failure keeps btn_unreceive and shows a failure toast, while
            // success relabels the button so the next click routes.
            if (received) {
                owner.popup.dismiss()
                UrlRouter.route(info.native_url, owner.helperTag)
            } else {
                owner.viewModel.claimGift("${bean.id}", "${info.id}")
                    .observe(owner.popup.activity as LifecycleOwner) { isSuccess ->
                        received = isSuccess
                        actionView.setText(if (received) info.btn_receive else info.btn_unreceive)
                        APP.showToast(if (received) R.string.claim_success else R.string.claim_failed)
                    }
            }

            // Reported on every click, whether or not the gift was claimed, with native_url, row
            // position and a link type.
            var event = ClickWindowEventModel()
            event.window_name = owner.windowName ?: ""
            event.window_type = owner.windowType ?: ""
            event.window_config_id = "${owner.configId}"
            event.page_key = "${owner.configId}"
            event.page_arrive_key = owner.pageArriveKey ?: "none"
            event.content = ContentParam.toJsonStr(ContentParam(info.native_url, position, "none", "link"))
            StatisticsTracker.report(event)
        }

    }

    private fun addBookItem(info: GiftInfo,position: Int) {
        val itemView = View.inflate(popup.activity, R.layout.item_pop_new_user_two_books,null)

        // A gift with a sibling that is not itself a sibling fills both covers with the same
        // position. An isSingle gift fills the left cover and hides the right while keeping its
        // space. Any other gift adds no row of its own.
        if (info.sibling != null && !info.isSibling) {
            itemView.findViewById<ImageView>(R.id.iv_cover_l)!!.run {
                bindCover(this, info,position)
            }
            itemView.findViewById<ImageView>(R.id.iv_cover_r)!!.run {
                bindCover(this, info.sibling!!,position)
            }

            giftContainer?.addView(itemView, createItemLayoutParams())
        } else if (info.isSingle) {
            itemView.findViewById<ImageView>(R.id.iv_cover_l)!!.run {
                bindCover(this, info,position)
            }
            itemView.findViewById<View>(R.id.iv_cover_r)!!.visibility = View.INVISIBLE
            giftContainer?.addView(itemView, createItemLayoutParams())
        }
    }

    private fun bindCover(imageView: ImageView, info: GiftInfo,position: Int) {
        ImageUtil.loadImage(imageView, info.img_url)
        imageView.setOnClickListener {
            // Unlike voucher rows, this dismisses and routes before windowType is set and
            // onConfirm runs; the event content uses the book name, row position and gift id with
            // a book type.
            OnlineBookOpener.getInstance().openOrDownload(info.key, info.book_full_name, info.book_type, 0, false, info.gift_type, "")

            EventTracker.logEvent("弹窗" + "_${viewModel.currentPopup?.popInfo?.id}"+"_${viewModel.currentPopup?.popInfo?.position}")

            this@NewUserPopup.popup.dismiss()
            UrlRouter.route(info.native_url,helperTag)

            this@NewUserPopup.windowType = info.native_url
            this@NewUserPopup.onConfirm()

            var event = ClickWindowEventModel()
            event.window_name = this@NewUserPopup.windowName ?: ""
            event.window_type = this@NewUserPopup.windowType ?: ""
            event.window_config_id = "${this@NewUserPopup.configId}"
            event.page_key = "${this@NewUserPopup.configId}"
            event.page_arrive_key = this@NewUserPopup.pageArriveKey ?: "none"
            event.content = ContentParam.toJsonStr(ContentParam(info.book_full_name, position, "${info.id}", "book"))
            StatisticsTracker.report(event)
        }

    }
}
