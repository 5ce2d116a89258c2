package com.hikvision.hikconnect.sdk.eventbus

/**
 * Asks the alarm message list to load again.
 */
class RefreshMessageEvent
