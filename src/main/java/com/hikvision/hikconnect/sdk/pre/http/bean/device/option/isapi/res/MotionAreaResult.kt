package com.hikvision.hikconnect.sdk.pre.http.bean.device.option.isapi.res

/** A camera's motion-detection area as its ISAPI reports it: one byte per cell (1 selected), rows first. */
class MotionAreaResult(val mapArray: ByteArray, val rowNum: Int, val columnNum: Int, val sensitivityLevel: Int)
