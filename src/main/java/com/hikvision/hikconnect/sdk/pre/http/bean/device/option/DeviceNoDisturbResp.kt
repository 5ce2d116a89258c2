/*
 * Holds a device no-disturb response, with per-device flags and lists of enabled and disabled
 * message type codes.
 */
package com.hikvision.hikconnect.sdk.pre.http.bean.device.option

import com.hikvision.hikconnect.network.bean.BaseRespV3

class DeviceNoDisturbResp :BaseRespV3(){

    /**
     * Each map pairs a string key with a boolean, and the list stays null unless the parsed body
     * sets it.
     */
    var deviceData : List<HashMap<String,Boolean>> ?= null
    var messageType : MessageType ?= null

    class MessageType {
        var disabledTypes : Array<Int> ?= null
        var enabledTypes : Array<Int> ?= null
        var nodisturb : Int ?= null
    }
}
