/*
 * Carries a success flag and a baToken that may be null.
 */
package com.torbedor.read.kt.model

class EventPaypalAgreementResult(val isSuccess: Boolean, val baToken: String?)
