package com.hikvision.hikconnect.gateway.box.http.bean.setting

import com.hikvision.hikconnect.network.bean.ProguardFree

/** The disks of a device behind a box. Sizes in MB. */
class AgencyStorageHDDBean : ProguardFree {
    var hddStats: HddStats? = null

    class HddStats : ProguardFree {
        var hddList: List<HDD>? = null
    }

    class HDD : ProguardFree {
        var hddName: String = ""
        var capacity: Long = 0
        var freeSpace: Long = 0
        var status: String = ""
    }
}
