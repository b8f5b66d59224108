package com.torbedor.read.kt.statistic.model.tech

import li.EventTracer

/**
 * 账单事件打点上报
 */
fun traceBillEvent(eventName: String, map: Map<String, String>?, sk: String? = null) {
    // The BILL type is fixed here; sk is passed through and defaults to null.
    EventTracer.trace(EventTracer.EventType.BILL.toString(), eventName, map, sk)
}

/**
 * 扩展支付Match错误事件打点上报
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String?>?) {
    // Error events go through traceError, while normal events go through trace, each tagged with
    // its PAY or SUBS type.
    EventTracer.traceError(EventTracer.EventType.PAY.toString(), eventName, map)
}


/**
 * 扩展支付Match普通事件打点上报
 */
fun tracePayEvent(eventName: String, map: Map<String, String?>?) {
    EventTracer.trace(EventTracer.EventType.PAY.toString(), eventName, map)
}

/**
 * 扩展订阅Match错误事件打点上报
 */
fun traceSubsErrorEvent(eventName: String, map: Map<String, String?>?) {
    EventTracer.traceError(EventTracer.EventType.SUBS.toString(), eventName, map)
}

/**
 * 扩展订阅Match普通事件打点上报
 */
fun traceSubsEvent(eventName: String, map: Map<String, String?>?) {
    EventTracer.trace(EventTracer.EventType.SUBS.toString(), eventName, map)
}

/**
 * These overloads forward sk to the tracer. The two-argument versions call it without sk.
 */
fun tracePayErrorEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    EventTracer.traceError(EventTracer.EventType.PAY.toString(), eventName, map, sk)
}

fun tracePayEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    EventTracer.trace(EventTracer.EventType.PAY.toString(), eventName, map, sk)
}

fun traceSubsErrorEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    EventTracer.traceError(EventTracer.EventType.SUBS.toString(), eventName, map, sk)
}

fun traceSubsEvent(eventName: String, map: Map<String, String?>?, sk: String?) {
    EventTracer.trace(EventTracer.EventType.SUBS.toString(), eventName, map, sk)
}
