package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/** The areas an arm, disarm or clear-alarm asks for; an empty list means all areas. */
class SubsysControlReq(ids: List<Int>) {
    @SerializedName("SubSysList")
    val subSysList: List<Item> = ids.map { Item(Id(it)) }

    class Item(@SerializedName("SubSys") val subSys: Id)

    class Id(val id: Int)
}
