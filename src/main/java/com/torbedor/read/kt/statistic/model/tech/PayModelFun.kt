/*
 * Thin wrappers that send an event to TechEventLog under a fixed category. Bill events go at info
 * level, while pay and subs events go at info or error level. The pay and subs overloads either
 * forward an sk value or omit it from the call.
 */
package com.torbedor.read.kt.statistic.model.tech

import statistic.TechEventLog

/**
 * 账单事件打点上报
 */
fun traceBillEvent(eventName: String, map: Map<String, String>?, sk: String? = null) {
    // Bill category at info level; sk defaults to null.
    TechEventLog.info(TechEventLog.Category.BILL.toString(), eventName, map, sk)
}

/**
 * 扩展支付Match错误事件打点上报
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String?>?) {
    // Because of type erasure, this cast is not checked at run time, so null values in the map are
    // passed on unchanged.
    TechEventLog.error(TechEventLog.Category.PAY.toString(), eventName, map as Map<String, String>?)
}


/**
 * 扩展支付Match普通事件打点上报
 */
fun tracePayEvent(eventName: String, map: Map<String, String?>?) {
    TechEventLog.info(TechEventLog.Category.PAY.toString(), eventName, map as Map<String, String>?)
}

/**
 * 扩展订阅Match错误事件打点上报
 */
fun traceSubsErrorEvent(eventName: String, map: Map<String, String?>?) {
    TechEventLog.error(TechEventLog.Category.SUBS.toString(), eventName, map as Map<String, String>?)
}

/**
 * 扩展订阅Match普通事件打点上报
 */
fun traceSubsEvent(eventName: String, map: Map<String, String?>?) {
    TechEventLog.info(TechEventLog.Category.SUBS.toString(), eventName, map as Map<String, String>?)
}

/**
 * Same as the two-argument overload but forwards sk. A call with only a name and map resolves to
 * the two-argument version.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    TechEventLog.error(TechEventLog.Category.PAY.toString(), eventName, map as Map<String, String>?, sk)
}

fun tracePayEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    TechEventLog.info(TechEventLog.Category.PAY.toString(), eventName, map as Map<String, String>?, sk)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    TechEventLog.error(TechEventLog.Category.SUBS.toString(), eventName, map as Map<String, String>?, sk)
}

fun traceSubsEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    TechEventLog.info(TechEventLog.Category.SUBS.toString(), eventName, map as Map<String, String>?, sk)
}
