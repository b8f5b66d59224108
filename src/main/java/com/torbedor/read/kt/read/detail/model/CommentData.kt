/*
 * Wraps a Page that may be null in a Serializable data holder.
 */
package com.torbedor.read.kt.read.detail.model

import com.torbedor.read.kt.model.Page
import java.io.Serializable

data class CommentData(val page: Page?) : Serializable
