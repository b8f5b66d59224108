/*
 * Bundles a popup with launch books, VIP status and an invitation entry; each may be null.
 */
package com.torbedor.read.kt.model

import com.torbedor.iReader.nativeBookStore.model.RecommendBook

data class PopupInfoBeanV2(
    var popInfo: PopupBean?,
    var launch_book_list: RecommendBook?,
    var vip_status: VipStatus?,
    var invitationEntry: InvitationResultEntry?
)
