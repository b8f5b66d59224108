/*
 * Models the generic popup-window event and provides companion helpers that build and immediately
 * send it through StatisticsTracker. Each helper sets window type "9", fills the window name and
 * config id, and mirrors the config id into page_key. Each helper takes its page arrive key from a
 * different source: a caller-supplied value, the book mall's shared key or the bookshelf's shared
 * key. trackFloatClickWindow sends the matching ClickWindowEventModel, which carries the same
 * window fields plus serialized button content.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.kt.sysalin.model.SysaLinLocalDataItem
import timeutil.TimeUtil
import li.StatisticsTracker
import kotlin.jvm.JvmStatic

/**
 *  Description: 弹窗事件
 */
class PopupWindowEventModel : EventModel() {

    //窗口名称,不必填数据,若无填none
    var window_name = ""

    //  窗口类型,若无填none
    var window_type = ""

    //窗口配置id/活动id,若无填none
    var window_config_id = ""

    /**
     * Marks this event as a popup event for code that checks this flag.
     */
    override fun isPopWindowEvent(): Boolean {
        return true
    }

    init {
        eventName = "popup_window"
        // 页面标识,不必填数据
        page_type = "popup_window"
        pointId = "968"
        page = "弹窗"
        event_time = TimeUtil.currentTime().toString()
    }

    companion object {
        /**
         * 浮标弹窗
         */
        @JvmStatic
        fun trackFloatPopupWindow(localItem: SysaLinLocalDataItem?, p_arrive_key: String) {
            val event = PopupWindowEventModel()
            // If localItem is null, both the name and the config id fall back to "none", so
            // page_key becomes "none" as well.
            event.window_name = localItem?.title ?: "none"
            event.window_type = "9"
            event.window_config_id = localItem?.id?.toString() ?: "none"
            event.page_key = event.window_config_id
            event.page_arrive_key = p_arrive_key
            StatisticsTracker.track(event)
        }

        @JvmStatic
        fun trackFloatClickWindow(localItem: SysaLinLocalDataItem?, buttonContent: String, p_arrive_key: String) {
            val event = ClickWindowEventModel()
            event.window_name = localItem?.title ?: "none"
            event.window_type = "9"
            event.window_config_id = localItem?.id?.toString() ?: "none"
            event.page_key = event.window_config_id
            event.page_arrive_key = p_arrive_key
            // The button text and the item's dataIndex (0 when the item is null) are packed into a
            // JSON content string, with "none" and "button" in the remaining slots.
            event.content = ContentParam.toJsonStr(ContentParam(buttonContent, localItem?.dataIndex ?: 0, "none", "button"))
            StatisticsTracker.track(event)
        }

        @JvmStatic
        fun traceFloatPopupWindowByView(id: String, name: String) {
            val event = PopupWindowEventModel()
            // This helper repeats the init values and adds log_version "1.0.1". Its arrive key
            // comes from EnterBookMallEventModel.
            event.page_type = "popup_window"
            event.window_config_id = id
            event.page_key = event.window_config_id
            event.page = "弹窗"
            event.pointId = "968"
            event.window_name = name
            event.window_type = "9"
            event.log_version = "1.0.1"
            event.page_arrive_key = EnterBookMallEventModel.s_page_arrive_key
            StatisticsTracker.track(event)
        }

        /**
         * 书架浮标弹窗
         * @param id 弹窗id
         * @param name 弹窗名称
         */
        fun trackFloatBookSelfPopupWindow(id: String, name: String) {
            // This helper lacks @JvmStatic, so Java callers must reach it through Companion. Its
            // arrive key is the bookshelf page's shared key.
            val event = PopupWindowEventModel()
            event.window_name = name
            event.window_type = "9"
            event.window_config_id = id
            event.page_key = event.window_config_id
            event.page_arrive_key = EnterBookShelfEventModel.s_page_arrive_key
            StatisticsTracker.track(event)
        }
    }

}
