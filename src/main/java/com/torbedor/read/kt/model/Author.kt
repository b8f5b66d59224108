package com.torbedor.read.kt.model

import java.io.Serializable

/**
 * 作者详情
 */
data class Author(val id:Int, val name:String):Serializable
