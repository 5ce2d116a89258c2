package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when the user has signed out.
 */
class LogoutEvent
