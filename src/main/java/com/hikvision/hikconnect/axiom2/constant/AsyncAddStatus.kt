package com.hikvision.hikconnect.axiom2.constant

/** The state of a task the panel runs on its own (an upgrade): its name is the panel's word. */
enum class AsyncAddStatus {
    processing,
    success,
    failed
}
