/*
 * Builds key-value maps about reading events and passes them to TechEventLog under the READ
 * category. Ordinary events go through info and failures through error. The overloads differ only
 * in which fields they accept. Nullable fields are stored under short keys (b, c, co, bc, msg)
 * only when they are non-null, so absent values are left out rather than stored as empty. The
 * searchKey variants pass that key as an extra argument to the log call.
 */
package com.torbedor.read.kt.statistic.model.tech

import statistic.TechEventLog

fun traceReadEvent(eventName: String, map: Map<String,String>?){
    TechEventLog.info(TechEventLog.Category.READ.toString(),eventName, map)
}
fun traceReadFailEvent(eventName: String, map: Map<String,String>?){
    TechEventLog.error(TechEventLog.Category.READ.toString(),eventName, map)
}

/**
 * Wraps the single setting value under key v, so v="1" logs {v=1}.
 */
fun traceReadSettingEvent(eventName: String,v: String){
    val map = HashMap<String,String>()
    map["v"]=v
    TechEventLog.info(TechEventLog.Category.READ.toString(),eventName, map)
}


fun traceReadEvent(eventName: String, map: Map<String,String>?,searchKey : String?){
    TechEventLog.info(TechEventLog.Category.READ.toString(),eventName, map,searchKey)
}

fun traceReadFailEvent(eventName: String,bookId: String?, chapterId: String?, code: String?, bc: String? ,msg: String?){
    val map = HashMap<String,String>()
    // Skipping nulls keeps the map String to String; calling with every field null logs an empty
    // map.
    bookId?.let { map.put("b", it) }
    chapterId?.let { map.put("c", it) }
    code?.let { map.put("co", it) }
    bc?.let { map.put("bc", it) }
    msg?.let { map.put("msg", it) }
    TechEventLog.error(TechEventLog.Category.READ.toString(),eventName, map)
}

fun traceReadEvent(eventName: String,bookId: String?, chapterId: String?){
    val map = HashMap<String,String>()
    bookId?.let { map.put("b", it) }
    chapterId?.let { map.put("c", it) }
    TechEventLog.info(TechEventLog.Category.READ.toString(),eventName, map)
}

fun traceReadEvent(eventName: String,bookId: String?, chapterId: String?,searchKey : String?){
    val map = HashMap<String,String>()
    bookId?.let { map.put("b", it) }
    chapterId?.let { map.put("c", it) }
    TechEventLog.info(TechEventLog.Category.READ.toString(),eventName, map,searchKey)
}

fun traceReadFailEvent(eventName: String,bookId: String?, chapterId: String?, code: String?, bc: String? ,msg: String?,searchKey : String?){
    val map = HashMap<String,String>()
    bookId?.let { map.put("b", it) }
    chapterId?.let { map.put("c", it) }
    code?.let { map.put("co", it) }
    bc?.let { map.put("bc", it) }
    msg?.let { map.put("msg", it) }
    TechEventLog.error(TechEventLog.Category.READ.toString(),eventName, map,searchKey)
}


/**
 * Here co is fixed at 200, bc at 0, and msg is the list's toString, so ["a","b"] becomes "[a, b]".
 */
fun traceReadFailEvent(eventName: String,bookId: String?, chapterId: String?, array: MutableList<String>){
    val map = HashMap<String,String>()
    bookId?.let { map.put("b", it) }
    chapterId?.let { map.put("c", it) }
    map.put("co", "200")
    map.put("bc", "0")
    map.put("msg", array.toString())
    TechEventLog.error(TechEventLog.Category.READ.toString(),eventName, map)
}
