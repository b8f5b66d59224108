/*
 * Records a source, type and id, each defaulting to an empty string.
 */
package com.torbedor.read.kt.model

import java.io.Serializable

class FromPage(val from: String = "", val fromType: String = "", val fromId: String = "") : Serializable {

    /**
     * fromName is not a constructor parameter, so it starts empty and is set after construction.
     */
    var fromName: String = ""
}
