package com.hikvision.hikconnect.axiom2.http.bean

/** The heat detector's options, read from "HeatDetectorCap". */
class HeatDetectorCap : BaseDetectorCap()
