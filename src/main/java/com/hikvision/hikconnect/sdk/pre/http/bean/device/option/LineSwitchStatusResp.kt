/*
 * Response with a nullable integer status nested in deviceBindInfo, which stays null when the body
 * omits it.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

class LineSwitchStatusResp :BaseRespV3(){
    var deviceBindInfo : DeviceBindInfo?= null


    class DeviceBindInfo{
        var status : Int?= null
    }
}
