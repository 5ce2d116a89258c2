package com.hikvision.hikconnect.axiom2.eventbus

import com.hikvision.hikconnect.axiom2.constant.ExtDevType

/** The devices of one kind are to be loaded again (a detector's new kind, when it changed). */
class RefreshExtDevAllEvent(val extDevType: ExtDevType?, val detectorType: String? = null)
