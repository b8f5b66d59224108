package com.torbedor.read.kt.model

/**
 * 首页福利活动列表(赚钱活动)
 *
 */
interface IWelfareActivityListItem
