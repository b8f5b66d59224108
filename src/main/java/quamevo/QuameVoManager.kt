/*
 * Keeps banner and float items in memory, loads them off the main thread, picks the one to show at
 * a screen spot, binds it to an ImageWithDelete view and reports show, click and close events to
 * several statistics sinks. Two lists are held: storedList, filled by reloadStored and read only
 * through the item getters, and activeList, filled by reloadActive and used for display and
 * rotation. Both reloads share the loading flag and write their list on the main thread. showItem
 * picks an item with pickItem, advances the entry's lastShowIndex and saves activeList.
 * BannerListener closes or opens that item when the user taps.
 */
package quamevo

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import bannerstore.BannerDataStore
import com.torbedor.iReader.DB.SPHelperTemp
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.read.R
import com.torbedor.read.kt.sysalin.model.SysaLinLocalData
import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem
import com.torbedor.read.kt.sysalin.view.ImageWithDelete
import com.torbedor.read.kt.model.EventLoadFloatAndBannerRemove
import com.torbedor.read.kt.model.EventLoadFloatAndBannerResult
import com.torbedor.read.kt.statistic.model.BannerEventModels
import com.torbedor.read.kt.statistic.model.ClickSignBannerEventModel
import com.torbedor.read.kt.statistic.model.ClickWelfareBannerEventModel
import com.torbedor.read.kt.statistic.model.EnterBookMallEventModel
import com.torbedor.read.kt.statistic.model.EnterBookShelfEventModel
import com.torbedor.read.kt.statistic.model.EnterMineEventModel
import com.torbedor.read.kt.statistic.model.EnterSignEventModel
import com.torbedor.read.kt.statistic.model.EventModel
import com.torbedor.read.kt.statistic.model.PopupWindowEventModel
import com.torbedor.read.kt.statistic.model.WelfareHomeEventModel
import event.EventBusHelper
import app.bookstore.ImageUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.torbedor.iReader.bookshelf.ui.PushRouter
import listener.ImageWithDeleteListener
import org.json.JSONObject
import com.torbedor.iReader.online.UrlRouter
import li.StatisticsTracker
import app.reader.session.EventTracker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 浮标与Banner数据的加载、展示与关闭
 * */
object QuameVoManager {

    /**
     * Loads and saves both lists; every mutation below saves the whole list back through it.
     */
    private val dataProvider = BannerDataStore()

    /**
     * Read by findStored with no time-window check, so its getters can return items outside their
     * start/end range.
     */
    private var storedList: List<SysaLinLocalData>? = null
    /**
     * Drives display: findActive filters it by time window and closed state, and showItem refuses
     * to show anything while it is null or empty.
     */
    private var activeList: List<SysaLinLocalData>? = null

    const val LAST_SHOW_KEY = "is_last_time_show"
    /**
     * Set to false when a reload starts and true once its result has been written on the main
     * thread; show() checks it for spot 1.
     */
    var loading: AtomicBoolean = AtomicBoolean(false)


    fun hasBannerItem(spot: Int): Boolean {
        return hasItem(spot, 8)
    }


    /**
     * Returns the entry's items that are not closed, or null when storedList is not loaded or has
     * no entry for this spot with pop_template 17; the filtered list holds the same item objects
     * as storedList.
     */
    fun bookItems(spot: Int): List<SysaLinLocalDataItem>? {
        val data = findStored(spot, 17)
        // 过滤掉已关闭的
        val aliveList = data?.data?.filter { !it.isDeleted }

        return aliveList
    }

    fun storyItems(spot: Int): List<SysaLinLocalDataItem>? {
        val data = findStored(spot, 8)
        val aliveList = data?.data?.filter { !it.isDeleted }

        return aliveList
    }

    fun readItems(spot: Int): List<SysaLinLocalDataItem>? {
        val data = findStored(spot, 18)
        // 过滤掉已关闭的
        val aliveList = data?.data?.filter { !it.isDeleted }

        return aliveList
    }

    fun readingItems(spot: Int): List<SysaLinLocalDataItem>? {
        val data = findStored(spot, 8)
        // 过滤掉已关闭的
        val aliveList = data?.data?.filter { !it.isDeleted }
        return aliveList
    }

    /**
     * Unlike the other getters this reads activeList, so only items whose time window contains now
     * come back.
     */
    fun bannerItems(spot: Int): List<SysaLinLocalDataItem>? {
        val data = findActive(spot, 8)
        val aliveList = data?.data?.filter { !it.isDeleted }
        return aliveList
    }

    /**
     * 用户点击关闭时调用，标记该 ID 的数据为删除状态，从而下次循环跳过
     */
    private fun removeActiveItem(spot: Int, kind: Int, item: SysaLinLocalDataItem) {
        // findActive returns a copy, but its items are the objects held in activeList, so setting
        // isDeleted on target is what the save below persists.
        val data = findActive(spot, kind) ?: return
        if (data.data.isEmpty()) return

        // 找到要删除的那一条
        val target = data.data.find { it.id == item.id } ?: return
        target.isDeleted = true
        data.lastShowIndex = data.lastShowIndex - 1
        // 保存
        dataProvider.save(activeList)
    }

    /**
     * 加载数据到 storedList, 完成后将 loading 置为 true
     */
    fun reloadStored() {
        // Cleared first so readers can tell a load is in progress until the main-thread block
        // runs.
        loading.set(false)

        // Each call launches in a new IO scope; the result is assigned on Main, so storedList is
        // only written from the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            val cached = dataProvider.load(true)
            withContext(Dispatchers.Main) {
                loading.set(true)
                if (cached.isNullOrEmpty()) {
                    SPHelperTemp.getInstance().setBoolean(LAST_SHOW_KEY, false)
                    storedList = null
                } else {
                    storedList = cached
                }
            }

        }
    }

    /**
     * 清空 activeList 后重新加载, 完成后发送 EventLoadFloatAndBannerResult
     */
    fun reloadActive(condition: Boolean = false) {
        // Cleared before loading, so showItem hides views and returns false until the new data
        // arrives.
        activeList = null

        loading.set(false)

        CoroutineScope(Dispatchers.IO).launch {
            val cached = dataProvider.load(condition)
            withContext(Dispatchers.Main) {
                loading.set(true)
                if (cached.isNullOrEmpty()) {
                    SPHelperTemp.getInstance().setBoolean(LAST_SHOW_KEY, false)
                    activeList = null
                } else {
                    activeList = cached
                }
                // Posted on both the empty and the non-empty branch, so listeners can redraw
                // either way.
                EventBusHelper.post(EventLoadFloatAndBannerResult())
            }

        }
    }

    /**
     * 是否有可展示的数据
     */
    fun hasItem(spot: Int, kind: Int): Boolean {
        // True only when pickItem finds an item that is inside its time window and not closed.
        return pickItem(spot, kind) != null
    }


    /**
     * 将 storedList 中第一条 id 大于 0 的数据标记为已关闭
     */
    fun removeStored(spot: Int, kind: Int) {
        // findStored returns the live entry in storedList, so the changes below act on it
        // directly.
        val data = findStored(spot, kind)

        if (data == null || data.data.isEmpty()) return

        // Takes the first item with a positive id in list order, not necessarily the one on
        // screen.
        val item = data.data.firstOrNull { it.id > 0 }
        if (item == null) return

        item.isDeleted = true
        data.lastShowIndex = data.lastShowIndex - 1
        //保存
        dataProvider.save(storedList)
    }

    /**
     * Candidates come from findActive, so only items that are not closed and are inside their
     * window count; the item object is shared with activeList, so its isDeleted flag is what gets
     * saved.
     */
    fun removeActive(spot: Int, kind: Int) {
        val data = findActive(spot, kind)

        if (data == null || data.data.isEmpty()) return

        val item = data.data.firstOrNull { it.id > 0 }

        if (item == null) return

        item.isDeleted = true
        data.lastShowIndex = data.lastShowIndex - 1
        //保存
        dataProvider.save(activeList)
    }

    private fun advanceShowIndex(spot: Int, kind: Int) {
        // Returns early when no item is showable, so the index only grows for entries that have
        // something to rotate through.
        val data = findActive(spot, kind) ?: return
        if (data.data.isEmpty()) return
        // The increment is applied to the real entry in activeList, not to the copy findActive
        // returns, so the next pickItem starts one step further.
        activeList?.find { it.pop_template == kind && it.position == spot }?.let {
            it.lastShowIndex = it.lastShowIndex + 1
        }
        dataProvider.save(activeList)
    }


    private fun findStored(spot: Int, kind: Int): SysaLinLocalData? {
        val data =
            storedList?.find { it.pop_template == kind && it.position == spot }
        return data
    }

    // 返回只含当前有效且未关闭条目的新对象, 没有则为 null
    private fun findActive(spot: Int, kind: Int): SysaLinLocalData? {
        // Only the first entry matching pop_template and position is used; any later duplicates
        // are ignored.
        val matched =
            activeList?.filter { it.pop_template == kind && it.position == spot } ?: return null

        if (matched.isEmpty()) return null
        val first = matched[0]
        val aliveItems = first.data.filter {
            isTimeRangeNow(it.start_time, it.end_time) && !it.isDeleted
        }
        // The new object copies lastShowIndex and has its own item list, but the item objects are
        // shared with activeList.
        val result = SysaLinLocalData(
            aliveItems.toMutableList(),
            first.lastShowIndex,
            first.pop_template,
            first.position
        )


        return result.takeIf { it.data.isNotEmpty() }
    }

    /**
     * 过滤浮标Banner数据 通过开始与结束时间判断有效性
     */
    private fun pickItem(
        spot: Int,
        kind: Int,
        specificIndex: Int = -1
    ): SysaLinLocalDataItem? {
        val data = findActive(spot, kind)
        if (data == null || data.data.isEmpty()) return null

        val aliveList = data.data.filter {
            isTimeRangeNow(it.start_time, it.end_time) && !it.isDeleted
        }
        if (aliveList.isEmpty()) return null

        // An explicit index wins over the stored one. Example: lastShowIndex 5 with 3 alive items
        // gives 5 % 3 = 2, so the third item is shown and its dataIndex set to 2.
        val targetIdx = if (specificIndex > -1) specificIndex else data.lastShowIndex
        val safeIdx = targetIdx % aliveList.size
        return aliveList[safeIdx].apply {
            dataIndex = safeIdx
        }
    }

    // 解析失败时视为有效
    private fun isTimeRangeNow(
        dataKey: String,
        endTime: String
    ): Boolean {
        // Both ends are exclusive. The pattern has no time zone or locale, so the device defaults
        // apply; if either string fails to parse, the item counts as active.
        val now = Date()
        return try {
            val start =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dataKey)
            val end =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime)
            now.after(start) && now.before(end)
        } catch (e: Exception) {
            true
        }
    }

    /**
     * 展示Banner, 位置1在数据未加载完成时返回上次保存的展示结果
     */
    @JvmOverloads
    fun show(
        spot: Int,
        targetView: ImageWithDelete?,
        specificIndex: Int = -1,
        page: String = ""
    ): Boolean {
        // Before any load has finished at spot 1, the saved result of the last call is returned
        // and the view is left as it is.
        if (spot == 1 && !loading.get()) {
            return SPHelperTemp.getInstance().getBoolean(LAST_SHOW_KEY, false)
        }
        val shown = showItem(8, spot, targetView, specificIndex, page)
        // Saving the spot 1 result here is what the early return above reads on a later call.
        if (spot == 1) {
            SPHelperTemp.getInstance().setBoolean(LAST_SHOW_KEY, shown)
        }

        return shown
    }

    fun showFloat(spot: Int, targetView: ImageWithDelete?, source: String? = ""): Boolean {
        return showItem(9, spot, targetView, -1, source)
    }

    /**
     * Hides the view and returns false when there is no view, no active data or no pickable item.
     * Otherwise it attaches listeners, loads the image, tags the view with the item id, advances
     * rotation, logs the show and sets the exposure tags.
     */
    fun showItem(
        kind: Int,
        spot: Int,
        targetView: ImageWithDelete?,
        specificIndex: Int = -1,
        source: String? = ""
    ): Boolean {
        if (targetView == null) {
            return false.also {
                targetView?.visibility = View.GONE
            }
        }
        if (activeList.isNullOrEmpty()) {
            return false.also {
                targetView?.visibility = View.GONE
            }
        }

        // Spot 7 banners come from storedList without time or rotation logic, yet this branch is
        // only reached when activeList is not empty.
        val targetItem = if (spot == 7 && kind == 8) {
            storyItems(7)?.firstOrNull()
        } else {
            // Any exception while picking is treated as nothing to show, which hides the view
            // below.
            try {
                pickItem(spot, kind, specificIndex)
            } catch (e: Exception) {
                null
            }
        }

        // Spot 6 sends no get or popup event here; kind 8 skips spot 1, and kind 9 skips spots 1
        // and 2.
        if (spot != 6) {
            if (kind == 8 && spot != 1) {
                targetItem?.run { BannerEventModels.trackBannerEvent("get_", this, spot, "banner") }
            }
            if (kind == 9) {
                if (targetItem != null && spot != 2 && spot != 1) {
                    PopupWindowEventModel.trackFloatPopupWindow(
                        targetItem,
                        pageArriveKey(source)
                    )
                }
            }
        }

        val cellStyle = if (kind == 9) {
            "float"
        } else {
            "banner"
        }

        if (targetItem == null) {
            targetView.visibility = View.GONE
            return false
        }

        targetView.mListener = BannerListener(targetItem, kind, cellStyle, spot, source, targetView)
        // Names the image load only for floats or spot 1. Example: kind 9 at spot 2 gives "9_2",
        // and kind 8 at spot 1 gives "8_1".
        val name =
            if (kind != 9 && spot != 1) "" else (kind.toString() + "_" + spot.toString())

        ImageUtil.loadImage(
            targetView.imageSource,
            targetItem.img_url,
            0,
            true,
            name
        )

        targetView.visibility = View.VISIBLE
        // onClose reads this tag back as the position in EventLoadFloatAndBannerRemove.
        targetView.tag = targetItem.id

        // Advanced after the item is bound, so the next showItem call for this spot and kind moves
        // on to the next alive item.
        advanceShowIndex(spot, kind)

        logOperatingEvent(
            "operating_show",
            targetItem.id.toString(),
            cellStyle,
            spot.toString()
        )

        // These tags carry the exposure event name and its JSON properties for the statistics view
        // tracking.
        targetView.setTag(R.id.statistic_mark_view_id, "")
        targetView.setTag(R.id.statistic_exposure_event_id, "operation_expose")

        val jsonObject = JSONObject()
        jsonObject.put("position", positionName(spot))
        jsonObject.put("type", typeName(kind))
        jsonObject.put("name", targetItem.title)
        jsonObject.put("url", targetItem.img_url)
        jsonObject.put("operation_id", targetItem.id.toString())
        targetView.setTag(R.id.statistic_property_id, jsonObject.toString())

        return true
    }

    /**
     * 关闭按钮与图片点击的回调
     */
    class BannerListener(
        private val item: SysaLinLocalDataItem,
        private val kind: Int,
        private val cellStyle: String,
        private val spot: Int,
        private val source: String?,
        private val targetView: ImageWithDelete
    ) : ImageWithDeleteListener {

        /**
         * Marks the item closed and saved, tells listeners through the event bus, then logs the
         * close. Spot 6 banners log to welfare or sign models depending on source; other spots log
         * by kind.
         */
        override fun onClose(delView: ImageView) {
            removeActiveItem(spot, kind, item)
            // Holds the item id that showItem stored; the cast fails if the tag is unset or is not
            // an Int.
            val position = targetView.getTag() as Int
            val bus = EventLoadFloatAndBannerRemove(position, spot, kind);
            EventBusHelper.post(bus)

            val bookId = EventTracker.bookId(item.native_url)
            EventTracker.track(
                "operation_click",
                arrayOf(
                    "position", positionName(spot),
                    "name", item.title,
                    "type", typeName(kind),
                    "operation_id", item.id.toString(),
                    "button_click", "关闭",
                    "url", item.native_url,
                    "book_id", bookId,
                    "tip", if (bookId.isBlank()) item.native_url else bookId
                )
            )

            if (spot == 6 && kind == 8) {
                if ("welfare" == source) {
                    val model: EventModel = ClickWelfareBannerEventModel(
                        item.img_url,
                        "close",
                        "button"
                    )
                    model.page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                    StatisticsTracker.track(model)
                } else if ("sign" == source) {
                    val model: EventModel = ClickSignBannerEventModel(
                        item.img_url,
                        "close",
                        "button"
                    )
                    model.page_arrive_key = EnterSignEventModel.s_page_arrive_key
                    StatisticsTracker.track(model)
                }
            } else {
                if (kind == 8) {
                    BannerEventModels.trackBannerEvent(
                        "click_",
                        item,
                        spot,
                        "button",
                        "close"
                    )
                } else if (kind == 9) {
                    PopupWindowEventModel.trackFloatClickWindow(
                        item,
                        "close",
                        pageArriveKey(source)
                    )
                }
            }
        }

        override fun onComplete(imageview: ImageView) {
            val bundle = Bundle()
            // Adds query parameters only when native_url is not empty. Example: id 42, kind 9
            // appends "source=operationPosition&subSource=popup_42" after the separator
            // buildQuerySeparator gives.
            var url = item.native_url
            bundle.putString("recharge_sub_channel", "banner_${item.id}")
            if (!TextUtils.isEmpty(item.native_url)) {
                val linkedStrMark = PushRouter.buildQuerySeparator(item.native_url)
                linkedStrMark.append("source=operationPosition")
                if (kind == 9) {
                    linkedStrMark.append("&subSource=popup_${item.id}")
                } else {
                    linkedStrMark.append("&subSource=banner_${item.id}")
                }
                url += linkedStrMark
            }
            UrlRouter.openWithBundle(url, cellStyle, true, bundle)
            logOperatingEvent("operating_click", item.id.toString(), cellStyle, spot.toString())
            val bookId = EventTracker.bookId(item.native_url)

            EventTracker.track(
                "operation_click",
                arrayOf(
                    "position", positionName(spot),
                    "name", item.title,
                    "type", typeName(kind),
                    "operation_id", item.id.toString(),
                    "button_click", "完成",
                    "url", item.native_url,
                    "book_id", bookId,
                    "tip", if (bookId.isBlank()) item.native_url else bookId
                )
            )

            if (spot == 6 && kind == 8) {
                if ("welfare" == source) {
                    val model: EventModel = ClickWelfareBannerEventModel(
                        item.img_url,
                        "" + item.id,
                        "banner"
                    )
                    model.page_arrive_key = WelfareHomeEventModel.s_page_arrive_key
                    StatisticsTracker.track(model)
                } else if ("sign" == source) {
                    val model: EventModel = ClickSignBannerEventModel(
                        item.img_url,
                        "" + item.id,
                        "banner"
                    )
                    model.page_arrive_key = EnterSignEventModel.s_page_arrive_key
                    StatisticsTracker.track(model)
                }
            } else {
                if (kind == 8) {
                    BannerEventModels.trackBannerEvent(
                        "click_",
                        item, spot, "banner"
                    )
                } else if (kind == 9) {
                    PopupWindowEventModel.trackFloatClickWindow(
                        item,
                        "sure", pageArriveKey(source)
                    )
                }
            }
        }


    }

    /**
     * Every call sends the Firebase event "operating_click"; show and click are told apart only by
     * the type parameter.
     */
    private fun logOperatingEvent(type: String, id: String, cellstyle: String, location: String) {
        val params = LinkedHashMap<String, String>()
        params["type"] = type
        params["id"] = id
        params["cellstyle"] = cellstyle
        params["location"] = location

        BEvent.firebaseEvent("operating_click", params)
    }

    /**
     * Null, empty or unknown sources map to "none".
     */
    private fun pageArriveKey(source: String?): String {
        if (!TextUtils.isEmpty(source) && source != null) {
            when (source) {
                "mine_user_center" -> return EnterMineEventModel.s_page_arrive_key
                "bookshelf" -> return EnterBookShelfEventModel.s_page_arrive_key
                "bookmall" -> return EnterBookMallEventModel.s_page_arrive_key
                "welfare" -> return WelfareHomeEventModel.s_page_arrive_key
            }
        }
        return "none"
    }

    private fun typeName(kind: Int): String {
        return if (kind == 8) {
            "banner"
        } else {
            "浮标"
        }
    }

    /**
     * Unknown spots give an empty position name in the tracked properties.
     */
    private fun positionName(spot: Int): String {
        return when (spot) {
            8 -> "充值弹框"
            7 -> "充值页"
            1 -> "书架"
            2 -> "书城"
            4 -> "我的"
            6 -> "福利"
            else -> ""
        }
    }
}
