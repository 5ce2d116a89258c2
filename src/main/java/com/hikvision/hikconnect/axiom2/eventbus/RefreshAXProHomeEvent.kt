package com.hikvision.hikconnect.axiom2.eventbus

/** The panel's home is to load everything again (after a login). */
class RefreshAXProHomeEvent
