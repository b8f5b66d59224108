/*
 * Builds the page-show event for the mine tab, mapping the lastPos view ID to an origin page type;
 * the companion arrive key is shared by all instances.
 */
package com.torbedor.read.kt.statistic.model

import com.torbedor.read.R
import clock.EventClock

class EnterMineEventModel(lastPos:Int): EventModel() {
    /**
     * Mints a timestamp key, stores it for every instance, then stamps this event.
     */
    override fun setPageArriveKey() {
        s_page_arrive_key = System.currentTimeMillis().toString()
        setPage_arrive_key(s_page_arrive_key)
    }

    companion object {
        var s_page_arrive_key = System.currentTimeMillis().toString()
    }

    override fun isPageShowEvent(): Boolean {
        return true
    }

    init {
        setEventName("enter_mine_v2_page")
        setPointId("639")
        setPage("我的")
        setPage_type("mine")
        // Any ID outside these five leaves from_page_type unset; R.id.home_vip, for example,
        // yields "vip".
        when(lastPos) {
            R.id.home_shelf             -> {
                setFrom_page_type("bookshelf")
            }
            R.id.home_rank              -> {
                setFrom_page_type("rankings")
            }
            R.id.home_store             -> {
                setFrom_page_type("freq")
            }
            R.id.home_vip               -> {
                setFrom_page_type("vip")
            }
            R.id.home_welfare           -> {
                setFrom_page_type("rewards")
            }
        }
        setPage_number("5")
        setTab("我的")
        setEvent_time(EventClock.now().toString())

    }
}
