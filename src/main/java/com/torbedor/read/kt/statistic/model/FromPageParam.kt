/*
 * Holds the name, type and key of the page a user came from.
 */
package com.torbedor.read.kt.statistic.model

import java.io.Serializable

class  FromPageParam(
    var fromPage:String?="",
    var fromPageType:String? = "",
    var fromPageKey:String? = ""
) : Serializable
