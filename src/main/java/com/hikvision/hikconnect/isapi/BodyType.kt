package com.hikvision.hikconnect.isapi

/** The format of an ISAPI body. */
enum class BodyType {
    XML,
    JSON
}
