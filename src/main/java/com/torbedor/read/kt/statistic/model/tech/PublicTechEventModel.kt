/*
 * Gathers common parameters for tech events: fixed platform, version and package values, device
 * identifiers, and a CPU and memory snapshot taken at construction. Construction calls MemUtil,
 * which reads /proc and moves its CPU baseline forward. As a result, cpu reflects usage since the
 * previous getCpuUsage call by any caller and reads "0.00" on the very first one.
 */
package com.torbedor.read.kt.statistic.model.tech

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

/**
 * 技术类事件的通用参数定义
 */
class PublicTechEventModel {
    var app_platform: String

    /**
     * 渠道号
     */
    var customer_id: String

    /**
     * 版本名称
     */
    var inner_version: String

    /**
     * 版本号
     */
    var vc: String

    /**
     * 安卓手机唯一标识码
     */
    var imei: String

    //包名
    var ai: String
    var android_id: String?
    var gaid: String?
    var is_debug: String
    /**
     * This property initializer runs before the init block, in declaration order.
     */
    var di: String? = DeviceInfor.getDeviceId()

    /**
     * cpu占用率
     */
    var cpu: String

    /**
     * 内存 总内存M
     */
    var tm: String

    /**
     * 内存 可用内存M
     */
    var lm: String

    /**
     * 内存 可用内存占比
     */
    var mp: String

    /**
     * tm and lm divide kB by 1000 to give about MB, so 4,000,000 kB becomes "4000". String.format
     * uses the default locale, so the decimal separator in cpu and mp can vary.
     */
    init {
        app_platform = "501644"
        customer_id = Device.CUSTOMER_ID
        inner_version = Device.APP_UPDATE_VERSION
        //设置版本号
        vc = "3160"
        // imei is always sent empty.
        imei = ""
        //设置包名
        ai = "com.torbedor.read"
        android_id = DeviceInfor.getAndroidId()
        gaid = DeviceInfor.getAdvertisingId()
        // 构建类型固定为 release
        is_debug = if ("release" == "debug") "1" else "0"
        //设置cpu占用率
        cpu = String.format("%.2f", MemUtil.getCpuUsage() * 1.0f)
        //设置内存 总内存M
        tm = (MemUtil.getmem_TOLAL() / 1000).toString()
        //设置内存 可用内存M
        lm = (MemUtil.getmem_UNUSED(APP.getAppContext()) / 1000).toString()
        //设置内存 可用内存占比
        mp =
            String.format("%.2f", MemUtil.getMem_mp(APP.getAppContext()
            ))
    }
}
