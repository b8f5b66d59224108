package com.torbedor.read.kt.model

/**
 * note: 书单书籍关联的资源；只随书籍一起解析，不读取其中字段
 */
class RelResource
