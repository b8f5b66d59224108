/*
 * The constructor sets path and chapId, while bookId and chapFilePath start as 0 and an empty
 * string until they are assigned later.
 */
package com.torbedor.read.kt.model

class EventOpenBookInfoReady(val path: String, val chapId: Int) {
    var bookId = 0
    var chapFilePath = ""
}
