// Stand-in for the router maker's SDK: the message beans of its protocol (plain holders).
package com.hikvision.router.network.net.bean

/** A reply that carries no data of its own. */
class BaseBody {
    var code: Int = 0
}

/** The router's identity: serial, MAC, product versions, set-up state and the modules it offers. */
class SysBasicInfo {
    var sn: String? = null
    var mac: String? = null
    var product: Product? = null
    var init: Init? = null
    var supportModule: List<Int>? = null

    class Product {
        var firm: String? = null
        var model: String? = null
        var hard_ver: String? = null
        var soft_ver: String? = null
        var release_date: String? = null
    }

    class Init {
        var gudie_done: Int = 0
    }
}
