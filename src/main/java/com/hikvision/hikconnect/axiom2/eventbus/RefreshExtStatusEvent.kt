package com.hikvision.hikconnect.axiom2.eventbus

/** An external device's status changed (its id, null for all). */
class RefreshExtStatusEvent(val id: Int? = null)
