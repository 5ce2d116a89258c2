package com.hikvision.hikconnect.axiom2.eventbus

/** The panel is to be logged in to again. */
class RetryLoginEvent
