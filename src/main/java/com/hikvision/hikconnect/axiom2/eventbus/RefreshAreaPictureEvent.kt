package com.hikvision.hikconnect.axiom2.eventbus

/** An area's picture changed. */
class RefreshAreaPictureEvent
