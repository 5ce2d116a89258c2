package com.hikvision.hikconnect.axiom2.constant

/** How a server is entered: by IP address or by domain name. */
enum class AddTypeEnum {
    IP,
    DOMAIN
}
