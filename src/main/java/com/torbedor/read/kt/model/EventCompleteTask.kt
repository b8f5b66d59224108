/*
 * Carries a non-null ReceivePrize in a plain class, so instances compare by identity.
 */
package com.torbedor.read.kt.model

class EventCompleteTask(val receivePrize: ReceivePrize)
