/*
 * Fixes the names and page fields of the welfare-page entry event and marks it as a page-show
 * event.
 */
package com.torbedor.read.kt.statistic.model

class EnterWelfareEventModel:EventModel() {
    init {
        eventName = "enter_Welfare_Page"
        pointId = "636"
        page = "福利页"
        page_type = "welfare"
        page_key = "none"
    }
    override fun isPageShowEvent(): Boolean {
        return true
    }
}
