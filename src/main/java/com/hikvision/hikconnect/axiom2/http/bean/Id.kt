package com.hikvision.hikconnect.axiom2.http.bean

/** An ISAPI list entry that carries only an id, as {"id": 1}. */
data class Id(var id: Int? = null)
