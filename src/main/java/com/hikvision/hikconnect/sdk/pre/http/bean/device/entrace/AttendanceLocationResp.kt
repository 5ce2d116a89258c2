/*
 * Response holding the server time, two address strings and a list of locations, each with an id,
 * a name, a scope, optional coordinates and a distance.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.entrace

import com.hikvision.hikconnect.network.bean.saas.BaseRespSaaS

class AttendanceLocationResp : BaseRespSaaS() {
    val data: Data? = null
    class Data {
        var sysTime: Long = 0
        var address: String = ""
        var addressE: String = ""
        var locationInfoList: List<LocationInfo>? = null
    }

    class LocationInfo {
        var id: String = ""
        var location: String = ""
        var scope: Int = 0
        /**
         * Latitude and longitude are nullable, so a location can arrive without coordinates, while
         * distance falls back to 0.0.
         */
        var latitude: Double? = null
        var longitude: Double? = null
        var distance: Double = 0.0
    }

}
