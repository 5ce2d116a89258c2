package com.hikvision.hikconnect.sdk.eventbus

/**
 * Posted when all alarm messages were deleted elsewhere.
 */
class DeleteAllAlarmMessageEvent
