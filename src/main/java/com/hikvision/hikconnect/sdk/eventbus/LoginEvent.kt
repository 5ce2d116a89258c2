package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when a user has signed in.
 */
class LoginEvent
