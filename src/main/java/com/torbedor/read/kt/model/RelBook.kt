package com.torbedor.read.kt.model

/**
 *  关联书籍
 *  XPostDetailActivity
 */
class RelBook
