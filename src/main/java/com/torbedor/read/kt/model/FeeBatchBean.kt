/*
 * Wraps a nullable list of FeeBatchItemBean options, so a null list and an empty list are separate
 * cases.
 */
package com.torbedor.read.kt.model

data class FeeBatchBean(val options: List<FeeBatchItemBean>?)
