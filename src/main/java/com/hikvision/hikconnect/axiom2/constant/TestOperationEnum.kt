package com.hikvision.hikconnect.axiom2.constant

/** The operations of a detector test (find-me, signal test), sent by name. */
enum class TestOperationEnum {
    start,
    stop
}
