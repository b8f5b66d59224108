package com.torbedor.read.kt.model

/**
 * 打包购买成功
 *
 *
 * 跳转到订单详情界面： com.chaozh.iReader.ui.activity.money.ActivityOrderDetail#from_pack_buy
 */
class EventPackPaySuccess
