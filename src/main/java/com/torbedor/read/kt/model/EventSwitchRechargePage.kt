/*
 * Declares an empty class with no state, so only its type carries meaning.
 */
package com.torbedor.read.kt.model

class EventSwitchRechargePage
