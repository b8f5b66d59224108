/*
 * Groups popup items that share one template and position, keeps them ordered by priority, and
 * merges freshly fetched groups into the stored one; lastShowIndex is mutable.
 */
package com.torbedor.read.kt.sysalin.model

data class SysaLinLocalData(
    val data: MutableList<SysaLinLocalDataItem>,
    var lastShowIndex: Int,// 上次显示的ID
    val pop_template: Int,
    val position: Int
) {

    /**
     * A group with a different template or position is ignored, and data stays unchanged.
     */
    fun mergeData(newData: SysaLinLocalData) {
        if (this.pop_template == newData.pop_template && this.position == newData.position) {
            for (item in newData.data) {
                // Items are merged only when data is an ArrayList; any other MutableList is left
                // as it is.
                if (data is ArrayList) {
                    val oldItemIndex = data.indexOfFirst {
                        it.id == item.id
                    }
                    if (oldItemIndex >= 0) {
                        val oldItem = data[oldItemIndex]
                        // id相同的，但数据有变化 则需要进行排序
                        if (!oldItem.equals(item)) {
                            // A changed item is removed and appended, then the sort places it by
                            // its new priority: old [A(1), B(3)] with B updated to 0 becomes
                            // [A(1), B(0)], then [B(0), A(1)].
                            data.removeAt(oldItemIndex)
                            data.add(item)
                            if(data.size > 1) {
                                data.sortWith(SysaLinLocalDataComparator())
                            }
                        }
                    } else {
                        data.add(item)
                        if(data.size > 1) {
                            data.sortWith(SysaLinLocalDataComparator())
                        }
                    }
                }

            }
        }
    }
}
