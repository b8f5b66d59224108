/*
 * Event that binds the AppsFlyer device id, read once from the app context when built, along with
 * the current time.
 */
package com.torbedor.read.kt.statistic.model

import com.appsflyer.AppsFlyerLib
import com.torbedor.iReader.app.APP
import timing.TimeProvider

open class userBindAfid : EventModel() {

    val af_id = AppsFlyerLib.getInstance().getAppsFlyerUID(APP.getAppContext())

    init {
        eventName = "user_bind_afid";
        event_time = TimeProvider.currentTime().toString()
    }
}
