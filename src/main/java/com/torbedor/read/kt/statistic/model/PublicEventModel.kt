package com.torbedor.read.kt.statistic.model

import com.torbedor.iReader.app.Device
import com.torbedor.iReader.app.DeviceInfor

/**
 *  Description: 公用事件参数，该类没有事件名
 */
class PublicEventModel {
    /**
     * 设备ID
     */
    var device_id: String? = DeviceInfor.getDeviceId()

    /**
     * 渠道号
     */
    var channel_id: String = Device.CUSTOMER_ID

    /**
     * 应用平台号
     */
    var app_platform: String = "501644"

    /**
     * 内部版本号
     */
    var inner_version: String = Device.APP_UPDATE_VERSION

    /**
     * （对外）版本号
     */
    var version_code: String = "3160"

    /**
     * imei(若有数据直接填写)
     */
    var imei: String = ""

    /**
     * 应用包名
     */
    var app_id: String = "com.torbedor.read"

    /**
     * 系统设备id
     */
    var android_id: String? = DeviceInfor.getAndroidId()

    /**
     * 谷歌广告id(gaid)
     */
    var gaid: String? = DeviceInfor.getAdvertisingId()

}
