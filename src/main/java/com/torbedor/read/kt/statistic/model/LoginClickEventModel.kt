/*
 * Event model whose init block fixes its event name, with one mutable string field m that starts
 * empty.
 */
package com.torbedor.read.kt.statistic.model

class LoginClickEventModel : EventModel() {

    init {
        eventName = "login_methods_choose"
    }

    var m = ""

}
