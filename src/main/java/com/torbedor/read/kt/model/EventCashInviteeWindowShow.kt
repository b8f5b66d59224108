/*
 * Carries an InvitationResultEntry that may be null, so receivers must handle a null entry.
 */
package com.torbedor.read.kt.model

class EventCashInviteeWindowShow(val invitationResultEntry: InvitationResultEntry?)
