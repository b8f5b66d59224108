package com.torbedor.read.kt.dalvaro.bean

import androidx.annotation.Keep

/**
 * Only chapter_name has a default; every other field must be present, and times here are strings,
 * unlike the Int times in DelayInfo.
 */
@Keep
data class DalvaRoBook(
    val userid: String, // 用户id
    val book_name: String, // 书名
    val book_id: String, // 书id
    val chapter_id: Int, // 章节id
    val cover: String, // 封面
    val chapter_name: String = "", // 等待可阅读列表 章节名
    val count_down: String, // 等待可阅读列表 点击时长
    val unlock_time: String, // 等待加锁列表 变成可阅读时间
    val expire_time: String, // 等待加锁列表 过期时间
    val create_time: String, // 等待加锁列表 创建时间
    val book_type: Int // book_type交互前端
)
