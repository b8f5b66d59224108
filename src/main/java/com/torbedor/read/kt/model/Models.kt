/*
 * Defines distinct integer codes one through eight for read-mission list rows: task and book
 * groups each have top, middle and bottom codes.
 */
package com.torbedor.read.kt.model

const val READ_MISSION_ITEM_TYPE_TOP = 1
const val READ_MISSION_ITEM_TYPE_TASK_TOP = 2
const val READ_MISSION_ITEM_TYPE_TASK_MIDDLE = 3
const val READ_MISSION_ITEM_TYPE_TASK_BOTTOM = 4
const val READ_MISSION_ITEM_TYPE_TEXT = 5
const val READ_MISSION_ITEM_TYPE_BOOKS_TOP = 6
const val READ_MISSION_ITEM_TYPE_BOOKS_MIDDLE = 7
const val READ_MISSION_ITEM_TYPE_BOOKS_BOTTOM = 8
