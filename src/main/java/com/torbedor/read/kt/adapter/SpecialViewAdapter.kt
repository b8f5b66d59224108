/*
 * Shows a paged list of books for one topic, with book rows followed by a single footer row. For
 * each book row, bindItem first hides the optional label, countdown, action button and tag strip,
 * then shows only the ones that the item's cellType calls for. Taps go through the companion
 * helpers, which send analytics events and open the book. For cellType 6 the tap instead calls the
 * repository to claim a discount and updates the shared item and the button in place. Every bind
 * also refreshes the exposure-tracking parameters on the row's view.
 */
package com.torbedor.read.kt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import navigation.BookNavigator

import paging.ListItem

import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.view.ZYHorizontalScrollView
import com.torbedor.read.R
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.read.kt.repository.SpecialItemsRepository
import com.torbedor.read.kt.statistic.model.FromPageParam
import com.torbedor.read.kt.view.CountDownView2

import app.reader.session.EventTracker

import report.ExposureTracker

import app.bookstore.ImageUtil

import topic.ReaderItem

import retrofit2.Call
import retrofit2.Response

/**
 * subjectName and subjectId are copied into every click and exposure event, and subjectId is also
 * sent with the claim request; context supplies strings, colors and dimensions while binding.
 */
class SpecialViewAdapter(
    private val subjectName: String,
    private val subjectId: Int,
    private val context: Context,
) : PagingDataAdapter<ListItem, BaseRVHolder>(DIFF_CALLBACK) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            // Because && binds tighter than ||, this reads as (both Content with equal bookIds) or
            // (both Footer), so any two footers count as the same row and a content row never
            // matches a footer.
            override fun areItemsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean = oldItem is ListItem.Content && newItem is ListItem.Content && oldItem.item.bookId.compareTo(newItem.item.bookId) == 0 || oldItem is ListItem.Footer && newItem is ListItem.Footer

            // Relies on ListItem's equals, so any difference it reports triggers a rebind of that
            // row.
            override fun areContentsTheSame(
                oldItem: ListItem,
                newItem: ListItem
            ): Boolean = oldItem == newItem

        }

        //跳转书籍并上报专题点击
        private fun openTopic(
            clickItem: ReaderItem,
            adapter: SpecialViewAdapter,
            items: ReaderItem,
            view: View?,
        ) {
            // Used by the cellType 1 read button: logs the Firebase click with name and cellType,
            // opens the book, then records a topic detail click; unlike openTopicAndBook it sends
            // no book_click event.
            val param = HashMap<String, String>()
            param["type"] = "topic_click"
            param["bookname"] = clickItem.name
            param["celltype"] = clickItem.cellType.toString()
            BEvent.firebaseEvent("topic_click", param)
            // The title passes through wrapTitle, and the source page carries the topic id as its
            // third value.
            BookNavigator.getInstance().navigate(
                clickItem.bookId,
                adapter.wrapTitle(clickItem.name),
                items.bookType,
                FromPageParam("none", "none", adapter.subjectId.toString())
            )
            EventTracker.track(
                "topic_details_click",
                "topic_id", adapter.subjectId.toString(), "topic_name", adapter.subjectName
            )
        }

        //跳转书籍并上报专题点击与书籍点击
        fun openTopicAndBook(
            clickItem: ReaderItem,
            adapter: SpecialViewAdapter,
            items: ReaderItem,
            view: View?,
        ) {
            // Same steps as openTopic plus a book_click event; bound to taps on the whole row.
            val param = HashMap<String, String>()
            param["type"] = "topic_click"
            param["bookname"] = clickItem.name
            param["celltype"] = clickItem.cellType.toString()
            BEvent.firebaseEvent("topic_click", param)
            BookNavigator.getInstance().navigate(
                clickItem.bookId,
                adapter.wrapTitle(clickItem.name),
                items.bookType,
                FromPageParam("none", "none", adapter.subjectId.toString())
            )
            EventTracker.track(
                "topic_details_click",
                "topic_id", adapter.subjectId.toString(), "topic_name", adapter.subjectName
            )
            // Uses the same keys and values as the exposure parameters set at the end of bindItem,
            // so clicks and exposures of a book share one parameter set.
            EventTracker.track(
                "book_click",
                "first_page", "\u798f\u5229", "second_page", "\u4e13\u9898\u529f\u80fd", "module_name",
                adapter.subjectName, "module_id", adapter.subjectId.toString(), "book_id",
                clickItem.bookId,
                "book_name", clickItem.name
            )
        }

        //领取
        private fun receiveReward(
            adapter: SpecialViewAdapter,
            clickItem: ReaderItem,
            items: ReaderItem,
            button: MaterialButton,
            view: View,
        ) {
            // The claim request is asynchronous; the topic click event at the end of this method
            // is recorded straight away, before any response arrives.
            val call = SpecialItemsRepository().receiveDiscount(adapter.subjectId, clickItem.bookId)
            call.enqueue(object : retrofit2.Callback<com.torbedor.iReader.nativeBookStore.model.Result<SuccessfulInt>> {
                override fun onResponse(
                    call: Call<com.torbedor.iReader.nativeBookStore.model.Result<SuccessfulInt>>,
                    response: Response<com.torbedor.iReader.nativeBookStore.model.Result<SuccessfulInt>>,
                ) {
                    // Three outcomes: HTTP success with an ok body marks the item claimed; HTTP
                    // success with a null or non-ok body shows the body's msg; an HTTP error or
                    // network failure shows the generic retry message.
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.isOk()) {
                            // Setting status to 0 on the shared item means a later rebind of this
                            // row sees the reward as taken.
                            items.type = 0
                            items.status = 0
                            // Disabling the button and switching its text to received matches what
                            // bindItem shows for a cellType 6 item whose status is no longer 1.
                            button.isEnabled = false
                            button.text =
                                adapter.context.resources.getString(R.string.received)
                        } else {
                            APP.showToast(response.body()?.msg)
                        }
                    } else {
                        APP.showToast(
                            adapter.context.resources.getString(
                                R.string.receive_failed_please_try_again
                            )
                        )
                    }
                }

                override fun onFailure(
                    call: Call<com.torbedor.iReader.nativeBookStore.model.Result<SuccessfulInt>>,
                    t: Throwable,
                ) {
                    APP.showToast(
                        adapter.context.resources.getString(R.string.receive_failed_please_try_again)
                    )
                }
            })
            EventTracker.track(
                "topic_details_click",
                "topic_id", adapter.subjectId.toString(), "topic_name", adapter.subjectName
            )
        }
    }

    /**
     * Layout resource ids double as view types, so onCreateViewHolder can inflate viewType
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is ListItem.Content -> R.layout.special_detail_item
            is ListItem.Footer -> R.layout.page_nomore_data_footer_view_item
            else -> -1
        }
    }

    /**
     * Inflates with APP's current context rather than the parent's context; parent is passed only
     * for layout params, without attaching.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
        val itemView =
            LayoutInflater.from(APP.getCurrentContext()).inflate(viewType, parent, false)
        return BaseRVHolder.create(
            APP.getCurrentContext(),
            itemView
        )
    }

    override fun onBindViewHolder(holder: BaseRVHolder, position: Int) {
        // Footer rows come from their own layout and need no data.
        val item = getItem(position)
        if (item is ListItem.Content) {
            bindItem(holder, item.item)
        } else if (item is ListItem.Footer) {
            // footer has nothing to bind
        }
    }

    /**
     * Adds 《 and 》 only where missing: "Moon" gives "《Moon》", "《Moon》" stays as is, "《Moon" gives
     * "《Moon》", and an empty string gives "《》".
     */
    private fun wrapTitle(value: String): String {
        val sb = StringBuilder()
        if (!value.startsWith("《")) sb.append("《")
        sb.append(value)
        if (!value.endsWith("》")) sb.append("》")
        return sb.toString()
    }

    /**
     * A null item leaves every view as the holder last showed it, since all the resets happen
     * inside the let block.
     */
    fun bindItem(holder: BaseRVHolder, item: ReaderItem?) {
        val imageView = holder.getView(R.id.image_view_id) as ImageView
        val titleView = holder.getView(R.id.title_id) as TextView
        val desView = holder.getView(R.id.des_id) as TextView
        val leftTView = holder.getView(R.id.text_left_button_id) as TextView
        val limitView = holder.getView(R.id.tv_store_item_active_time) as CountDownView2
        val rightButton = holder.getView(R.id.btn_receive_id) as MaterialButton
        val rootView = holder.getView(R.id.root_id) as ConstraintLayout
        val tagsView = holder.getView(R.id.tags_horizontal_scrollview) as ZYHorizontalScrollView
        val itemColorText = ContextCompat.getColor(context, R.color.md_text_color)
        item?.let { items ->
            rootView.setOnClickListener {
                openTopicAndBook(items, this@SpecialViewAdapter, items, it)
            }

            ImageUtil.display(
                imageView,
                items.cover,
                R.drawable.book_detail_def_cover
            )

            titleView.text = items.name
            desView.text = items.desc
            //reset visible
            limitView.visibility = View.GONE
            leftTView.visibility = View.GONE
            rightButton.visibility = View.GONE
            tagsView.visibility = View.GONE
            // cellType values 0 to 6 pick the variant; any other value shows only the cover, title
            // and description.
            when (items.cellType) {
                2 -> {
                    // value is truncated to an integer before formatting, e.g. 5.7 is shown as 5.
                    leftTView.text = String.format(
                        context.resources.getString(R.string.chapters_limited_free_per),
                        items.value.toInt()
                    )
                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    limitView.visibility = View.VISIBLE
                    // option is the countdown passed as a Long; a null option gives 0.
                    limitView.setCountDown(items.option?.toLong() ?: 0L)
                }
                1 -> {
                    // value is scaled by 100 and truncated, e.g. 0.8 gives 80; because toInt
                    // truncates, a product that lands just under a whole number drops to the
                    // number below.
                    val format = String.format(
                        context.resources.getString(R.string.bulk_discount_off),
                        (items.value.times(100)).toInt()
                    )
                    leftTView.text = format

                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    rightButton.text = context.resources.getString(R.string.read)
                    rightButton.visibility = View.VISIBLE
                    // Only status 1 enables the button, and a disabled button does not fire the
                    // listener set below.
                    rightButton.isEnabled = items.status == 1

                    rightButton.setOnClickListener {

                        openTopic(items, this@SpecialViewAdapter, items, it)
                    }
                }
                5 -> {
                    leftTView.text =
                        context.resources.getString(R.string.limited_time_offer)
                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    limitView.visibility = View.VISIBLE
                    limitView.setCountDown(items.option?.toLong() ?: 0L)
                }
                0 -> {
                    // The fixed "TAGS" label is drawn in black and is made visible only if at
                    // least one tag view gets added.
                    leftTView.text = "TAGS"
                    leftTView.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.font_black
                        )
                    )
                    tagsView.isHorizontalScrollBarEnabled = false
                    tagsView.isVerticalScrollBarEnabled = false

                    val layout = LinearLayout(context)
                    layout.apply {
                        layoutParams =
                            FrameLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        orientation = LinearLayout.HORIZONTAL
                    }
                    // Clearing the scroll view before adding a fresh strip keeps a recycled row
                    // from stacking tags left over from earlier binds.
                    tagsView.removeAllViews()
                    tagsView.addView(layout)

                    items.tags?.let {
                        // Pieces that are empty or only whitespace are skipped, and the rest keep
                        // any surrounding spaces, e.g. "a,, b" gives "a" and " b".
                        val split = it.split(',')
                        for (value in split) {
                            if (value.isNullOrBlank()) continue
                            // Inflated without a parent, so its layout params come from the
                            // addView call below: wrap content with a start margin of dp_10.
                            val view = LayoutInflater.from(context).inflate(R.layout.special_item_tag_hor_scrollable_hor_item, null, false)
                            val tvTag: TextView = view.findViewById(R.id.tv_tag)
                            tvTag.text = value
                            layout.addView(
                                view,
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).also { params ->
                                    params.marginStart =
                                        context.resources.getDimension(
                                            R.dimen.dp_10
                                        ).toInt()
                                }
                            )
                        }
                    }
                    // Null tags, or tags that are all blank, leave the strip empty, so the strip
                    // and its label stay hidden.
                    if (layout.childCount > 0) {
                        tagsView.visibility = View.VISIBLE
                        leftTView.visibility = View.VISIBLE
                    }
                }
                6 -> {
                    leftTView.text =
                        context.resources.getString(R.string.free_read_100_per)
                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    rightButton.visibility = View.VISIBLE
                    // Status 1 shows an enabled receive button, and any other status shows a
                    // disabled received button; after a successful claim, receiveReward sets
                    // status to 0, so later binds show received.
                    rightButton.isEnabled = items.status == 1
                    if (rightButton.isEnabled) {
                        rightButton.text =
                            context.resources.getString(R.string.receive)
                    } else {
                        rightButton.text =
                            context.resources.getString(R.string.received)
                    }
                    // Hands over this row's button so the response callback can disable it and
                    // change its text.
                    rightButton.setOnClickListener {
                        receiveReward(
                            this@SpecialViewAdapter,
                            items,
                            items,
                            rightButton,
                            it
                        )
                    }
                }
                3 -> {
                    leftTView.text =
                        context.resources.getString(R.string.limited_free_100_per)
                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    limitView.visibility = View.VISIBLE
                    limitView.setCountDown(items.option?.toLong() ?: 0L)
                }
                4 -> {
                    val format = String.format(
                        context.resources.getString(R.string.limited_off_per),
                        (items.value.times(100)).toInt()
                    )
                    leftTView.text = format
                    leftTView.visibility = View.VISIBLE
                    leftTView.setTextColor(itemColorText)
                    limitView.visibility = View.VISIBLE
                    limitView.setCountDown(items.option?.toLong() ?: 0L)
                }
                else -> {}
            }
            //曝光埋点
            ExposureTracker.setEvent(
                holder.itemView,
                "book_expose"
            )
            // Reset on every bind, so a recycled itemView reports the book it now shows and not
            // the one it showed before.
            ExposureTracker.setParams(
                holder.itemView,
                "first_page", "\u798f\u5229", "second_page", "\u4e13\u9898\u529f\u80fd", "module_name",
                subjectName, "module_id", subjectId.toString(), "book_id",
                items.bookId,
                "book_name", items.name
            )
        }
    }
}
