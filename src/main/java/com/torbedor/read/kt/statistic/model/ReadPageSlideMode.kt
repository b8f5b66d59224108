package com.torbedor.read.kt.statistic.model

import zi.ActivityStack

/**
 * 阅读器页面 翻页模式
 */
class ReadPageSlideMode(
    var slide_mode: String? = ""
) : EventModel() {

    /**
     * These constants are the accepted values for slide_mode. The default is an empty string, not
     * one of these.
     */
    companion object {
        /**滚动翻页
         */
        const val SLIDE_MODE_SCROLLING_PAGE = "scrollingPage"

        /**仿真翻页
         */
        const val SLIDE_MODE_SIMULATION_PAGE = "simulationPage"

        /**覆盖翻页
         */
        const val SLIDE_MODE_OVERLAY_PAGE = "overlayPage"

        /**无动效翻页
         */
        const val SLIDE_MODE_NONE_EFFECT_PAGE = "NoneEffectPage"
    }

    init {
        eventName = "readpage_slide_mode"
        // This uses ActivityStack.getTimestamp(1), not currentTime(), which the other events in this
        // package use.
        event_time = ActivityStack.INSTANCE.getTimestamp(1).toString()
        page_arrive_key = EnterReadPage.s_page_arrive_key
    }
}
