/*
 * Defines integer codes for reader button actions, and the string keys and values used to fill
 * report parameters naming the page an action came from. Each source pairs a display value for
 * from_page with a type value for from_page_type.
 */
package com.torbedor.read.kt.statistic.model

/**
 * 阅读器页面相关事件组
 */

// 按钮动作分类：1：阅读器内默认动作：续看 2：阅读器内充值动作：立即充值 3：阅读器内多章购买
const val BUTTON_ACTION_TYPE_CONTINUE_READING = 1
const val BUTTON_ACTION_TYPE_TOU_UP_NOW = 2
const val BUTTON_ACTION_TYPE_PURCHASE_MULTI_CHAPTER = 3

// 上报参数格式
const val PARAM_KEY_FROM_PAGE = "from_page"
/**
 * These two keys sit beside from_page, and each source below has a value for from_page and one for
 * from_page_type.
 */
const val PARAM_KEY_FROM_PAGE_KEY = "from_page_key"
const val PARAM_KEY_FROM_PAGE_TYPE = "from_page_type"
const val PARAM_VALUE_FROM_PAGE_BOOKDETAIL = "书籍详情页"
const val PARAM_VALUE_FROM_PAGE_TYPE_BOOKDETAIL = "bookdetail"
const val PARAM_VALUE_FROM_PAGE_BOOKSHELF = "书架"
const val PARAM_VALUE_FROM_PAGE_TYPE_BOOKSHELF = "bookshelf"
/**
 * The JS, special, second-page and last-page sources all report none for both fields, so reports
 * cannot tell them apart.
 */
const val PARAM_VALUE_FROM_PAGE_JS = "none"
const val PARAM_VALUE_FROM_PAGE_TYPE_JS = "none"
const val PARAM_VALUE_FROM_PAGE_FICTION = "discover"
const val PARAM_VALUE_FROM_PAGE_TYPE_FICTION = "freq"
const val PARAM_VALUE_FROM_PAGE_READ = "阅读器"
const val PARAM_VALUE_FROM_PAGE_TYPE_READ = "reading"
const val PARAM_VALUE_FROM_PAGE_SPECIAL = "none"
const val PARAM_VALUE_FROM_PAGE_TYPE_SPECIAL = "none"
const val PARAM_VALUE_FROM_PAGE_REWARDS = "福利页"
const val PARAM_VALUE_FROM_PAGE_TYPE_REWARDS = "welfare"
/**
 * This is the only value defined here for from_page_key.
 */
const val PARAM_VALUE_FROM_PAGE_KEY_NONE = "none"
const val PARAM_VALUE_FROM_PAGE_POP_UP_WINDOW = "弹窗"
const val PARAM_VALUE_FROM_PAGE_TYPE_POP_UP_WINDOW = "popup_window"
const val PARAM_VALUE_FROM_PAGE_MINE = "我的"
const val PARAM_VALUE_FROM_PAGE_TYPE_MINE = "mine"
const val PARAM_VALUE_FROM_PAGE_SECOND_PAGE = "none"
const val PARAM_VALUE_FROM_PAGE_TYPE_SECOND_PAGE = "none"
const val PARAM_VALUE_FROM_PAGE_READ_LAST_PAGE = "none"
const val PARAM_VALUE_FROM_PAGE_TYPE_READ_LAST_PAGE = "none"
