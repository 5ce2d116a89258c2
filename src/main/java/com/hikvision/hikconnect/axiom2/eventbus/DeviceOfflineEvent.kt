package com.hikvision.hikconnect.axiom2.eventbus

/** The panel did not answer because it is offline. */
class DeviceOfflineEvent
