/*
 * Quit-app event; quit_type defaults to "none", and init sets the name, point id 662 and the
 * construction-time timestamp.
 */
package com.torbedor.read.kt.statistic.model

import timeutil.TimeUtil

/**
 *  Description:退出app事件
 */
class QuitAppEventModel : EventModel(){

    //退出方式（返回键退出/退出按钮）
    var quit_type = "none"

    init {
        eventName = "quit_App"
        pointId = "662"
        event_time = TimeUtil.currentTimestamp().toString()
    }

}
