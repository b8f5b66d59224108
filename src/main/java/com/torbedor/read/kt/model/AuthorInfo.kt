/*
 * Holds an author's audit status, ids, name and usr; every field is required and non-null.
 */
package com.torbedor.read.kt.model

data class AuthorInfo(val auditStatus:Int,val authorId:Int,val author_name:String,val circleId:String,val usr:String)
