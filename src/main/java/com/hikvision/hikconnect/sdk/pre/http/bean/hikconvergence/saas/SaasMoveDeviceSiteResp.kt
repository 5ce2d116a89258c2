/*
 * Response for a device move: data holds an acceptance value, a consumed count and optional move
 * info listing serials, per-device details, and source and target group ids and names.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.hikconvergence.saas

class SaasMoveDeviceSiteResp {
    var data: Data = Data()

    class Data {
        // Typed as String here, while the request's acceptance field is an Int.
        var acceptance: String? = null
        var consumed: Int = 0
        // Stays null when the response carries no move info.
        var deviceMoveInfo: SaasMoveDeviceSiteInfo? = null
    }

    class SaasMoveDeviceSiteInfo {
        var deviceMoveDetails: MutableList<DeviceMoveDetail> = mutableListOf()
        var deviceSerials: MutableList<String> = mutableListOf()
        var sourceGroupId: String? = null
        var sourceSiteName: String? = null
        var targetGroupId: String? = null
        var targetSiteName: String? = null

        /**
         * One entry per moved device, whose integer category and transfer status both default to
         * 0.
         */
        class DeviceMoveDetail {
            var deviceCategory: Int = 0
            var deviceName: String? = null
            var deviceSerial: String? = null
            var transferStatus: Int = 0
        }
    }
}
