/*
 * Holds shared fields for tech event records, with is_release set to 1 unless Util reports a dev
 * flavour.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.tools.Util

open class TeckEventModel {

    @Transient
    var eventName: String = "none"
    var event_time : String = "none"
    var log_version = "1.0.1"
    var is_release = if (!Util.isDevFlavour()) 1 else 0
    var log_level : String = ""
    var sub_type : String = ""

    open fun setPageArriveKey() {

    }


}
