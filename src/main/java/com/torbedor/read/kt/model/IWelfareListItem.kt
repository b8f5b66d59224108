/*
 * Serves as the base for list items that extend LoadMoreBean and report a type through getType.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean

/**
 * @description 福利社list item基类
 */
abstract class IWelfareListItem : LoadMoreBean() {
    /**
     * Type codes 1 to 4 that getType can return.
     */
    companion object{
        const val TYPE_USER_INFO = 0X01
        const val TYPE_TITLE_BAR = 0X2
        const val TYPE_ACTIVITY_LIST = 0X3
        const val TYPE_SPECIAL = 0X4
    }
    //列表项类型
    abstract fun getType():Int
}
