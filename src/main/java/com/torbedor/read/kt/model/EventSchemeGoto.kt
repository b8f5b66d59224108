/*
 * Carries an optional uri string that defaults to null.
 */
package com.torbedor.read.kt.model

class EventSchemeGoto(val uri: String? = null)
