package com.hikvision.hikconnect.axiom2.extdev.extset.extmod

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/** The extension module's kind as the live status test names it. */
class M8ServiceImpl {
    fun getExtensionDevice(): ExtDevType? = ExtDevType.ExtensionModule
}
