/*
 * Pairs a sign-in activity with its date list, which may be null.
 */
package com.torbedor.read.kt.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class NewSignInfo(val signActivity:SignActivity,val signDateList:ArrayList<SignDate>?)
