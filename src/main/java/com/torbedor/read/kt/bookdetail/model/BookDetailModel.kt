package com.torbedor.read.kt.bookdetail.model

/**
 * Each item type needs its own unique value here, and every value stays fixed even once
 * deprecated, so list code that switches on an item's type never sees two kinds share a value.
 */
const val TYPE_SUMMARY = 1
const val TYPE_TAG = 2
const val TYPE_TITLE = 3
const val TYPE_DIVIDER = 4
@Deprecated("not useful from now on")
const val TYPE_THREE_ITEMS = 5 // type of 3-column item OR type of aggregation title
const val TYPE_STATUS = 6
const val TYPE_HEADER = 7
const val TYPE_COMMENT_TITLE = 8
const val TYPE_COMMENT_ITEM = 9
@Deprecated("not useful from now on")
const val TYPE_COMMENT_REPLY_ITEM = 10
@Deprecated("not useful from now on")
const val TYPE_COMMENT_REPLY_MORE_ITEM = 11
@Deprecated("not useful from now on")
const val TYPE_ALL_COMMENT_BTN = 12
const val TYPE_COMMENT_ITEM_MUL =13
const val TYPE_ITEM_TRIAL_CONTENT = 14
const val TYPE_ITEM_RECOMMEND_LOADING = 15
const val TYPE_ITEM_RECOMMEND = 16 // Recommend book item
const val TYPE_ITEM_TAB_BAR = 17  // Tab bar between book detail and baby in different book section
const val TYPE_ITEM_THRESHOLD_TEXT = 18  // Text item indicating user has consumed all adv bookCoins in the book INSTEAD of subscription
const val TYPE_ITEM_THRESHOLD_PAD = 19  // Pad item (view) for RecyclerView, and it is just to adjust the height of list
const val TYPE_ITEM_NO_COMMENT = 20  // Text item indicating no comment
const val TYPE_ITEM_VIEW_PAGER = 21 // ViewPager that has multiple items with pictures
