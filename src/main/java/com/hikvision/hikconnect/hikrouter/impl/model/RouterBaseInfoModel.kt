/*
 * Holds a router's name, model, serial and software version as mutable strings.
 */
package com.hikvision.hikconnect.hikrouter.impl.model

import com.hikvision.hikconnect.network.bean.ProguardFree

class RouterBaseInfoModel(
    var routerName: String,
    var model: String,
    var deviceSerial: String,
    var soft_ver: String
) : ProguardFree
