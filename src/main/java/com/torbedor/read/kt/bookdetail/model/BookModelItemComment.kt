/*
 * Represents one comment row with its author, counts and optional nested replies; its list type
 * code is fixed at 9.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RepliedUser
import com.torbedor.read.kt.model.User

data class BookModelItemComment(
		val content: String,
		val create_time: String,
		val id: String,
		val user: User?,
		val vote: Int,
		val agree: Int = 0,
		val parent_id: Int = 0,
		val replied_user: RepliedUser? = null,
		val reply: Int = 0,
		var reply_all: Int = 0,
		val reply_list:List<BookModelItemCommentReply>? = null,
		val status:String = ""
) : BookModelItemCommentBase() {
	val isDeleted: Boolean get() = "delete" == status//逻辑删除的评论状态：delete
	override val type: Int get() = 9
}
