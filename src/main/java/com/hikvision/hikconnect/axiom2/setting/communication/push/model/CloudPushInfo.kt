package com.hikvision.hikconnect.axiom2.setting.communication.push.model

/** The cloud push settings as the push screen shows them: its events with their choices. */
class CloudPushInfo(val pushItemList: MutableList<PushItemInfo> = ArrayList())
