package com.torbedor.read.kt.sysalin.model

/**
 * Orders popup items by ascending priority, so lower numbers come first and equal priorities
 * compare as equal.
 */
class SysaLinLocalDataComparator : Comparator<SysaLinLocalDataItem> {
    override fun compare(
        o: SysaLinLocalDataItem,
        o1: SysaLinLocalDataItem
    ): Int {
        return compareValues(o.priority, o1.priority)
    }
}
