/*
 * Reading-page settings content event with fixed block, position and page number; content defaults
 * to "none".
 */
package com.torbedor.read.kt.statistic.model

class getReadpageSettingContent: EventModel() {

    var content : String = "none"

    init {
        eventName = "get_readpage_setting_content"
        block = "setting"
        position = "setting"
        page_number = "1"
    }
}
