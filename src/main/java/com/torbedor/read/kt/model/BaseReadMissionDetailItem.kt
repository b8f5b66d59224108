/*
 * Base list item for reading-mission detail rows, whose itemType can be overridden by subclasses
 * to tell row kinds apart.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/**
 * 阅读任务详情item的基类
 */
open class BaseReadMissionDetailItem(open var itemType: Int = 0) : LoadMoreBean() {
    /**
     * Two of these items are equal only when LoadMoreBean equality holds and itemType matches; any
     * other object falls back to LoadMoreBean equality.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is BaseReadMissionDetailItem) {
            super.equals(other) && itemType == other.itemType
        } else {
            super.equals(other)
        }
    }

    /**
     * Using only the superclass hash keeps equal items hashing alike, because equals here always
     * requires super.equals as well.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }
}
