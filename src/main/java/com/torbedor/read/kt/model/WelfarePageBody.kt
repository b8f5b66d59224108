/*
 * Flattens a welfare page response into one display list, storing the remaining ad count and the
 * ids of activity-type-1 items in the view model along the way.
 */
package com.torbedor.read.kt.model

import com.torbedor.read.kt.viewmodel.HomeWelfareViewModel

data class WelfarePageBody(
    val user_info: UserInfo?,
    val welfare_list: List<Welfare>?
) {
    fun convertWelfareModelList(viewModel: HomeWelfareViewModel): List<IWelfareListItem> {
        return mutableListOf<IWelfareListItem>().apply {
            user_info?.let {
                // Left unchanged in the view model when user_info is null.
                viewModel.remainCount = it.ad_remain_count
                add(it)
            }
            welfare_list?.forEach {
                // Groups with a null or empty item list are dropped, title included.
                if (!it.item_list.isNullOrEmpty()) {
                    if (!it.group_name.isNullOrBlank()) {
                        add(CommonTitleBarItemBean(it.group_name))
                    }
                    if (it.group_type == 0) {
                        // Group type 0 is added as a whole; items of activity type 1 are passed to the view model
                        it.item_list.forEach { item ->
                            if (item.activity_type == 1) {
                                viewModel.readActivity(item.id)
                            }
                        }
                        add(it)
                    } else {
                        it.item_list.forEachIndexed { index, item ->
                            add(item.apply {
                                // Set in place on the shared item; it counts within its own group,
                                // so a group's third item gets 2.
                                dataPosition = index
                            })
                        }
                    }
                }
            }
        }
    }
}
