/*
 * Deprecated reply record with the same fields as a comment except nested replies; all its Int
 * fields default to zero.
 */
package com.torbedor.read.kt.bookdetail.model

import com.torbedor.read.kt.model.RepliedUser
import com.torbedor.read.kt.model.User

@Deprecated("not useful from now on")
data class BookModelItemCommentReply(
		val content: String,
		val create_time: String,
		val id: String,
		val user: User?,
		val vote: Int = 0,
		val agree: Int = 0,
		val parent_id: Int = 0,
		val replied_user: RepliedUser? = null,
		val reply: Int = 0,
		val reply_all: Int = 0,
		val status:String = ""
) : BookModelItemCommentBase() {
	val isDeleted: Boolean get() = "delete" == status//逻辑删除的评论状态：delete
	/**
	 * Differs from the comment's code 9, so the two classes report different types even though
	 * they share a base class.
	 */
	override val type: Int get() = 10
}
