package com.hikvision.hikconnect.sdk.devicemgt.add

/** How the device being added gets the Wi-Fi it is to join. */
enum class NetConfigType {
    /** The phone shows a QR code of the Wi-Fi, the camera reads it. */
    QRCODE_BITMAP,
    /** The phone joins the device's own access point and hands it the Wi-Fi. */
    AP_MODE,
    /** As AP_MODE, through the network SDK's pass-through. */
    YS_AP_MODE,
    /** The phone sends the Wi-Fi while the device listens in the air (smart config). */
    SMART_CONFIG
}
