/*
 * Carries a single nullable string field called from, which may be null.
 */
package com.torbedor.read.kt.model

class EventNeedRefreshFeeInfo(val from: String?)
