package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when the channel lists should show their data again (e.g. a collection was added).
 */
class RefreshChannelListViewEvent
