package com.hikvision.hikconnect.sdk.pre.http.bean.isapi

/** An ISAPI record of the panel (no built page reads its fields yet). */
class OutputInfo
