package com.hikvision.hikconnect.axiom2.http.bean

/** The CO detector's options, read from "CODetectorCap". */
class COCap : BaseDetectorCap()
