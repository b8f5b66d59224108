/*
 * Base for MAX ad events: block and position fields default to "none", and content defaults to
 * empty.
 */
package com.torbedor.read.kt.statistic.model

abstract class AbsAdMaxBase : EventModel() {
    var block_id = "none"
    var block_type = "none"
    var position_id = "none"
    var position_type = "none"
    var content = ""
}
