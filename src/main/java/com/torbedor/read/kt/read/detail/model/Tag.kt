/*
 * Carries a single tag name as a Serializable value with data-class equality.
 */
package com.torbedor.read.kt.read.detail.model

import java.io.Serializable

data class Tag(val name: String) : Serializable
