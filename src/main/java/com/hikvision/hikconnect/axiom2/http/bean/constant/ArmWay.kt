package com.hikvision.hikconnect.axiom2.http.bean.constant

/** How an area is armed: away (everyone left) or stay (someone is home). */
enum class ArmWay(val value: String) {
    AWAY("away"),
    STAY("stay")
}
