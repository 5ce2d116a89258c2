package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** An area's links to external devices, one entry per kind. */
class SubsysExDevLinkageReq(@SerializedName("ExDevLinkage") val exDevLinkage: List<SubsysConfigItem.ExDevLinkage>)
