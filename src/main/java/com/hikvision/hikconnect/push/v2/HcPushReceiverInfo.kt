package com.hikvision.hikconnect.push.v2

import com.hikvision.hikconnect.push.bean.PushReceiverInfo
import com.hikvision.hikconnect.push.bean.PushType

/**
 * A push message as the app reads it, whatever channel brought it.
 */
class HcPushReceiverInfo {
    var originalReceiverInfo: PushReceiverInfo? = null
    var id: String? = null
    var ext: String? = null
    var message: String? = null
    var serverTime: String? = null
    var sound: String? = null
    var serverVersion: String? = null
    var serverUserName: String? = null
    /** A Pyronix alarm's record: "5|message|pyxid|sound|ipc". */
    var pyronix: String? = null
    var pushType: String? = null
    var pushTypeEnum: PushType? = null
    var pushTime: String? = null
}

/**
 * A push message of the long link, as its JSON holds it.
 */
class LongLinkPushReceiverBean {
    var id: String? = null
    var ext: String? = null
    var alert: String? = null
    var sound: String? = null
    var pushType: String? = null
    var pushTime: String? = null
}
